/*
 * Pairs a driver id with a location string; the constructor fills both, and the getters and
 * setters read or replace them.
 */
package com.drarotra.passenger.netty.bean;

public class UploadLocation {
    private int driver_id;
    private String location;

    public UploadLocation(int driver_id, String location) {
        this.driver_id = driver_id;
        this.location = location;
    }

    public int getDriver_id() {
        return driver_id;
    }

    public String getLocation() {
        return location;
    }

    public void setDriver_id(int driver_id) {
        this.driver_id = driver_id;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
