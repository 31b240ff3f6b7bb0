package com.drarotra.passenger.mode;

/**
 * One charging order of the station-order list: number, times, station address, amount, state
 * (2 charging, 3 unpaid, 4 paid, 12-14 prepaid) and whether an invoice was asked for; checked is
 * its selection for an invoice.
 */
public class MyOrderMode {

    private String order_no;
    private String order_time;
    private String start_time;
    private String address;
    private String pay_money;
    private int order_status;
    private int is_invoice;
    private boolean checked;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public void setIs_invoice(int is_invoice) {
        this.is_invoice = is_invoice;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
