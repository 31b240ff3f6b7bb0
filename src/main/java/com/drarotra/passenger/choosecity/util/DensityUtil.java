package com.drarotra.passenger.choosecity.util;

import android.content.Context;

/**
 * Converts between dp and pixels by the screen's density.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
