/*
 * Holds the three views of the code entry layout as final fields, set once from the views the
 * constructor receives, and a presenter slot that ActivityLoginBindingImpl fills; setPresenter is
 * abstract so that the subclass can mark the presenter dirty and schedule a rebind.
 */
package com.drarotra.user.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.drarotra.user.ui.activity.LoginActivity;
import com.jkb.vcedittext.VerificationCodeEditText;

/**
 * Binding for the code entry layout: the phone the code went to, the code field, and the resend
 * button with its presenter.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final VerificationCodeEditText codeInput;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView phoneText;

  @Bindable
  protected LoginActivity.ResendCodeHandler mPresenter;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerificationCodeEditText codeInput, TextView loginButton, TextView phoneText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeInput = codeInput;
    this.loginButton = loginButton;
    this.phoneText = phoneText;
  }

  public abstract void setPresenter(@Nullable LoginActivity.ResendCodeHandler presenter);
}
