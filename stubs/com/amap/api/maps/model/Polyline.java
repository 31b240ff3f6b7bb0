/* Stand-in for AMap's map line (com.amap.api.maps.model.Polyline, com.amap.api:3dmap), whose real one lives on the native map: its points and state kept here. */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

public class Polyline {

    private final AMap map;
    private List<LatLng> points;
    private boolean visible;

    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        this.points = new ArrayList<>(options.getPoints());
        this.visible = options.isVisible();
    }

    public void remove() {
        map.remove(this);
    }
}
