package com.drarotra.order.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a battery-charge order row, which binds no view.
 */
public abstract class ItemOrderBatteryChargeBinding extends ViewDataBinding {
  protected ItemOrderBatteryChargeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
