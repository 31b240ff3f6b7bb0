/*
 * Holds one mall product and is Serializable so it can be put into an Intent extra. Every field is
 * an int or a String, so the whole object serializes. Prices stay Strings, so any arithmetic on
 * them needs parsing first. The no-argument constructor leaves every field null or 0.
 */
package com.drarotra.passenger.mode;

import java.io.Serializable;

/**
 * One product of the mall lists (car, glasses, store goods): id, product number, picture, title,
 * prices and sale type; passed to the detail screens under "car_detail".
 */
public class CarStoreMode implements Serializable {

    private int id;
    private String pro_no;
    private String small_pic;
    private String title;
    private String price;
    private String original_price;
    private String sale_type;

    public CarStoreMode() {
    }

    /**
     * Takes its arguments in a different order from the fields (picture, title, price, id, number,
     * original price), so calls must follow this signature. sale_type is not among them and stays
     * null.
     */
    public CarStoreMode(String small_pic, String title, String price, int id, String pro_no, String original_price) {
        this.small_pic = small_pic;
        this.title = title;
        this.price = price;
        this.id = id;
        this.pro_no = pro_no;
        this.original_price = original_price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPro_no() {
        return pro_no;
    }

    public void setPro_no(String pro_no) {
        this.pro_no = pro_no;
    }

    public String getSmall_pic() {
        return small_pic;
    }

    public void setSmall_pic(String small_pic) {
        this.small_pic = small_pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getSale_type() {
        return sale_type;
    }

    public void setSale_type(String sale_type) {
        this.sale_type = sale_type;
    }
}
