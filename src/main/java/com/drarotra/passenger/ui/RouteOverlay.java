/*
 * Holds the map objects that a route layer creates, so that one call can hide the step markers or
 * take everything off the map. Subclasses set aMap and the start and end points, create
 * startMarker and endMarker themselves, and add other markers and lines through addStationMarker
 * and addPolyLine, which record what the map returned.
 */
package com.drarotra.passenger.ui;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the route layers: keeps the markers and lines a route adds to the map, so that they can
 * be hidden or taken off again.
 */
public class RouteOverlay {
    protected List<Marker> stationMarkers = new ArrayList<Marker>();
    protected List<Polyline> allPolyLines = new ArrayList<Polyline>();
    protected Marker startMarker;
    protected Marker endMarker;
    protected LatLng startPoint;
    protected LatLng endPoint;
    /**
     * Not set by the constructor; a subclass must assign it before adding markers or lines.
     */
    protected AMap aMap;
    protected Context mContext;
    /**
     * Kept so a subclass can give markers it adds later the same visibility as those already
     * shown.
     */
    protected boolean nodeIconVisible = true;

    public RouteOverlay(Context context) {
        mContext = context;
    }

    /**
     * 去掉路线图层上所有的Marker和线。
     */
    public void removeFromMap() {
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        for (Marker marker : stationMarkers) {
            marker.remove();
        }
        for (Polyline line : allPolyLines) {
            line.remove();
        }
    }

    /**
     * 路段节点图标是否显示。
     */
    public void setNodeIconVisibility(boolean visible) {
        // Only stationMarkers change; the start and end markers and the lines stay visible.
        nodeIconVisible = visible;
        for (Marker marker : stationMarkers) {
            marker.setVisible(visible);
        }
    }

    protected void addStationMarker(MarkerOptions options) {
        if (options == null) {
            return;
        }
        // A null return from the map is skipped, so the lists hold only objects that were added.
        Marker marker = aMap.addMarker(options);
        if (marker != null) {
            stationMarkers.add(marker);
        }
    }

    protected void addPolyLine(PolylineOptions options) {
        if (options == null) {
            return;
        }
        Polyline polyline = aMap.addPolyline(options);
        if (polyline != null) {
            allPolyLines.add(polyline);
        }
    }

    /** 路线宽度。 */
    protected float getRouteWidth() {
        return 18f;
    }
}
