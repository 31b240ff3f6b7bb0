package com.drarotra.passenger.utils;

import android.content.Context;

import com.drarotra.passenger.util.DeviceUtils;

/**
 * Helpers about the running app for the screens.
 */
public class ActivityUtils {

    /**
     * The installed version name, e.g. "1.0"; "1.0" too when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        return DeviceUtils.getAppVersionName(context);
    }
}
