package com.drarotra.passenger.utils;

import android.os.SystemClock;

/**
 * Helpers of the older screens. isActionAllowed guards an action against repeated taps.
 */
public class MapNaviUtils {
    private static final long MIN_ACTION_INTERVAL = 1000;
    private static long lastActionTime;

    /**
     * True unless an allowed action happened less than a second ago.
     */
    public static synchronized boolean isActionAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (lastActionTime != 0 && now - lastActionTime < MIN_ACTION_INTERVAL) {
            return false;
        }
        lastActionTime = now;
        return true;
    }
}
