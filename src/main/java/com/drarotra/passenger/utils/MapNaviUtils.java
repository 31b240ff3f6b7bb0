package com.drarotra.passenger.utils;

import android.os.SystemClock;

/**
 * Helpers of the older map and form screens. isActionAllowed guards an action against repeated
 * taps.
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

    /** A mainland mobile number: eleven digits starting with 1. */
    public static boolean isPhoneValid(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
