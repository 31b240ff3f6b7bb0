package com.drarotra.passenger.WDUnit.http.dto;

import java.io.Serializable;

/**
 * One car of the "fav" list of a car detail. id is an int because it is passed on as the int
 * extra "car_id"; String getters return "" in place of null.
 */
public class RecommendCar implements Serializable {
    private int id;
    private String title;
    private String small_pic;
    private String pro_no;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getSmall_pic() {
        return small_pic == null ? "" : small_pic;
    }

    public String getPro_no() {
        return pro_no == null ? "" : pro_no;
    }
}
