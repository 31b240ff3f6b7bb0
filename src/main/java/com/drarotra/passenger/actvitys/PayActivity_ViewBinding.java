/*
 * Connects PayActivity to its layout. The constructor looks up each required view in source and
 * assigns it to the matching PayActivity field. It then attaches debouncing click listeners that
 * send taps on the three payment radios and the pay button to target.onClick, which tells them
 * apart by view id. unbind reverses this by clearing those fields and listeners, and it may run
 * only once.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as already cleared.
   */
  private PayActivity target;

  /**
   * The click views are kept so unbind can detach their listeners after the activity's fields are
   * cleared.
   */
  private View radioWalletView;

  private View radioWeiView;

  private View radioZhiView;

  private View btnPayView;

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is missing from the
    // layout or the view has another type. That string is the text used in the error.
    target.iv_drivers = Utils.findRequiredViewAsType(source, R.id.iv_drivers, "field 'iv_drivers'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_start_address = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tv_start_address'", TextView.class);
    target.tv_end_address = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tv_end_address'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_start_step_price = Utils.findRequiredViewAsType(source, R.id.tv_start_step_price, "field 'tv_start_step_price'", TextView.class);
    target.tv_mileage_price = Utils.findRequiredViewAsType(source, R.id.tv_mileage_price, "field 'tv_mileage_price'", TextView.class);
    target.lay100 = Utils.findRequiredViewAsType(source, R.id.lay100, "field 'lay100'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.radio_wallet, "method 'onClick'");
    radioWalletView = view;
    // DebouncingOnClickListener suppresses quick repeat taps, which keeps a double tap on pay from
    // starting two requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_wei, "method 'onClick'");
    radioWeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_zhi, "method 'onClick'");
    radioZhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // Calling unbind a second time throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_drivers = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_info = null;
    target.tv_start_address = null;
    target.tv_end_address = null;
    target.tv_price = null;
    target.tv_start_step_price = null;
    target.tv_mileage_price = null;
    target.lay100 = null;

    // Removing the listeners stops later taps from reaching a target whose fields are now null.
    radioWalletView.setOnClickListener(null);
    radioWalletView = null;
    radioWeiView.setOnClickListener(null);
    radioWeiView = null;
    radioZhiView.setOnClickListener(null);
    radioZhiView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
