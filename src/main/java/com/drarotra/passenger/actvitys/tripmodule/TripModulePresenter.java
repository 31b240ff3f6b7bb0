package com.drarotra.passenger.actvitys.tripmodule;

import com.amap.api.maps.model.LatLng;

/**
 * The trip map module's presenter as its view sees it: the view reports map moves and its
 * lifecycle, and asks for the pickup text to be refreshed.
 */
public interface TripModulePresenter {

    void notifyCreated();

    void notifyStarted();

    void notifyResumed();

    void notifyPaused();

    void notifyStopped();

    void notifyDestroyed();

    void onMapPositionChanged(LatLng latLng);

    void refreshStartLocation();
}
