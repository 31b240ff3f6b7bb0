package com.drarotra.passenger.zxing.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels, for the camera frames and the finder box.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
