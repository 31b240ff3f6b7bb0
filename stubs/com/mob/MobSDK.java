/* Stand-in for MobSDK (com.mob), which no registry serves: only the members this app calls. */
package com.mob;

import android.content.Context;

/**
 * Keeps the application context given to {@link #init} (the real SDK takes it from its own
 * content provider) and the user's answer to the privacy policy.
 */
public class MobSDK {
    private static volatile Context context;
    private static volatile boolean policyGranted;

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
