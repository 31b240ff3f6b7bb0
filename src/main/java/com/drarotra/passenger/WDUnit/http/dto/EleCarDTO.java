/*
 * Holds one car entry with nine text fields and an int id, each with a getter and setter. Every
 * String getter replaces null with "".
 */
package com.drarotra.passenger.WDUnit.http.dto;

/**
 * Unlike CarDTO and CarTypeDTO, this class does not implement Serializable, so it cannot go
 * through Java serialization as it stands.
 */
public class EleCarDTO {
    private String battery_life;
    private String color_name;
    private String color_pic;
    /**
     * The id is an int, so an id that was never set reads as 0, not null. That 0 cannot be told
     * apart from a real id of 0.
     */
    private int id;
    private String original_price;
    private String price;
    private String pro_no;
    private String seats_num;
    private String small_pic;
    private String title;

    public String getBattery_life() {
        return battery_life == null ? "" : battery_life;
    }

    public String getColor_name() {
        return color_name == null ? "" : color_name;
    }

    public String getColor_pic() {
        return color_pic == null ? "" : color_pic;
    }

    public int getId() {
        return id;
    }

    public String getOriginal_price() {
        return original_price == null ? "" : original_price;
    }

    public String getPrice() {
        // The price is text, as with the other price fields. A null price returns "", which fails
        // a numeric parse, so check for an empty string before parsing.
        return price == null ? "" : price;
    }

    public String getPro_no() {
        return pro_no == null ? "" : pro_no;
    }

    public String getSeats_num() {
        return seats_num == null ? "" : seats_num;
    }

    public String getSmall_pic() {
        return small_pic == null ? "" : small_pic;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setBattery_life(String battery_life) {
        this.battery_life = battery_life;
    }

    public void setColor_name(String color_name) {
        this.color_name = color_name;
    }

    public void setColor_pic(String color_pic) {
        this.color_pic = color_pic;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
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
}
