/*
 * Converts AMap LatLonPoint values into LatLng, singly or for a whole list, passing latitude then
 * longitude and keeping list order.
 */
package com.drarotra.passenger.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 坐标转换
 */
public class LatLngConverter {

    /**
     * 坐标集合转换
     */
    public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> source){
        ArrayList<LatLng>  latLngs = new ArrayList<LatLng>();

        for(LatLonPoint item : source){
            latLngs.add(toLatLng(item));
        }

        return  latLngs;
    }

    /**
     * 坐标转换
     * */
    public static LatLng toLatLng(LatLonPoint source){
        return new LatLng(source.getLatitude(), source.getLongitude());
    }
}
