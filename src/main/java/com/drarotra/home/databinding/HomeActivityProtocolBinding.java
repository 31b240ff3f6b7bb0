/*
 * Abstract binding for the agreement layout. It exposes the content TextView and the
 * AgreementHandler presenter, and leaves view lookup, click wiring and setPresenter to
 * HomeActivityProtocolBindingImpl.
 */
package com.drarotra.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.drarotra.home.ui.activity.ProtocolActivity;

public abstract class HomeActivityProtocolBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  /**
   * May stay null; the subclass then ignores clicks.
   */
  @Bindable
  protected ProtocolActivity.AgreementHandler mPresenter;

  protected HomeActivityProtocolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }

  public abstract void setPresenter(@Nullable ProtocolActivity.AgreementHandler presenter);
}
