/*
 * Gives the order detail screen typed, non-null references to its views, plus one bindable
 * pay-click handler. The views cover the product, recipient, price and logistics lines, the order
 * number, pay and status text, the action button with its frame, and the pull-to-refresh
 * container. The constructor receives every view in a fixed order and stores it in a public final
 * field. Most parameters share the TextView type, so passing them in another order would still
 * compile but wire the wrong text. The handler lives in mViewModel, is read by getViewModel and is
 * written by the abstract setViewModel.
 */
package com.drarotra.merchant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the order detail screen: the pay-click handler as its variable, plus the views looked up by id.
 */
public abstract class MerchantActivityOrderDetailBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected com.drarotra.merchant.ui.activity.OrderDetailActivity.PayClickHandler mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable fields the
   * binding tracks; each later argument lands in the field of the same name.
   */
  protected MerchantActivityOrderDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount
      , com.ruffian.library.widget.RTextView actionButton
      , android.widget.FrameLayout actionLayout
      , android.widget.TextView addressText
      , android.widget.TextView nameText
      , android.widget.TextView regionText
      , android.widget.TextView remarkText
      , android.widget.TextView colorText
      , android.widget.ImageView productImage
      , android.widget.TextView numText
      , android.widget.TextView priceText
      , android.widget.TextView titleText
      , android.widget.TextView createdAtText
      , android.widget.TextView logisticsFeeText
      , androidx.constraintlayout.widget.ConstraintLayout logisticsLayout
      , android.widget.TextView unitPriceText
      , android.widget.TextView orderNoText
      , android.widget.TextView payTimeText
      , android.widget.TextView payTypeText
      , android.widget.TextView statusText
      , android.widget.TextView totalPriceText
      , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.actionLayout = actionLayout;
    this.addressText = addressText;
    this.nameText = nameText;
    this.regionText = regionText;
    this.remarkText = remarkText;
    this.colorText = colorText;
    this.productImage = productImage;
    this.numText = numText;
    this.priceText = priceText;
    this.titleText = titleText;
    this.createdAtText = createdAtText;
    this.logisticsFeeText = logisticsFeeText;
    this.logisticsLayout = logisticsLayout;
    this.unitPriceText = unitPriceText;
    this.orderNoText = orderNoText;
    this.payTimeText = payTimeText;
    this.payTypeText = payTypeText;
    this.statusText = statusText;
    this.totalPriceText = totalPriceText;
    this.refreshLayout = refreshLayout;
  }
  @NonNull
  public final com.ruffian.library.widget.RTextView actionButton;
  @NonNull
  public final android.widget.FrameLayout actionLayout;
  @NonNull
  public final android.widget.TextView addressText;
  @NonNull
  public final android.widget.TextView nameText;
  @NonNull
  public final android.widget.TextView regionText;
  @NonNull
  public final android.widget.TextView remarkText;
  @NonNull
  public final android.widget.TextView colorText;
  @NonNull
  public final android.widget.ImageView productImage;
  @NonNull
  public final android.widget.TextView numText;
  @NonNull
  public final android.widget.TextView priceText;
  @NonNull
  public final android.widget.TextView titleText;
  @NonNull
  public final android.widget.TextView createdAtText;
  @NonNull
  public final android.widget.TextView logisticsFeeText;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout logisticsLayout;
  @NonNull
  public final android.widget.TextView unitPriceText;
  @NonNull
  public final android.widget.TextView orderNoText;
  @NonNull
  public final android.widget.TextView payTimeText;
  @NonNull
  public final android.widget.TextView payTypeText;
  @NonNull
  public final android.widget.TextView statusText;
  @NonNull
  public final android.widget.TextView totalPriceText;
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * Abstract, so a subclass defines how the handler reaches mViewModel and whether the layout
   * rebinds; null is accepted.
   */
  public abstract void setViewModel(@Nullable com.drarotra.merchant.ui.activity.OrderDetailActivity.PayClickHandler viewModel);

  /**
   * Returns the stored handler, or null before any has been set.
   */
  @Nullable
  public com.drarotra.merchant.ui.activity.OrderDetailActivity.PayClickHandler getViewModel() {
    return mViewModel;
  }
}
