/*
 * Holds one car listing as twelve values set together by the constructor, with a getter and setter
 * for each field. Every String getter turns a stored null into an empty string, so callers can use
 * the result without a null check.
 */
package com.drarotra.passenger.WDUnit.http.dto;

import java.io.Serializable;

/**
 * Implements Serializable, and every field is a String or a float, so a whole instance can go
 * through Java serialization.
 */
public class CarDTO implements Serializable {
    private String id;
    private String title;
    private String price;
    private String original_pricel;
    private String pic;
    private String pro_no;
    private String factory;
    private String economic_type;
    private String power_type;
    private String seats_num;
    private String battery_life;
    /**
     * The only numeric field; a float has no null case, so its getter returns it unchanged.
     */
    private float ya_price;

    /**
     * Each argument goes straight into the field of the same name. Eleven of them are Strings, so
     * swapping two compiles without error and silently stores values in the wrong fields.
     * Numeric-looking values such as price and seats_num stay as text.
     */
    public CarDTO(String id, String title, String price,
                  String original_pricel, String pic,
                  String pro_no, String factory,
                  String economic_type, String power_type,
                  String seats_num, String battery_life, float ya_price) {
        this.id = id;
        this.title = title;
        this.price = price;
        this.original_pricel = original_pricel;
        this.pic = pic;
        this.pro_no = pro_no;
        this.factory = factory;
        this.economic_type = economic_type;
        this.power_type = power_type;
        this.seats_num = seats_num;
        this.battery_life = battery_life;
        this.ya_price = ya_price;
    }

    public String getBattery_life() {
        // Shows the null rule every String getter here follows: with battery_life null this
        // returns "", otherwise it returns the stored text.
        return battery_life == null ? "" : battery_life;
    }

    public String getEconomic_type() {
        return economic_type == null ? "" : economic_type;
    }

    public String getFactory() {
        return factory == null ? "" : factory;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getOriginal_pricel() {
        return original_pricel == null ? "" : original_pricel;
    }

    public String getPic() {
        return pic == null ? "" : pic;
    }

    public String getPower_type() {
        return power_type == null ? "" : power_type;
    }

    /**
     * The price comes back as text, so callers must parse it themselves before any arithmetic.
     */
    public String getPrice() {
        return price == null ? "" : price;
    }

    public String getPro_no() {
        return pro_no == null ? "" : pro_no;
    }

    public String getSeats_num() {
        return seats_num == null ? "" : seats_num;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public float getYa_price() {
        return ya_price;
    }

    public void setBattery_life(String battery_life) {
        this.battery_life = battery_life;
    }

    public void setEconomic_type(String economic_type) {
        this.economic_type = economic_type;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOriginal_pricel(String original_pricel) {
        this.original_pricel = original_pricel;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPower_type(String power_type) {
        this.power_type = power_type;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPro_no(String pro_no) {
        this.pro_no = pro_no;
    }

    public void setSeats_num(String seats_num) {
        this.seats_num = seats_num;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setYa_price(float ya_price) {
        this.ya_price = ya_price;
    }
}
