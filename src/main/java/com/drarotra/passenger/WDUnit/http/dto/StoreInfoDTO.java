package com.drarotra.passenger.WDUnit.http.dto;

import java.io.Serializable;

/**
 * The store that sells a car (store_msg of the car detail). Unlike StoreListDTO the coordinates are
 * numbers, read for navigation; String getters return "" in place of null.
 */
public class StoreInfoDTO implements Serializable {
    private int id;
    private String store_name;
    private String tel;
    private String address;
    private double latitude;
    private double longitude;

    public int getId() {
        return id;
    }

    public String getStore_name() {
        return store_name == null ? "" : store_name;
    }

    public String getTel() {
        return tel == null ? "" : tel;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
