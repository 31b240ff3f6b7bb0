/*
 * Holds one taxi order for listing: creation time, start and end addresses, order id, a numeric
 * status with its display text, and a price. Every String getter returns an empty string in place
 * of null, so callers can show or compare values without null checks. The setters store whatever
 * they are given, null included.
 */
package com.drarotra.passenger.mode;

public class TaxiOrderMode extends Mode {
    private String create_time;
    private String end_address;
    private String order_id;
    /**
     * The numeric status has no null case and reads 0 until set; order_status_str is kept
     * separately, and nothing keeps the two in step.
     */
    private int order_status;
    private String order_status_str;
    private String price;
    private String start_address;

    public String getCreate_time() {
        return create_time==null?"":create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getEnd_address() {
        return end_address==null?"":end_address;
    }

    public void setEnd_address(String end_address) {
        this.end_address = end_address;
    }

    public String getOrder_id() {
        return order_id==null?"":order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getOrder_status_str() {
        return order_status_str==null?"":order_status_str;
    }

    public void setOrder_status_str(String order_status_str) {
        this.order_status_str = order_status_str;
    }

    public String getPrice() {
        return price==null?"":price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStart_address() {
        return start_address==null?"":start_address;
    }

    public void setStart_address(String start_address) {
        this.start_address = start_address;
    }
}
