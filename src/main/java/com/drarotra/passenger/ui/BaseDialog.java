package com.drarotra.passenger.ui;

import android.app.Dialog;
import android.content.Context;

/**
 * Passes the given context to Dialog.
 */
public class BaseDialog extends Dialog {

    protected BaseDialog(Context context) {
        super(context);
    }
}
