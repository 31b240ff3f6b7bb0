/*
 * Extends CodeDTO with the fields of a deposit payment reply: aliPayStr text, a WeiXinPayDTO, a
 * payment type, an order number, a log id and a nested BaseDTO. It matches PayCarLeaseResponseDTO
 * field for field apart from order_no.
 */
package com.drarotra.passenger.WDUnit.http.dto;

public class PayDepositResponseDTO extends CodeDTO {
    private String aliPayStr, paytype, order_no;
    private BaseDTO data;
    private int log_id;
    private WeiXinPayDTO weixinStr;

    public String getAliPayStr() {
        if (aliPayStr == null) {
            return "";
        }
        return aliPayStr;
    }

    public BaseDTO getData() {
        if (data == null) {
            return new BaseDTO();
        }
        return data;
    }

    public int getLog_id() {
        return log_id;
    }

    /**
     * Returns an empty string when no order number was set, so callers must treat an empty result
     * as missing.
     */
    public String getOrder_no() {
        if (order_no == null) {
            return "";
        }
        return order_no;
    }

    public String getPaytype() {
        if (paytype == null) {
            return "";
        }
        return paytype;
    }

    /**
     * A null field yields a new WeiXinPayDTO on each call; edits to it are lost unless passed back
     * through setWeixinStr.
     */
    public WeiXinPayDTO getWeixinStr() {
        if (weixinStr == null) {
            return new WeiXinPayDTO();
        }
        return weixinStr;
    }

    public void setAliPayStr(String aliPayStr) {
        this.aliPayStr = aliPayStr;
    }

    public void setData(BaseDTO data) {
        this.data = data;
    }

    public void setLog_id(int log_id) {
        this.log_id = log_id;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public void setWeixinStr(WeiXinPayDTO weixinStr) {
        this.weixinStr = weixinStr;
    }
}
