/*
 * Holds one search result. It has the same name, distance, image, address and position fields as
 * NearMode plus id and price, but the two classes share no type, so code handling both must copy
 * fields across.
 */
package com.drarotra.passenger.mode;

/**
 * One charging station of the keyword search: id, name, distance in km, picture, price,
 * address and position.
 */
public class StationMode {

    /**
     * id is an int and defaults to 0, so an entry whose id was never set carries 0.
     */
    private int id;
    private String name;
    private double distance;
    private String image;
    /**
     * price is a String while distance is a double, so only distance can be compared numerically
     * without parsing.
     */
    private String price;
    private String address;
    private double lat;
    private double lng;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
