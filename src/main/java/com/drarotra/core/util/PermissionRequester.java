package com.drarotra.core.util;

import android.app.Activity;

import java.util.List;

public class PermissionRequester {
    public void requestPermissions(Activity context, ResultCallback callback, String... permissions) {
        // Reports through callback.onResult with false from hasPermission() and true from noPermission() only when
        // quickDenied is set; b() otherwise makes no call.
        com.hjq.permissions.XXPermissions.with(context).permission(permissions).request(new com.hjq.permissions.OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean quickDenied) {
                callback.onResult(false);
            }

            @Override
            public void noPermission(List<String> granted, boolean quickDenied) {
                if (quickDenied) {
                    callback.onResult(true);
                }
            }
        });
    }

    public interface ResultCallback {
        void onResult(boolean allow);
    }
}
