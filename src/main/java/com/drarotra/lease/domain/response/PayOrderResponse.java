package com.drarotra.lease.domain.response;

import com.drarotra.lease.domain.bean.WeiXinPay;

/**
 * Response body for paying a lease order: the Alipay order string or the WeChat pay parameters,
 * by the pay type asked for.
 */
public class PayOrderResponse {

    // 状态信息
    private String info;
    // 状态码
    private int status;
    private String aliPayStr;
    private WeiXinPay weixinStr;

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }

    public String getAliPayStr() {
        return aliPayStr;
    }

    public WeiXinPay getWeixinStr() {
        return weixinStr;
    }
}
