/*
 * Checks strings for emptiness and shows toasts.
 */
package com.drarotra.passenger.util;

import android.content.Context;
import android.widget.Toast;

public class UiUtils {

    public static boolean isEmpty(String str) {
        // The literal text "null" counts as empty too, so null, "" and "null" all return true.
        return str == null || str.length() < 1 || "null".equals(str);
    }

    public static void showToastResId(Context context, int resId) {
        // A null context shows nothing and raises no error.
        if (context != null)
            Toast.makeText(context, resId, 1000).show();
    }

    public static void showToast(Context context, String msg) {
        if (context != null)
            Toast.makeText(context, msg, 1000).show();
    }

}
