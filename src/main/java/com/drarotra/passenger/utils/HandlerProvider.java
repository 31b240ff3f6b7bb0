package com.drarotra.passenger.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main thread, for screens that post delayed work (such as the permission
 * check after opening a store).
 */
public class HandlerProvider {

    private static Handler handler;

    public static synchronized Handler get(Context context) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
