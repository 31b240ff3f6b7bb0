package com.drarotra.passenger.utils;

/**
 * A point on the earth by longitude and latitude, in degrees.
 */
public class GeoPoint {
    public final double longitude;
    public final double latitude;

    public GeoPoint(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
