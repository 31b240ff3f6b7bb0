package com.drarotra.charge.domain.response;

/**
 * The answer of a WeChat payment of a charging order: str holds the pay request for the WeChat
 * SDK (null when nothing is left to pay), log_id the payment record it belongs to.
 */
public class RechargeWetchResponse {

    /**
     * log_id : 5
     * status : 1
     * info :
     * str : {"appid":"...","partnerid":"...","prepayid":"...","package":"Sign=WXPay","noncestr":"...","timestamp":"...","sign":"..."}
     */

    private int log_id;
    private int status;
    private String info;
    private String str;

    public int getLog_id() {
        return log_id;
    }

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public String getStr() {
        return str;
    }
}
