/*
 * Gives the goods detail screen typed, non-null references to its views, plus one bindable handler
 * variable. The views run from the banner and bottom bar to the spec, shop and licence text fields
 * and the image list. The constructor takes the views in a fixed order and stores each in a public
 * final field, so a subclass must pass them in exactly that order. Most parameters are TextViews,
 * so a wrong order would still compile. The handler is held in mViewModel, read through
 * getViewModel and set through the abstract setViewModel.
 */
package com.drarotra.merchant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the goods detail screen: the buy-dialog handler as its variable, plus the views looked up by id.
 */
public abstract class MerchantActivityGoodsDetailBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected com.drarotra.merchant.ui.activity.GoodsDetailActivity.BuyDialogHandler mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the binding
   * tracks; the remaining arguments are the views, in the order assigned below.
   */
  protected MerchantActivityGoodsDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount
      , com.youth.banner.Banner banner
      , com.ruffian.library.widget.RConstraintLayout bottomLayout
      , android.widget.TextView authenticationText
      , android.widget.TextView batteryCapacityText
      , android.widget.TextView batteryTypeText
      , android.widget.TextView voltageText
      , android.widget.TextView brandText
      , android.widget.TextView foldText
      , android.widget.TextView enduranceText
      , android.widget.TextView modelText
      , android.widget.TextView priceText
      , android.widget.TextView brandModelText
      , android.widget.TextView pedalText
      , android.widget.TextView maxSpeedText
      , android.widget.TextView shopNameText
      , android.widget.TextView addressText
      , android.widget.TextView driverLicenseText
      , android.widget.TextView insuranceText
      , android.widget.TextView licenseText
      , androidx.recyclerview.widget.RecyclerView imageRecycler
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.bottomLayout = bottomLayout;
    this.authenticationText = authenticationText;
    this.batteryCapacityText = batteryCapacityText;
    this.batteryTypeText = batteryTypeText;
    this.voltageText = voltageText;
    this.brandText = brandText;
    this.foldText = foldText;
    this.enduranceText = enduranceText;
    this.modelText = modelText;
    this.priceText = priceText;
    this.brandModelText = brandModelText;
    this.pedalText = pedalText;
    this.maxSpeedText = maxSpeedText;
    this.shopNameText = shopNameText;
    this.addressText = addressText;
    this.driverLicenseText = driverLicenseText;
    this.insuranceText = insuranceText;
    this.licenseText = licenseText;
    this.imageRecycler = imageRecycler;
  }
  @NonNull
  public final com.youth.banner.Banner banner;
  @NonNull
  public final com.ruffian.library.widget.RConstraintLayout bottomLayout;
  @NonNull
  public final android.widget.TextView authenticationText;
  @NonNull
  public final android.widget.TextView batteryCapacityText;
  @NonNull
  public final android.widget.TextView batteryTypeText;
  @NonNull
  public final android.widget.TextView voltageText;
  @NonNull
  public final android.widget.TextView brandText;
  @NonNull
  public final android.widget.TextView foldText;
  @NonNull
  public final android.widget.TextView enduranceText;
  @NonNull
  public final android.widget.TextView modelText;
  @NonNull
  public final android.widget.TextView priceText;
  @NonNull
  public final android.widget.TextView brandModelText;
  @NonNull
  public final android.widget.TextView pedalText;
  @NonNull
  public final android.widget.TextView maxSpeedText;
  @NonNull
  public final android.widget.TextView shopNameText;
  @NonNull
  public final android.widget.TextView addressText;
  @NonNull
  public final android.widget.TextView driverLicenseText;
  @NonNull
  public final android.widget.TextView insuranceText;
  @NonNull
  public final android.widget.TextView licenseText;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView imageRecycler;

  /**
   * Abstract, so the subclass decides how the handler reaches mViewModel and when the layout
   * rebinds; a null handler is allowed.
   */
  public abstract void setViewModel(@Nullable com.drarotra.merchant.ui.activity.GoodsDetailActivity.BuyDialogHandler viewModel);

  /**
   * Returns the handler last stored, or null if none has been set.
   */
  @Nullable
  public com.drarotra.merchant.ui.activity.GoodsDetailActivity.BuyDialogHandler getViewModel() {
    return mViewModel;
  }
}
