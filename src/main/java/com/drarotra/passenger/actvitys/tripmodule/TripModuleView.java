package com.drarotra.passenger.actvitys.tripmodule;

import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.poisearch.util.CityModel;

/**
 * The trip map module's view as its presenter drives it: the map with the pickup marker at its
 * centre, the city, the pickup and destination texts, the route, and the map's lifecycle.
 */
public interface TripModuleView {

    void setPresenter(TripModulePresenter presenter);

    /** Taps on the pickup and destination texts go to this listener. */
    void setPoiSelectListener(PoiSelectListener listener);

    void setCity(CityModel city);

    void setStartLocation(String address);

    void setDestLocation(String address);

    /** 0: choosing the pickup point, 1: a destination is chosen. */
    void setMode(int mode);

    void showLocation(AMapLocation location);

    void setMapCameraPos(LatLng latLng);

    void moveStartMarker(LatLng latLng);

    void refreshStartMarker();

    void setSCMarkerVisible(int visibility);

    void showRoute(LatLng start, LatLng end);

    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onDestroy();
}
