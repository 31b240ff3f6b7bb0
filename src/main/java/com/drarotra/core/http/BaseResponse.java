package com.drarotra.core.http;

/**
 * The fields that every answer of the backend carries: status 1 for success, and info, the
 * message to show.
 */
public class BaseResponse {
    private int status;

    private String info;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
