package com.drarotra.passenger.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;

/**
 * Helpers of the older map and form screens: distances for display, handing a destination to the
 * AMap app for navigation, closing the soft keyboard, and a guard against repeated taps; and the
 * community texts: a comment is sent UTF-8 percent-encoded (so emoji survive the server) and
 * decoded for display, and a nickname that is a phone number is shown masked.
 */
public final class MapNaviUtils {

    /** The AMap app's package. */
    private static final String AMAP_PACKAGE = "com.autonavi.minimap";
    private static final long MIN_ACTION_INTERVAL = 1000;
    private static long lastActionTime;

    private MapNaviUtils() {
    }

    /** A distance in km with two decimals, e.g. 3.456 gives "3.46". */
    public static String formatDistance(double distance) {
        return new DecimalFormat("0.00").format(distance);
    }

    /**
     * Opens navigation to the point in the AMap app (driving); without the app installed it says
     * so.
     */
    public static void openGaodeNavi(Context context, double latitude, double longitude) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication="
                + context.getPackageName() + "&lat=" + latitude + "&lon=" + longitude + "&dev=0&style=2"));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(AMAP_PACKAGE);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "请先安装高德地图", Toast.LENGTH_SHORT).show();
        }
    }

    /** Hides the soft keyboard of the screen's focused view. */
    public static void hideSoftKeyboard(Activity activity) {
        KeyboardUtils.hideKeyboard(activity, activity.getCurrentFocus());
    }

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

    /** A comment's text as it is sent: UTF-8 percent-encoded, e.g. "好" gives "%E5%A5%BD". */
    public static String formatText(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /** A comment's text as it is shown: the reverse of formatText; text it cannot decode stays as it is. */
    public static String formatContent(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /** True for a nickname that is a mobile number (11 digits starting with 1). */
    public static boolean needsMasking(String name) {
        return name != null && name.matches("1\\d{10}");
    }

    /** A mobile number with its middle four digits hidden, e.g. "13812345678" gives "138****5678". */
    public static String mask(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
