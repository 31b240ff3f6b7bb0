/*
 * Places one animated marker per charge station on an AMap map and keeps the markers so a tapped
 * marker can be traced back to its station. markerOptionsAt takes the position, title and snippet
 * from the station at the same index, so station i and markers.get(i) line up.
 */
package com.drarotra.passenger.markers;

import android.view.animation.LinearInterpolator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.drarotra.passenger.R;
import com.drarotra.passenger.mode.LatngModel;

import java.util.ArrayList;
import java.util.List;

public class ChargeStationMarkers {

    private AMap map;
    private List<LatngModel> stations;
    /**
     * Filled only by showMarkers, in station order, so after one call a marker's position here
     * equals its station index.
     */
    public ArrayList<Marker> markers = new ArrayList<>();

    public ChargeStationMarkers(AMap map, List<LatngModel> stations) {
        this.map = map;
        this.stations = stations;
    }

    public void showMarkers() {

        //定义缩放动画对象
        ScaleAnimation markerAnimation = new ScaleAnimation(0, 1, 0, 1);
        // One animation object, shared by every marker, grows each marker from zero to full size
        // linearly over 300 ms.
        markerAnimation.setInterpolator(new LinearInterpolator());
        //整个缩放所需要的时间
        markerAnimation.setDuration(300);

        // A failure stops the loop and is only printed, so markers may then hold fewer entries
        // than there are stations.
        try {
            for (int i = 0; i < stations.size(); i++) {
                Marker marker = map.addMarker(markerOptionsAt(i));
                // The station index is stored on the marker itself, so a click handler can read it
                // back without searching.
                marker.setObject(i);
                marker.setAnimation(markerAnimation);
                markers.add(marker);
                marker.startAnimation();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public MarkerOptions markerOptionsAt(int i) {
        return new MarkerOptions().position(new LatLng(stations.get(i).getLatitude(),
                stations.get(i).getLongitude())).title(titleAt(i))
                .snippet(snippetAt(i)).icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.chargestation));
    }

    /**
     * Linear search by equals: returns the station index of a marker added by showMarkers, or -1
     * for any other marker.
     */
    public int indexOfMarker(Marker marker) {
        for (int i = 0; i < markers.size(); i++) {
            if (markers.get(i).equals(marker)) {
                return i;
            }
        }
        return -1;
    }

    protected String snippetAt(int index) {
        return stations.get(index).getAddress();
    }

    protected String titleAt(int index) {
        return stations.get(index).getName();
    }

}
