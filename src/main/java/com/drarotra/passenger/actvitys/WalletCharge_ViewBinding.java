/*
 * Binder in the ButterKnife pattern for WalletCharge. The constructor looks up the grid and the
 * two status icons into the activity's fields, and wires the WeChat row, the Alipay row and the
 * charge button to onViewClicked. unbind reverses each step and fails if called twice.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class WalletCharge_ViewBinding implements Unbinder {
  private WalletCharge target;

  /**
   * The click sources are kept so unbind can remove their listeners.
   */
  private View wechatLayoutView;

  private View aliLayoutView;

  private View chargeView;

  @UiThread
  public WalletCharge_ViewBinding(WalletCharge target, View source) {
    this.target = target;

    View view;
    // Each required lookup raises an error naming the field or method if the view is missing from
    // the layout or has the wrong type.
    target.recylerview = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'recylerview'", RecyclerView.class);
    target.mWechatImg = Utils.findRequiredViewAsType(source, R.id.wechat_status, "field 'mWechatImg'", ImageView.class);
    target.mAliImg = Utils.findRequiredViewAsType(source, R.id.ali_status, "field 'mAliImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wechat_layout, "method 'onViewClicked'");
    wechatLayoutView = view;
    // The debouncing listener ignores clicks that follow too closely, which keeps a double tap
    // from starting two RechargeTasks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ali_layout, "method 'onViewClicked'");
    aliLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge, "method 'onViewClicked'");
    chargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletCharge target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylerview = null;
    target.mWechatImg = null;
    target.mAliImg = null;

    // Removing the listeners stops the views from holding callbacks into the activity after
    // unbind.
    wechatLayoutView.setOnClickListener(null);
    wechatLayoutView = null;
    aliLayoutView.setOnClickListener(null);
    aliLayoutView = null;
    chargeView.setOnClickListener(null);
    chargeView = null;
  }
}
