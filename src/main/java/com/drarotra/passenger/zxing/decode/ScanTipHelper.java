package com.drarotra.passenger.zxing.decode;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The scan screen's tips: a code that could not be read (its button scans again) and a camera
 * that can't be opened (its button closes the screen).
 */
public class ScanTipHelper {

    public interface TipListener {
        void onTipAction();
    }

    public void showDecodeFailed(Activity activity, TipListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("未识别到充电桩二维码，请对准二维码重新扫描")
                .setCancelable(false)
                .setPositiveButton("重新扫描", (dialog, which) -> listener.onTipAction())
                .show();
    }

    public void showCameraUnavailable(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("无法打开相机，请检查相机权限")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> activity.finish())
                .show();
    }
}
