package com.drarotra.passenger.WDUnit.http.dto;

/**
 * One charging station of the station list. distance is in km; id, latitude and longitude are
 * passed on as the int and double extras of StationDetail. String getters return "" in place of
 * null.
 */
public class StationDTO {
    private int id;
    private String name;
    private String image;
    private String price;
    private String address;
    private double distance;
    private int free_count;
    private int total_count;
    private double latitude;
    private double longitude;

    public int getId() {
        return id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getImage() {
        return image == null ? "" : image;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public double getDistance() {
        return distance;
    }

    public int getFree_count() {
        return free_count;
    }

    public int getTotal_count() {
        return total_count;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
