/*
 * Extends CodeDTO with a BaseDTO and an order number. A null data gives a new BaseDTO on each
 * call, and a null order_no gives "".
 */
package com.drarotra.passenger.WDUnit.http.dto;

public class ConfirmOrderDTO extends CodeDTO {
    private BaseDTO data;
    private String order_no;

    public BaseDTO getData() {
        return data == null ? new BaseDTO() : data;
    }

    public String getOrder_no() {
        return order_no == null ? "" : order_no;
    }

    public void setData(BaseDTO data) {
        this.data = data;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
