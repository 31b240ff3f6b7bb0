/*
 * Holds one goods entry: ids, title, quantity, price, colour, refund flag and picture, plus an
 * isChoosed flag. Every value goes through a getter and setter pair that stores it unchanged, with
 * no checks or conversions.
 */
package com.drarotra.passenger.entity;

public class GoodsInfo {
    private String cart_id;
    /**
     * pro_id and pro_num are ints, while cart_id and pro_price are Strings, so any total must
     * parse the price first.
     */
    private int pro_id;
    private String pro_title;
    private int pro_num;
    private String pro_price;
    private String pro_color;
    /**
     * Stored as a String rather than a boolean; the values it accepts depend on whoever fills it.
     */
    private String is_support_refund;
    private String pro_pic;
    /**
     * Starts as false, and only setChoosed changes it.
     */
    private boolean isChoosed;

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public int getPro_id() {
        return pro_id;
    }

    public void setPro_id(int pro_id) {
        this.pro_id = pro_id;
    }

    public String getPro_title() {
        return pro_title;
    }

    public void setPro_title(String pro_title) {
        this.pro_title = pro_title;
    }

    public int getPro_num() {
        return pro_num;
    }

    public void setPro_num(int pro_num) {
        this.pro_num = pro_num;
    }

    public String getPro_price() {
        return pro_price;
    }

    public void setPro_price(String pro_price) {
        this.pro_price = pro_price;
    }

    public String getPro_color() {
        return pro_color;
    }

    public void setPro_color(String pro_color) {
        this.pro_color = pro_color;
    }

    public String getIs_support_refund() {
        return is_support_refund;
    }

    public void setIs_support_refund(String is_support_refund) {
        this.is_support_refund = is_support_refund;
    }

    public String getPro_pic() {
        return pro_pic;
    }

    public void setPro_pic(String pro_pic) {
        this.pro_pic = pro_pic;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }
}
