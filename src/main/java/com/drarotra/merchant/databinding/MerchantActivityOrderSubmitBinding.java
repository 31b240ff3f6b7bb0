/*
 * Gives the order confirmation screen typed, non-null references to its address, product, fee,
 * total and pay views and to the remark input, plus one bindable submit handler. The constructor
 * stores each view in a public final field, in a fixed parameter order. The handler is written
 * through setHandler and read back through getViewModel; both work on mViewModel, so one variable
 * has a setter and a getter with different names.
 */
package com.drarotra.merchant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the order confirmation screen: the submit handler as its variable, plus the views looked up by id.
 */
public abstract class MerchantActivityOrderSubmitBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected com.drarotra.merchant.ui.activity.SubmitOrderActivity.SubmitOrderHandler mViewModel;

  /**
   * The order of these parameters must match the casts in MerchantActivityOrderSubmitBindingImpl,
   * which takes each view from a numbered slot; addressLayout, for example, comes from slot 3.
   */
  protected MerchantActivityOrderSubmitBinding(Object _bindingComponent, View _root,
      int _localFieldCount
      , android.widget.LinearLayout addressLayout
      , android.widget.TextView addressText
      , android.widget.TextView addresseeText
      , android.widget.TextView colorText
      , android.widget.TextView distributionText
      , android.widget.LinearLayout emptyAddressLayout
      , android.widget.TextView feeText
      , android.widget.TextView payText
      , android.widget.TextView priceText
      , android.widget.ImageView productImage
      , android.widget.TextView quantityText
      , android.widget.TextView rangeText
      , android.widget.TextView regionText
      , android.widget.EditText remarkInput
      , android.widget.TextView speedText
      , android.widget.TextView subtotalText
      , android.widget.TextView titleText
      , android.widget.TextView totalText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLayout = addressLayout;
    this.addressText = addressText;
    this.addresseeText = addresseeText;
    this.colorText = colorText;
    this.distributionText = distributionText;
    this.emptyAddressLayout = emptyAddressLayout;
    this.feeText = feeText;
    this.payText = payText;
    this.priceText = priceText;
    this.productImage = productImage;
    this.quantityText = quantityText;
    this.rangeText = rangeText;
    this.regionText = regionText;
    this.remarkInput = remarkInput;
    this.speedText = speedText;
    this.subtotalText = subtotalText;
    this.titleText = titleText;
    this.totalText = totalText;
  }
  /**
   * Each field is set once in the constructor and never reassigned; remarkInput is the only
   * EditText, so it is the one view here the user types into.
   */
  @NonNull
  public final android.widget.LinearLayout addressLayout;
  @NonNull
  public final android.widget.TextView addressText;
  @NonNull
  public final android.widget.TextView addresseeText;
  @NonNull
  public final android.widget.TextView colorText;
  @NonNull
  public final android.widget.TextView distributionText;
  @NonNull
  public final android.widget.LinearLayout emptyAddressLayout;
  @NonNull
  public final android.widget.TextView feeText;
  @NonNull
  public final android.widget.TextView payText;
  @NonNull
  public final android.widget.TextView priceText;
  @NonNull
  public final android.widget.ImageView productImage;
  @NonNull
  public final android.widget.TextView quantityText;
  @NonNull
  public final android.widget.TextView rangeText;
  @NonNull
  public final android.widget.TextView regionText;
  @NonNull
  public final android.widget.EditText remarkInput;
  @NonNull
  public final android.widget.TextView speedText;
  @NonNull
  public final android.widget.TextView subtotalText;
  @NonNull
  public final android.widget.TextView titleText;
  @NonNull
  public final android.widget.TextView totalText;

  /**
   * Abstract; MerchantActivityOrderSubmitBindingImpl implements it by storing the handler in
   * mViewModel and setting dirty flag 0x1, even though the parameter is named viewModel.
   */
  public abstract void setHandler(@Nullable com.drarotra.merchant.ui.activity.SubmitOrderActivity.SubmitOrderHandler viewModel);

  /**
   * Returns the handler last passed to setHandler, or null if none has been set.
   */
  @Nullable
  public com.drarotra.merchant.ui.activity.SubmitOrderActivity.SubmitOrderHandler getViewModel() {
    return mViewModel;
  }
}
