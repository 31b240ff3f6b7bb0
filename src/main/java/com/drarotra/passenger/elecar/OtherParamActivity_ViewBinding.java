/*
 * Wires OtherParamActivity's annotated fields to the views under a given root, attaches two click
 * handlers, and later undoes that work. The constructor assigns every field from source and keeps
 * references to the two clickable views. unbind nulls the fields and detaches those listeners.
 * Each instance is built once per target, and unbind may be called only once.
 */
package com.drarotra.passenger.elecar;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class OtherParamActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the bindings as already released.
   */
  private OtherParamActivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View chooseBsView;

  private View confirmView;

  @UiThread
  public OtherParamActivity_ViewBinding(final OtherParamActivity target, View source) {
    this.target = target;

    // Reused for the two views that carry click handlers.
    View view;
    target.etL = Utils.findRequiredViewAsType(source, R.id.et_l, "field 'etL'", EditText.class);
    target.etW = Utils.findRequiredViewAsType(source, R.id.et_w, "field 'etW'", EditText.class);
    target.etH = Utils.findRequiredViewAsType(source, R.id.et_h, "field 'etH'", EditText.class);
    target.etMaxSpeed = Utils.findRequiredViewAsType(source, R.id.et_max_speed, "field 'etMaxSpeed'", EditText.class);
    target.etQg = Utils.findRequiredViewAsType(source, R.id.et_qg, "field 'etQg'", EditText.class);
    target.etBqg = Utils.findRequiredViewAsType(source, R.id.et_bqg, "field 'etBqg'", EditText.class);
    target.etWb = Utils.findRequiredViewAsType(source, R.id.et_wb, "field 'etWb'", EditText.class);
    target.etFg = Utils.findRequiredViewAsType(source, R.id.et_fg, "field 'etFg'", EditText.class);
    target.etTr = Utils.findRequiredViewAsType(source, R.id.et_tr, "field 'etTr'", EditText.class);
    // tv_bs is both a bound field and the trigger for chooseBs, so it is looked up once and the
    // same view receives both the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.tv_bs, "field 'tvBs' and method 'chooseBs'");
    target.tvBs = Utils.castView(view, R.id.tv_bs, "field 'tvBs'", TextView.class);
    chooseBsView = view;
    // The debouncing listener ignores a rapid repeat tap, so a double tap opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseBs();
      }
    });
    target.etSn = Utils.findRequiredViewAsType(source, R.id.et_sn, "field 'etSn'", EditText.class);
    target.etVlc = Utils.findRequiredViewAsType(source, R.id.et_vlc, "field 'etVlc'", EditText.class);
    target.etGp = Utils.findRequiredViewAsType(source, R.id.et_gp, "field 'etGp'", EditText.class);
    target.etCs = Utils.findRequiredViewAsType(source, R.id.et_cs, "field 'etCs'", EditText.class);
    target.etSm = Utils.findRequiredViewAsType(source, R.id.et_sm, "field 'etSm'", EditText.class);
    target.etAi = Utils.findRequiredViewAsType(source, R.id.et_ai, "field 'etAi'", EditText.class);
    target.llSecondCarInfo = Utils.findRequiredViewAsType(source, R.id.ll_second_car_info, "field 'llSecondCarInfo'", LinearLayout.class);
    target.etFactory = Utils.findRequiredViewAsType(source, R.id.et_factory, "field 'etFactory'", EditText.class);
    target.etModuleNumber = Utils.findRequiredViewAsType(source, R.id.et_module_number, "field 'etModuleNumber'", EditText.class);
    target.etMillion = Utils.findRequiredViewAsType(source, R.id.et_million, "field 'etMillion'", EditText.class);
    target.etFastRechargeTime = Utils.findRequiredViewAsType(source, R.id.et_fast_recharge_time, "field 'etFastRechargeTime'", EditText.class);
    target.etSlowRechargeTime = Utils.findRequiredViewAsType(source, R.id.et_slow_recharge_time, "field 'etSlowRechargeTime'", EditText.class);
    target.etMaxPower = Utils.findRequiredViewAsType(source, R.id.et_max_power, "field 'etMaxPower'", EditText.class);
    target.etMinClearance = Utils.findRequiredViewAsType(source, R.id.et_min_clearance, "field 'etMinClearance'", EditText.class);
    target.etCarWeight = Utils.findRequiredViewAsType(source, R.id.et_car_weight, "field 'etCarWeight'", EditText.class);
    // bt_confirm has no field; it is looked up only to route its taps to click, which submits the
    // form.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'click'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the field is cleared, so its views can still be
    // nulled afterwards.
    OtherParamActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etL = null;
    target.etW = null;
    target.etH = null;
    target.etMaxSpeed = null;
    target.etQg = null;
    target.etBqg = null;
    target.etWb = null;
    target.etFg = null;
    target.etTr = null;
    target.tvBs = null;
    target.etSn = null;
    target.etVlc = null;
    target.etGp = null;
    target.etCs = null;
    target.etSm = null;
    target.etAi = null;
    target.llSecondCarInfo = null;
    target.etFactory = null;
    target.etModuleNumber = null;
    target.etMillion = null;
    target.etFastRechargeTime = null;
    target.etSlowRechargeTime = null;
    target.etMaxPower = null;
    target.etMinClearance = null;
    target.etCarWeight = null;

    // Removing the listeners drops the anonymous handlers that captured target, so these views no
    // longer reach the activity.
    chooseBsView.setOnClickListener(null);
    chooseBsView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
