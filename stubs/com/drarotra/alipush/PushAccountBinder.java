/*
 * Stand-in for the app's push module (account binding with the push service), whose SDK no
 * registry serves: it logs the account that pushes would be addressed to; no push arrives here.
 */
package com.drarotra.alipush;

import android.util.Log;

public final class PushAccountBinder {

    private PushAccountBinder() {
    }

    public static void bindAccount2(String account) {
        Log.i("PushAccountBinder", "push account bound: " + account);
    }
}
