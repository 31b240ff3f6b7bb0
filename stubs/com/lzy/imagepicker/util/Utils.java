/* Stand-in for ImagePicker (com.lzy.imagepicker), which no registry serves: only the members this app calls. */
package com.lzy.imagepicker.util;

import android.content.Context;
import android.util.TypedValue;

public class Utils {
    /** Converts dp to whole pixels with the display's density. */
    public static int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                context.getResources().getDisplayMetrics());
    }
}
