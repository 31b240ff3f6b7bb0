/* Stand-in for StatusBarCompat (qiu.niorgai), which no registry serves: only the members this app calls. */
package qiu.niorgai;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarCompat {
    /** Paints the status bar in the given colour. */
    public static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
    }
}
