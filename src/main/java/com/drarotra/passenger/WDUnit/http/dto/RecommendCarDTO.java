/*
 * Holds one recommended car entry as Serializable text fields plus a float ya_price. Most getters
 * return an empty string for null, but getTitle and getPro_no return the stored value unchanged,
 * so callers must handle null from those two.
 */
package com.drarotra.passenger.WDUnit.http.dto;

import java.io.Serializable;

public class RecommendCarDTO implements Serializable {
    private String id, title, small_pic, price, battery_life, power_type, economic_type, seats_num, factory, pro_no;
    /**
     * A primitive float reads as 0.0f until set, so an unset value and a real zero look the same
     * through getYa_price.
     */
    private float ya_price;

    public String getBattery_life() {
        if (battery_life == null) {
            return "";
        }
        return battery_life;
    }

    public String getEconomic_type() {
        if (economic_type == null) {
            return "";
        }
        return economic_type;
    }

    public String getFactory() {
        if (factory == null) {
            return "";
        }
        return factory;
    }

    public String getId() {
        if (id == null) {
            return "";
        }
        return id;
    }

    public String getPower_type() {
        if (power_type == null) {
            return "";
        }
        return power_type;
    }

    /**
     * Unlike ya_price, price is kept as text; an empty result means it was never set or was set to
     * null.
     */
    public String getPrice() {
        if (price == null) {
            return "";
        }
        return price;
    }

    public String getPro_no() {
        return pro_no;
    }

    public String getSeats_num() {
        if (seats_num == null) {
            return "";
        }
        return seats_num;
    }

    public String getSmall_pic() {
        if (small_pic == null) {
            return "";
        }
        return small_pic;
    }

    /**
     * May return null, unlike the neighbouring getters.
     */
    public String getTitle() {
        return title;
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

    public void setSmall_pic(String small_pic) {
        this.small_pic = small_pic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores the float directly, with no rounding or range check.
     */
    public void setYa_price(float ya_price) {
        this.ya_price = ya_price;
    }
}
