/*
 * Abstract binding for the close-account layout. It holds the tipInfo view and the CallHandler
 * presenter, while the Impl subclass does the view lookup, the click wiring and setPresenter.
 */
package com.drarotra.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.drarotra.home.ui.activity.CloseAccountActivity;

public abstract class HomeActivityCloseAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView tipInfo;

  /**
   * The Impl reads this when a click happens, so it may stay null until setPresenter is called.
   */
  @Bindable
  protected CloseAccountActivity.CallHandler mPresenter;

  protected HomeActivityCloseAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tipInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipInfo = tipInfo;
  }

  public abstract void setPresenter(@Nullable CloseAccountActivity.CallHandler presenter);
}
