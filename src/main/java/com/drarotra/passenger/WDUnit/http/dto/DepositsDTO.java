/*
 * Holds one deposit record as nine text fields, each with a getter and setter.
 */
package com.drarotra.passenger.WDUnit.http.dto;

/**
 * No constructor is declared, so every field stays null until its setter runs.
 */
public class DepositsDTO {
    private String add_time;
    private String order_no;
    private String order_status;
    private String order_status_desc;
    private String pay_type;
    private String pay_type_desc;
    /**
     * The quantity is held as text, like sum.
     */
    private String pro_num;
    private String pro_title;
    private String sum;

    public String getAdd_time() {
        return add_time;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getOrder_status_desc() {
        return order_status_desc;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPay_type_desc() {
        return pay_type_desc;
    }

    public String getPro_num() {
        return pro_num;
    }

    /**
     * This is the only getter here that maps null to "". The other eight return the stored value,
     * so order_no, sum and the rest can be null.
     */
    public String getPro_title() {
        return pro_title == null ? "" : pro_title;
    }

    public String getSum() {
        // sum is text, not a number. Check it for null first, since this getter does not, and then
        // parse it before any arithmetic.
        return sum;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setOrder_status_desc(String order_status_desc) {
        this.order_status_desc = order_status_desc;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setPay_type_desc(String pay_type_desc) {
        this.pay_type_desc = pay_type_desc;
    }

    public void setPro_num(String pro_num) {
        this.pro_num = pro_num;
    }

    public void setPro_title(String pro_title) {
        this.pro_title = pro_title;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }
}
