/* Stand-in for AMap's map marker (com.amap.api.maps.model.Marker, com.amap.api:3dmap), whose real one lives on the native map: its options and state kept here. */
package com.amap.api.maps.model;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.MapProjection;

public final class Marker {

    private final AMap map;
    private LatLng position;
    private String title;
    private String snippet;
    private Object object;
    private Animation animation;
    private boolean visible;
    private View infoWindow;
    private BitmapDescriptor icon;
    private float rotateAngle;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.visible = options.isVisible();
    }

    public final LatLng getPosition() {
        return position;
    }

    public final void setPosition(LatLng position) {
        this.position = position;
    }

    /** The map library's smooth move sets the marker by its world point. */
    public final void setGeoPoint(IPoint point) {
        DPoint lonLat = new DPoint();
        MapProjection.geo2LonLat(point.x, point.y, lonLat);
        this.position = new LatLng(lonLat.y, lonLat.x);
    }

    public final void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public final void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public final String getTitle() {
        return title;
    }

    public final String getSnippet() {
        return snippet;
    }

    public final void setObject(Object object) {
        this.object = object;
    }

    public final void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public final boolean startAnimation() {
        return animation != null;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void showInfoWindow() {
        infoWindow = map.infoWindowOf(this);
    }

    public final boolean isInfoWindowShown() {
        return infoWindow != null;
    }

    public final void remove() {
        infoWindow = null;
        map.remove(this);
    }

    public final void destroy() {
        remove();
    }
}
