package com.drarotra.passenger.utils;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;
import com.drarotra.passenger.R;
import com.drarotra.passenger.ui.RouteOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层: draws a DrivePath of a route search on the map with start and end markers, a marker
 * at the start of each step and the line, in one colour or coloured by the traffic on each step.
 */
public class DrivingRouteOverlay extends RouteOverlay {

    private final DrivePath drivePath;
    private final List<LatLonPoint> throughPoints;
    private final List<LatLng> pathPoints = new ArrayList<>();
    private boolean isColorfulline = true;

    /**
     * @param throughPoints points the route passes by, drawn as markers; may be null.
     */
    public DrivingRouteOverlay(Context context, AMap amap, DrivePath drivePath, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPoints) {
        super(context);
        this.aMap = amap;
        this.drivePath = drivePath;
        this.startPoint = LatLngConverter.toLatLng(start);
        this.endPoint = LatLngConverter.toLatLng(end);
        this.throughPoints = throughPoints;
    }

    /** true: each step coloured by its traffic (畅通 green, 缓行 yellow, 拥堵 red); false: one colour. */
    public void setIsColorfulline(boolean colorful) {
        this.isColorfulline = colorful;
    }

    /** Adds the markers and the line of the path to the map. */
    public void addToMap() {
        pathPoints.clear();
        startMarker = aMap.addMarker(new MarkerOptions().position(startPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.home_start)).title("起点"));
        endMarker = aMap.addMarker(new MarkerOptions().position(endPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.home_end)).title("终点"));
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                addStationMarker(new MarkerOptions().position(LatLngConverter.toLatLng(point)).title("途经点"));
            }
        }
        PolylineOptions whole = new PolylineOptions().color(Color.parseColor("#38ADFF")).width(getRouteWidth());
        whole.add(startPoint);
        pathPoints.add(startPoint);
        for (DriveStep step : drivePath.getSteps()) {
            List<LatLng> line = LatLngConverter.toLatLngList(step.getPolyline());
            if (line.isEmpty()) {
                continue;
            }
            addStationMarker(new MarkerOptions().position(line.get(0)).visible(nodeIconVisible)
                    .title(step.getInstruction()).snippet(step.getRoad()));
            pathPoints.addAll(line);
            if (isColorfulline) {
                addPolyLine(new PolylineOptions().addAll(line).color(trafficColor(step)).width(getRouteWidth()));
            } else {
                whole.addAll(line);
            }
        }
        pathPoints.add(endPoint);
        if (!isColorfulline) {
            whole.add(endPoint);
            addPolyLine(whole);
        }
    }

    private static int trafficColor(DriveStep step) {
        List<TMC> tmcs = step.getTMCs();
        String status = tmcs == null || tmcs.isEmpty() ? "" : tmcs.get(0).getStatus();
        switch (status) {
            case "畅通":
                return Color.GREEN;
            case "缓行":
                return Color.YELLOW;
            case "拥堵":
                return Color.RED;
            case "严重拥堵":
                return Color.parseColor("#990033");
            default:
                return Color.parseColor("#537edc");
        }
    }

    /** Moves the camera so that the whole route shows. */
    public void zoomToSpan() {
        if (startPoint == null || endPoint == null) {
            return;
        }
        LatLngBounds.Builder bounds = LatLngBounds.builder().include(startPoint).include(endPoint);
        for (LatLng point : pathPoints) {
            bounds.include(point);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds.build(), 50, 50, 50, 50));
    }
}
