/* Stand-in for LogUtils (com.apkfuns.logutils), which no registry serves: only the members this app calls. */
package com.apkfuns.logutils;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    /** Logs the object's text at debug level. */
    public static void d(Object object) {
        Log.d(TAG, String.valueOf(object));
    }
}
