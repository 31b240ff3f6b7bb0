/*
 * Extends CodeDTO with the fields of a car lease payment reply: an aliPayStr string, a
 * WeiXinPayDTO, a payment type, a log id and a nested BaseDTO. Getters replace null with an empty
 * string or a new empty object.
 */
package com.drarotra.passenger.WDUnit.http.dto;

public class PayCarLeaseResponseDTO extends CodeDTO {
    private String aliPayStr, paytype;
    private BaseDTO data;
    private int log_id;
    private WeiXinPayDTO weixinStr;

    public String getAliPayStr() {
        if (aliPayStr == null) {
            return "";
        }
        return aliPayStr;
    }

    /**
     * A null field yields a fresh BaseDTO on each call, so changes made to that default object are
     * not kept; call setData to store one.
     */
    public BaseDTO getData() {
        if (data == null) {
            return new BaseDTO();
        }
        return data;
    }

    /**
     * Returns 0 when no log id was set.
     */
    public int getLog_id() {
        return log_id;
    }

    public String getPaytype() {
        if (paytype == null) {
            return "";
        }
        return paytype;
    }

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

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public void setWeixinStr(WeiXinPayDTO weixinStr) {
        this.weixinStr = weixinStr;
    }
}
