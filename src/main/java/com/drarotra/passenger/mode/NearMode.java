/*
 * Holds one recently used station. distance is a double, the position is the lat and lng pair, and
 * addtime is a String.
 */
package com.drarotra.passenger.mode;

/**
 * One recently used charging station: name, distance in km, picture, when it was last used,
 * address and position.
 */
public class NearMode {

    private String name;
    /**
     * distance is a raw double, so showing it needs formatting. Printed directly, 1.23456 shows
     * every digit rather than 1.23.
     */
    private double distance;
    private String image;
    private String addtime;
    private String address;
    /**
     * lat and lng default to 0.0 when unset, so a station without a position points at latitude 0,
     * longitude 0.
     */
    private double lat;
    private double lng;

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

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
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
