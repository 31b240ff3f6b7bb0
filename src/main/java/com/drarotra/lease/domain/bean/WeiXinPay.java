/*
 * Each field is only ever read through its getter, since no constructor or setter writes it;
 * timestamp is kept as a string.
 */
package com.drarotra.lease.domain.bean;

/**
 * The parameters WeChat Pay needs to open its payment for an order.
 */
public class WeiXinPay {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * The signature WeChat Pay checks over the other values; it is passed on as given.
     */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
