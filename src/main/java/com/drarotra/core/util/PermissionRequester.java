package com.drarotra.core.util;

import android.app.Activity;

import java.util.List;

public class PermissionRequester {
    public void requestPermissions(Activity context, ResultCallback callback, String... permissions) {
        // Reports false when a permission is denied, and true once all of them are granted. (The minified
        // OnPermission's a() is noPermission and b() hasPermission: a denial reports false.)
        com.hjq.permissions.XXPermissions.with(context).permission(permissions).request(new com.hjq.permissions.OnPermission() {
            @Override
            public void noPermission(List<String> denied, boolean never) {
                callback.onResult(false);
            }

            @Override
            public void hasPermission(List<String> granted, boolean all) {
                if (all) {
                    callback.onResult(true);
                }
            }
        });
    }

    public interface ResultCallback {
        void onResult(boolean allow);
    }
}
