/*
 * Computes the distance in meters between two GeoPoints along a sphere's surface.
 */
package com.drarotra.passenger.utils;

/**
 * 根据经纬度坐标计算两两之间的距离
 *
 * 计算思路：
 *     1.根据球面上的点获得三维坐标
 *     2.利用两点的三维坐标计算两点间的弦长
 *     3.再根据弦长求大圆的弧长
 *
 * */

public class DistanceCalculator {

    /**
     * 根据经纬度坐标计算两点之间的直线距离
     * */
    public static double calculateDistance(GeoPoint a, GeoPoint b){

        if (a == null || b  == null){
            throw new IllegalArgumentException("非法坐标值，不能为null");
        }

        // 角度转弧度
        double d1 = a.longitude * 0.01745329251994329;
        // Degrees to radians: 180° gives π.
        double d2 = a.latitude * 0.01745329251994329;
        double d3 = b.longitude * 0.01745329251994329;
        double d4 = b.latitude * 0.01745329251994329;

        double[] a1 =  new double[3];
        double[] a2 =  new double[3];

        // The unit-vector chord c between the points equals 2·sin(θ/2) for central angle θ, so the
        // arc is asin(c/2) times the diameter; antipodal points give c = 2 and asin(1) = π/2, half
        // the circumference.
        a1[0] = Math.cos(d1) * Math.cos(d2);
        a1[1] = Math.sin(d1) * Math.cos(d2);
        a1[2] = Math.sin(d2);

        a2[0] = Math.cos(d3) * Math.cos(d4);
        a2[1] = Math.sin(d3) * Math.cos(d4);
        a2[2] = Math.sin(d4);

        //利用a1和a2计算两点间弦长
        double d = Math.sqrt(
                (a1[0] - a2[0]) * (a1[0] - a2[0])
                        + (a1[1] - a2[1]) * (a1[1] - a2[1])
                        + (a1[2] - a2[2]) * (a1[2] - a2[2])
        );

        // 弦长换算为弧长，常数为地球直径（米）
        return  Math.asin(d / 2) * 1.27420015798544E07;
    }
}
