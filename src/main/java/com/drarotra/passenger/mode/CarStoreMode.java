package com.drarotra.passenger.mode;

import java.io.Serializable;

/**
 * One car of a store's list, handed to the detail screens as the "car_detail" extra.
 */
public class CarStoreMode implements Serializable {
    private String small_pic;
    private String title;
    private String price;
    private int id;
    private String pro_no;
    private String original_price;
    private String brand_name;
    private String color_name;

    public CarStoreMode() {
    }

    public CarStoreMode(String small_pic, String title, String price, int id, String pro_no, String original_price) {
        this.small_pic = small_pic;
        this.title = title;
        this.price = price;
        this.id = id;
        this.pro_no = pro_no;
        this.original_price = original_price;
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

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setColor_name(String color_name) {
        this.color_name = color_name;
    }
}
