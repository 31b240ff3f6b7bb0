package com.drarotra.passenger.bean;

/**
 * Answer of /user/trans/cancelOrder: status 1 when the freight order was cancelled, otherwise info
 * says why not.
 */
public class TransCancelOrderBean {

    private int status;
    private String info;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
