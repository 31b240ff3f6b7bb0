package com.drarotra.merchant.domain.response;

/**
 * The answer to an order action on one order: its status (1 done) and the message to show.
 */
public class ConfirmOrderResponse {
    private int status;
    private String info;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
