/*
 * Holds one lease-car summary entirely as String fields, including the price values. All getters
 * except getPrice_format_value return "" in place of null; that one returns the stored value
 * unchanged, so it can be null. Setters assign the given value directly, null included.
 */
package com.drarotra.passenger.WDUnit.http.dto;

import java.io.Serializable;

public class LeaseCarDTO implements Serializable {

    private String battery_life;
    private String economic_type;
    private String factory;
    private String main_img;
    /**
     * original_price and price are Strings here, unlike the float prices in EleCarDetailsDTO, so
     * any arithmetic on them needs parsing first, and "" comes back when they are unset.
     */
    private String original_price;
    private String power_type;
    private String price;
    private String price_format_value;
    private String pro_no;
    private String seats_num;
    private String small_pic;
    private String title;



    public String getBattery_life() {
        return battery_life == null ? "": battery_life;
    }

    public String getEconomic_type() {
        return economic_type == null ? "": economic_type;
    }

    public String getFactory() {
        return factory == null ? "": factory;
    }

    public String getMain_img() {
        return main_img == null ? "": main_img;
    }

    public String getOriginal_price() {
        return original_price == null ? "": original_price;
    }

    public String getPower_type() {
        return power_type == null ? "": power_type;
    }

    public String getPrice() {
        return price == null ? "": price;
    }

    /**
     * This getter passes null through, so callers must handle null here even though every other
     * getter in the class returns "".
     */
    public String getPrice_format_value() {
        return price_format_value;
    }

    public String getPro_no() {
        return pro_no == null ? "": pro_no;
    }

    public String getSeats_num() {
        return seats_num == null ? "": seats_num;
    }

    public String getSmall_pic() {
        return small_pic == null ? "": small_pic;
    }

    public String getTitle() {
        return title == null ? "": title;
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

    public void setMain_img(String main_img) {
        this.main_img = main_img;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public void setPower_type(String power_type) {
        this.power_type = power_type;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Storing null here makes getPrice_format_value return null rather than "".
     */
    public void setPrice_format_value(String price_format_value) {
        this.price_format_value = price_format_value;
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

    /**
     * Sets the field read by getTitle, which returns "" whenever this has been given null or was
     * never called.
     */
    public void setTitle(String title) {
        this.title = title;
    }

}
