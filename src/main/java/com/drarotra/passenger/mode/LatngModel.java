/*
 * Holds one station marker's data. distance is a String here, unlike the double distance of
 * NearMode and StationMode, so sorting by it needs parsing first.
 */
package com.drarotra.passenger.mode;

/**
 * One charging station on the map: position, name, distance and address.
 */
public class LatngModel {

    /**
     * latitude and longitude default to 0.0 when unset, which is a real point on the map, so an
     * unset station would be placed there instead of failing.
     */
    private double latitude;
    private double longitude;
    private String name;
    private String distance;
    private String address;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
