/*
 * Abstract data-binding base for the invoice submit layout, with no view fields beyond the root.
 */
package com.drarotra.wallet.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityInvoiceSubmitBinding extends ViewDataBinding {

    protected ActivityInvoiceSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
