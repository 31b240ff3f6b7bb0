/*
 * Binds LeaseDepositChargeActivity's layout to the activity. It stores the success layout, both
 * radio buttons and the deposit text in the activity's fields. It attaches debounced click
 * listeners to eight views: six call onClick, and the two pay rows call click. Each clicked view
 * is also kept here so unbind can later detach its listener and drop the activity's view
 * references. The constructor runs on the UI thread after the layout is set, and every id must
 * exist inside the source view.
 */
package com.drarotra.passenger.lease;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class LeaseDepositChargeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private LeaseDepositChargeActivity target;

  private View viewRadioZhi;

  private View viewRadioWei;

  private View viewRadioWallet;

  private View viewBtnPay;

  private View viewBtnSuccess;

  private View viewTvProtocol;

  private View viewLayZhifubao;

  private View viewLayWeixin;

  @UiThread
  public LeaseDepositChargeActivity_ViewBinding(LeaseDepositChargeActivity target, View source) {
    this.target = target;

    target.layoutSuccess = Utils.findRequiredViewAsType(source, R.id.layout_success, "field 'layoutSuccess'", RelativeLayout.class);
    View view;
    // radio_zhi and radio_wei are each fetched once and serve as both typed field and click
    // target. The field and the listener therefore refer to the same RadioButton.
    view = Utils.findRequiredView(source, R.id.radio_zhi, "field 'radioZhi' and method 'onClick'");
    target.radioZhi = Utils.castView(view, R.id.radio_zhi, "field 'radioZhi'", RadioButton.class);
    viewRadioZhi = view;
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
    // If tv_deposit is missing, this throws IllegalStateException with a message that names the
    // field.
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.radio_wallet, "method 'onClick'");
    viewRadioWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_pay has no field. This listener is the only route into the activity's pay branch.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    viewBtnPay = view;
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
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
    viewTvProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The rows use click and the radio buttons use onClick, matching the two handler methods on
    // the activity.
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
    // Unbinding twice throws. The local copy lets the fields be cleared after the binding is
    // already marked released.
    LeaseDepositChargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSuccess = null;
    target.radioZhi = null;
    target.radioWei = null;
    target.tvDeposit = null;

    // The listeners hold the activity through the captured constructor argument. Each one must be
    // detached, not just the field nulled.
    viewRadioZhi.setOnClickListener(null);
    viewRadioZhi = null;
    viewRadioWei.setOnClickListener(null);
    viewRadioWei = null;
    viewRadioWallet.setOnClickListener(null);
    viewRadioWallet = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewBtnSuccess.setOnClickListener(null);
    viewBtnSuccess = null;
    viewTvProtocol.setOnClickListener(null);
    viewTvProtocol = null;
    viewLayZhifubao.setOnClickListener(null);
    viewLayZhifubao = null;
    viewLayWeixin.setOnClickListener(null);
    viewLayWeixin = null;
  }
}
