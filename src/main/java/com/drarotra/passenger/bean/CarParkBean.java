/*
 * Carries one parking place: a LatLonPoint, separate longitude and latitude doubles, a second
 * longitudes and latitudes pair, an entry point, text, address parts and a parking type. The
 * constructor stores its arguments and the getters return them; there are no setters, but
 * detailAddress, province and city are public and can be changed directly.
 */
package com.drarotra.passenger.bean;

import com.amap.api.services.core.LatLonPoint;

public class CarParkBean {
    private LatLonPoint llp;
    private double longitude, latitude;
    private String text, adName, parkingType;
    public String detailAddress, province, city;
    private LatLonPoint enter;
    private double longitudes,latitudes;

    /**
     * Argument order differs from field order: detailAddress comes before text, and latitudes
     * before longitudes. Those last two are boxed Double, so passing null throws a
     * NullPointerException when they are unboxed into the double fields.
     */
    public CarParkBean(LatLonPoint llp, double longitude, double latitude, String detailAddress, String text, String province, String city, String adName, String parkingType,Double latitudes,Double longitudes){
        this.llp = llp;
        this.longitude = longitude;
        this.latitude = latitude;
        this.text = text;
        this.detailAddress =detailAddress;
        this.province =province;
        this.city =city;
        this.adName =adName;
        this.parkingType =parkingType;
        this.enter = enter;
        this.longitudes =longitudes;
        this.latitudes = latitudes;
    }

    public String getAdName() {
        return adName;
    }

    public String getCity() {
        return city;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public LatLonPoint getEnter() {
        return enter;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLatitudes() {
        return latitudes;
    }

    public LatLonPoint getLlp() {
        return llp;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLongitudes() {
        return longitudes;
    }

    public String getParkingType() {
        return parkingType;
    }

    public String getProvince() {
        return province;
    }

    public String getText() {
        return text;
    }

}
