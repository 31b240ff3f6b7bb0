package com.drarotra.user.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.drarotra.user.ui.activity.SendCodeActivity;

/**
 * Binding for the phone entry layout: the phone field, and a presenter for the send button and the
 * privacy and agreement links.
 */
public abstract class ActivitySendCodeBinding extends ViewDataBinding {
  @NonNull
  public final EditText phoneInput;

  @Bindable
  protected SendCodeActivity.SendCodeHandler mPresenter;

  protected ActivitySendCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText phoneInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneInput = phoneInput;
  }

  public abstract void setPresenter(@Nullable SendCodeActivity.SendCodeHandler presenter);
}
