package com.drarotra.order.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the battery-charge orders screen, which binds no view.
 */
public abstract class OrderActivityBatteryChargeBinding extends ViewDataBinding {
  protected OrderActivityBatteryChargeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
