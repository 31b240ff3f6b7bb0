/* Stand-in for MobTools (com.mob.tools.utils), which no registry serves: only the members this app calls. */
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Delivers a message to a callback on the main thread. */
public class UIHandler {
    public static boolean sendMessage(Message msg, final Handler.Callback callback) {
        final Message copy = Message.obtain(msg);
        return new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.handleMessage(copy);
                }
            }
        });
    }
}
