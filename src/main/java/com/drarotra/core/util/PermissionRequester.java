package com.drarotra.core.util;

import android.app.Activity;

import java.util.List;

public class PermissionRequester {
    public void requestPermissions(Activity context, ResultCallback callback, String... permissions) {
        // Reports through callback.onResult with false from a() and true from b() only when
        // quickDenied is set; b() otherwise makes no call.
        com.hjq.permissions.d_2.c(context).a(permissions).b(new com.hjq.permissions.a_2() {
            @Override
            public void a(List<String> granted, boolean quickDenied) {
                callback.onResult(false);
            }

            @Override
            public void b(List<String> granted, boolean quickDenied) {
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
