package com.drarotra.passenger.actvitys.tripmodule;

import com.amap.api.services.core.PoiItem;

/**
 * What the trip map module reports to its host screen: the pickup point found at the map centre,
 * taps on the pickup and destination fields, and the module's lifecycle, which a host may ignore.
 */
public interface PoiSelectListener {

    void onStartPoiChanged(PoiItem poiItem);

    void onStartPoiClick();

    void onStartPoiClear();

    void onDestPoiClick();

    void onDestPoiClear();

    void onConfirm();

    void onCallClick();

    default void onCreated() {
    }

    default void onStarted() {
    }

    default void onResumed() {
    }

    default void onPaused() {
    }

    default void onStopped() {
    }

    default void onDestroyed() {
    }
}
