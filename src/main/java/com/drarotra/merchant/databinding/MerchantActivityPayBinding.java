/*
 * Gives the payment screen non-null references to its amount text and its two pay-method status
 * icons, plus a bindable pay-option handler. The handler is written by setPayListener and read by
 * getViewModel, and both use mViewModel. The constructor takes the icons around the amount text:
 * the Alipay icon, then the amount, then the WeChat icon.
 */
package com.drarotra.merchant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the payment screen: the pay-option handler as its variable, plus the views looked up by id.
 */
public abstract class MerchantActivityPayBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected com.drarotra.merchant.ui.activity.MerchantPayActivity.PayOptionHandler mViewModel;

  protected MerchantActivityPayBinding(Object _bindingComponent, View _root,
      int _localFieldCount
      , android.widget.ImageView aliStatusIcon
      , android.widget.TextView moneyText
      , android.widget.ImageView wechatStatusIcon
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aliStatusIcon = aliStatusIcon;
    this.moneyText = moneyText;
    this.wechatStatusIcon = wechatStatusIcon;
  }
  @NonNull
  public final android.widget.ImageView aliStatusIcon;
  @NonNull
  public final android.widget.TextView moneyText;
  @NonNull
  public final android.widget.ImageView wechatStatusIcon;

  /**
   * MerchantActivityPayBindingImpl implements this by storing the handler and setting dirty flag
   * 0x1.
   */
  public abstract void setPayListener(@Nullable com.drarotra.merchant.ui.activity.MerchantPayActivity.PayOptionHandler viewModel);

  @Nullable
  public com.drarotra.merchant.ui.activity.MerchantPayActivity.PayOptionHandler getViewModel() {
    return mViewModel;
  }
}
