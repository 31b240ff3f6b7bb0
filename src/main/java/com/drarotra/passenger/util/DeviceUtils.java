/*
 * Reads device and application facts from Android: a hashed device identifier, model, SDK level,
 * manifest meta-data, and a package's version name and code. The identifier joins ANDROID_ID and
 * IMEI, falls back to InstallationId when both are empty, and passes the result through
 * CryptoUtils.md5. The identifier and package lookups return defaults (null, "1.0", 0) on failure
 * instead of throwing.
 */
package com.drarotra.passenger.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceUtils {
    /**
     * 生成设备唯一ID。基于ANDROID_ID和IMEI（TelephonyManager.getDeviceId()）
     * 
     * @see Settings.Secure
     * @see TelephonyManager
     */
    public static String getDeviceUniqueId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        try {
            String imei = null;
            try {
                // Any exception here, including one from a null TelephonyManager, leaves imei
                // null.
                imei = tm.getDeviceId();
            } catch (Exception e) {
                // IMEI unavailable; fall back to ANDROID_ID or the installation ID.
            }
            String deviceId = null;

            // UiUtils.isEmpty also counts the literal text "null" as empty.
            if (UiUtils.isEmpty(androidId) && UiUtils.isEmpty(imei)) {
                // 无有效信息，使用本软件生成的ID
                deviceId = InstallationId.getInstallationId(context);
            } else {
                // If only one part exists the other joins as the text "null", e.g. androidId "abc"
                // with no IMEI gives "abcnull" before hashing.
                deviceId = androidId + imei;
            }

            // 对其进行MD5摘要
            deviceId = CryptoUtils.md5(deviceId);

            return deviceId;
        } catch (Exception e) {
            // Any other failure yields null.
            // Callers must handle a null ID.
            return null;
        }
    }

    /**
     * @see Build
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * @see Build.VERSION
     */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 获取Application@Metadata
     */
    public static String getMetaData(Context context, String key) {
        String result = null;

        // A null context or key returns null without touching the package manager.
        if (context == null || key == null)
            return result;

        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object metaDataObj = null;
            if (appInfo != null)
                metaDataObj = appInfo.metaData;
            // metaData is null when the manifest declares none, and Bundle.getString returns null
            // for a missing key or a non-string value.
            if (metaDataObj != null) {
                Bundle metaData = (Bundle) metaDataObj;
                result = metaData.getString(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // 找不到本应用的包信息
        }

        return result;
    }

    public static String getAppVersionName(Context context) {
        return getVersionNameOf(context, context.getPackageName());
    }

    public static String getVersionNameOf(Context c, String packageName) {
        try {
            // Any failure, such as an unknown package name, returns "1.0".
            return c.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            return "1.0";
        }
    }

    public static int getAppVersionCode(Context context) {
        return getVersionCode(context, context.getPackageName());
    }

    public static int getVersionCode(Context c, String packageName) {
        try {
            // Any failure prints the exception to standard output and returns 0.
            return c.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            System.out.println(e.toString() + "ddddddddddd");
            return 0;
        }
    }

}
