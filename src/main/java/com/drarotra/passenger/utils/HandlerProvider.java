package com.drarotra.passenger.utils;

import android.content.Context;
import android.os.Handler;

/**
 * Gives a Handler on the context's main looper, for the mall screens' delayed start-up work.
 */
public class HandlerProvider {

    public static Handler get(Context context) {
        return new Handler(context.getMainLooper());
    }

    public static Handler getHandler(Context context) {
        return get(context);
    }
}
