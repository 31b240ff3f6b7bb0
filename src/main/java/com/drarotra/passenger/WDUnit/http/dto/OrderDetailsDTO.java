/*
 * Holds one order's details, mostly as Strings, with a primitive lease_type and float store
 * coordinates. Only getStore_address substitutes "" for null. Every other String getter returns
 * the stored value, so unset fields read as null and callers must check before calling methods on
 * them.
 */
package com.drarotra.passenger.WDUnit.http.dto;

public class OrderDetailsDTO {
    private String add_time;
    private String id;
    private String lease_days;
    private String lease_end_time;
    private String lease_start_time;
    /**
     * An int that defaults to 0 when never set. It is not tied to lease_type_desc, so changing one
     * leaves the other unchanged.
     */
    private int lease_type;
    private String lease_type_desc;
    private String order_no;
    private String order_no_group;
    private String order_status;
    private String order_status_desc;
    private String pay_type;
    private String pay_type_desc;
    private String pro_num;
    private String pro_price;
    private String pro_title;
    private String store_address;
    /**
     * A float keeps about seven significant digits. Near 116 the gap between adjacent float values
     * is about 0.0000076, so a coordinate of that size is held to roughly five decimal places.
     */
    private float store_latitude;
    private float store_longitude;
    private String store_name;
    private String sum;

    public String getAdd_time() {
        // Returns null when add_time was never set.
        return add_time;
    }

    public String getId() {
        return id;
    }

    public String getLease_days() {
        // lease_days is text, so arithmetic needs parsing, and Integer.parseInt throws
        // NumberFormatException on null or on non-numeric text.
        return lease_days;
    }

    public String getLease_end_time() {
        return lease_end_time;
    }

    public String getLease_start_time() {
        return lease_start_time;
    }

    public int getLease_type() {
        return lease_type;
    }

    public String getLease_type_desc() {
        return lease_type_desc;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getOrder_no_group() {
        return order_no_group;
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

    public String getPro_price() {
        return pro_price;
    }

    public String getPro_title() {
        return pro_title;
    }

    public String getStore_address() {
        // The only getter in this class with a null fallback, so an order without a store address
        // reads as "".
        return store_address == null ? "" : store_address;
    }

    public float getStore_latitude() {
        // Returns 0.0f when unset, which is also a valid coordinate, so a missing location cannot
        // be told apart from one at 0.
        return store_latitude;
    }

    public float getStore_longitude() {
        return store_longitude;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getSum() {
        // Returned as stored text, possibly null. Nothing here derives it from pro_price or
        // pro_num.
        return sum;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLease_days(String lease_days) {
        this.lease_days = lease_days;
    }

    public void setLease_end_time(String lease_end_time) {
        this.lease_end_time = lease_end_time;
    }

    public void setLease_start_time(String lease_start_time) {
        this.lease_start_time = lease_start_time;
    }

    public void setLease_type(int lease_type) {
        this.lease_type = lease_type;
    }

    public void setLease_type_desc(String lease_type_desc) {
        this.lease_type_desc = lease_type_desc;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOrder_no_group(String order_no_group) {
        this.order_no_group = order_no_group;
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

    public void setPro_price(String pro_price) {
        this.pro_price = pro_price;
    }

    public void setPro_title(String pro_title) {
        this.pro_title = pro_title;
    }

    public void setStore_address(String store_address) {
        this.store_address = store_address;
    }

    public void setStore_latitude(float store_latitude) {
        // No range check, so values outside -90 to 90 are stored as given.
        this.store_latitude = store_latitude;
    }

    public void setStore_longitude(float store_longitude) {
        this.store_longitude = store_longitude;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setSum(String sum) {
        // Setting pro_price or pro_num does not recompute sum, so keep it in step separately.
        this.sum = sum;
    }
}
