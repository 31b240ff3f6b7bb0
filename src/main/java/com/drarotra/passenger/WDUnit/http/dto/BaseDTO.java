package com.drarotra.passenger.WDUnit.http.dto;

/**
 * The "data" block of a response: code 0 means the action succeeded, and message is the text to
 * show otherwise.
 */
public class BaseDTO {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }
}
