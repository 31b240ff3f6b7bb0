package com.drarotra.order.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.drarotra.order.ui.activity.OrderGuideActivity;

/**
 * Binding for the orders hub: four rows, each opening one list through the actions handler.
 */
public abstract class OrderActivityOrderGuideBinding extends ViewDataBinding {
  @Bindable
  protected OrderGuideActivity.NavigationHandler mActions;

  protected OrderActivityOrderGuideBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setActions(@Nullable OrderGuideActivity.NavigationHandler actions);
}
