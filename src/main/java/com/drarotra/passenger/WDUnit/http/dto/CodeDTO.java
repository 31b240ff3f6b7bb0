package com.drarotra.passenger.WDUnit.http.dto;

/**
 * The status envelope that the response DTOs extend: status 1 means success (CodeMap checks it),
 * and info is the server's message.
 */
public class CodeDTO {
    private int status;
    private String info;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info == null ? "" : info;
    }
}
