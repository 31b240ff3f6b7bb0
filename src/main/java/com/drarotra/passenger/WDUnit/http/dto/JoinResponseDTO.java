/*
 * Extends CodeDTO with an order number, a paytype string and two payment payloads: aliPayStr as a
 * String and weixinStr as a WeiXinPayDTO. Every getter replaces null with "" or a fresh object.
 * This class does not choose between the two payloads; both are returned as stored.
 */
package com.drarotra.passenger.WDUnit.http.dto;

public class JoinResponseDTO extends CodeDTO {

    /**
     * aliPayStr and weixinStr are independent fields; either, both or neither may be set, and an
     * unset one still reads as "" or an empty WeiXinPayDTO.
     */
    private String aliPayStr;
    private BaseDTO data;
    private String order_no;
    private String paytype;
    private WeiXinPayDTO weixinStr;



    public String getAliPayStr() {
        return aliPayStr == null ? "": aliPayStr;
    }

    public BaseDTO getData() {
        return data == null ? new BaseDTO(): data;
    }

    public String getOrder_no() {
        return order_no == null ? "": order_no;
    }

    public String getPaytype() {
        return paytype == null ? "": paytype;
    }

    /**
     * When weixinStr is unset, returns a new WeiXinPayDTO on each call, and that object is not
     * stored.
     */
    public WeiXinPayDTO getWeixinStr() {
        return weixinStr == null ? new WeiXinPayDTO(): weixinStr;
    }

    public void setAliPayStr(String aliPayStr) {
        this.aliPayStr = aliPayStr;
    }

    public void setData(BaseDTO data) {
        this.data = data;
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
