/*
 * Abstract data-binding base for the order invoice layout. It exposes the submit area as a
 * non-null LinearLayout, which the generated Impl subclass supplies from its mapped slots.
 */
package com.drarotra.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityOrderInvoiceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout submitLayout;

  protected ActivityOrderInvoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout submitLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitLayout = submitLayout;
  }
}
