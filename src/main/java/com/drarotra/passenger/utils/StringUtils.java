/*
 * String helpers: a blank check and a LatLonPoint-to-LatLng conversion.
 */
package com.drarotra.passenger.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 字符串处理工具类
 */

public class StringUtils {

    /**
     * 检测字符串是否为空
     *
     * @param var 原始字符串
     * @return true空   false非空
     */
    public static boolean isEmpty(String var) {

        // Whitespace-only strings count as empty, so "  " gives true.
        return null == var || var.trim().length() == 0;
    }


    /**
     * LatLonPoint转经纬度
     */
    public static LatLng toLatLng(LatLonPoint point){

        return new  LatLng(point.getLatitude(),  point.getLongitude());
    }


}
