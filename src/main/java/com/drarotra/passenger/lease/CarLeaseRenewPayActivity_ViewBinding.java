/*
 * Wires the views of a CarLeaseRenewPayActivity layout to that activity's fields and click
 * handlers, and later undoes the wiring. The constructor looks up each view by id inside the given
 * root and stores eleven of them in the activity's fields. It attaches debounced click listeners
 * to nine views: seven call the activity's onClick, and the two row layouts call its click. The
 * nine clickable views are also kept here so that unbind can detach their listeners. The
 * constructor runs on the UI thread after the layout exists, and unbind may run only once.
 */
package com.drarotra.passenger.lease;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class CarLeaseRenewPayActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the activity's fields. It is set to null there, which is how a
   * second unbind is detected.
   */
  private CarLeaseRenewPayActivity target;

  /**
   * Each view* field keeps a clicked view only so unbind can remove its listener. None of them is
   * read anywhere else.
   */
  private View viewRadioZhi;

  private View viewRadioWei;

  private View viewStartAddress;

  private View viewChangeActivity;

  private View viewRadioWallet;

  private View viewTvPay;

  private View viewBtnSuccess;

  private View viewLayZhifubao;

  private View viewLayWeixin;

  @UiThread
  public CarLeaseRenewPayActivity_ViewBinding(CarLeaseRenewPayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the id is absent from source. A layout that lacks any of these ids therefore fails here
    // rather than later through a null field.
    target.layoutSuccess = Utils.findRequiredViewAsType(source, R.id.layout_success, "field 'layoutSuccess'", RelativeLayout.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvCarnName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarnName'", TextView.class);
    target.tvCarDesc = Utils.findRequiredViewAsType(source, R.id.tv_car_desc, "field 'tvCarDesc'", TextView.class);
    target.tvCarMoney = Utils.findRequiredViewAsType(source, R.id.tv_car_money, "field 'tvCarMoney'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.radio_zhi, "field 'radioZhi' and method 'onClick'");
    target.radioZhi = Utils.castView(view, R.id.radio_zhi, "field 'radioZhi'", RadioButton.class);
    viewRadioZhi = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it. A quick
    // double tap on any bound view therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_wei, "field 'radioWei' and method 'onClick'");
    target.radioWei = Utils.castView(view, R.id.radio_wei, "field 'radioWei'", RadioButton.class);
    viewRadioWei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCity = Utils.findRequiredViewAsType(source, R.id.start_city, "field 'mCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_address, "field 'mAddress' and method 'onClick'");
    target.mAddress = Utils.castView(view, R.id.start_address, "field 'mAddress'", TextView.class);
    viewStartAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_activity, "field 'mRent' and method 'onClick'");
    target.mRent = Utils.castView(view, R.id.change_activity, "field 'mRent'", TextView.class);
    viewChangeActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // radio_wallet, tv_pay and btn_success have no activity field. They are looked up only to
    // attach listeners, and a missing id still throws.
    view = Utils.findRequiredView(source, R.id.radio_wallet, "method 'onClick'");
    viewRadioWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_success, "method 'onClick'");
    viewBtnSuccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two row layouts route to click instead of onClick, so tapping a whole row is handled
    // apart from tapping its radio button.
    view = Utils.findRequiredView(source, R.id.lay_zhifubao, "method 'click'");
    viewLayZhifubao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_weixin, "method 'click'");
    viewLayWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local before it is nulled, so the binding already reads as released
    // while the activity's fields are cleared. Calling unbind again throws.
    CarLeaseRenewPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSuccess = null;
    target.ivCar = null;
    target.tvCarnName = null;
    target.tvCarDesc = null;
    target.tvCarMoney = null;
    target.tvTotalPrice = null;
    target.radioZhi = null;
    target.radioWei = null;
    target.mCity = null;
    target.mAddress = null;
    target.mRent = null;

    // The anonymous listeners capture the activity, so removing them from the views both drops
    // that reference and stops further callbacks.
    viewRadioZhi.setOnClickListener(null);
    viewRadioZhi = null;
    viewRadioWei.setOnClickListener(null);
    viewRadioWei = null;
    viewStartAddress.setOnClickListener(null);
    viewStartAddress = null;
    viewChangeActivity.setOnClickListener(null);
    viewChangeActivity = null;
    viewRadioWallet.setOnClickListener(null);
    viewRadioWallet = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewBtnSuccess.setOnClickListener(null);
    viewBtnSuccess = null;
    viewLayZhifubao.setOnClickListener(null);
    viewLayZhifubao = null;
    viewLayWeixin.setOnClickListener(null);
    viewLayWeixin = null;
  }
}
