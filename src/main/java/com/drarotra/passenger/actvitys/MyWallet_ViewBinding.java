/*
 * Connects a MyWallet's view fields and click handler to a view tree, and later undoes that. The
 * constructor looks up each bound id under source and stores the views on the target. The three
 * clickable views each get a DebouncingOnClickListener that forwards to onViewClicked, and they are
 * also kept here so unbind can remove their listeners. unbind nulls the target's fields and those
 * listeners, and may run only once.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class MyWallet_ViewBinding implements Unbinder {
  private MyWallet target;

  /**
   * Kept only so unbind can detach the listener. money and tvYaMoney get no click handler, so they
   * are not kept.
   */
  private View chargemoneyView;

  private View rechargeRecordView;

  private View llYaView;

  @UiThread
  public MyWallet_ViewBinding(MyWallet target, View source) {
    this.target = target;

    View view;
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    // The lookup message names both the field and the method because this one view serves both the
    // chargemoney field and the click handler.
    view = Utils.findRequiredView(source, R.id.chargemoney, "field 'chargemoney' and method 'onViewClicked'");
    target.chargemoney = Utils.castView(view, R.id.chargemoney, "field 'chargemoney'", Button.class);
    chargemoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_record, "field 'tvRechargeRecord' and method 'onViewClicked'");
    target.tvRechargeRecord = Utils.castView(view, R.id.tv_recharge_record, "field 'tvRechargeRecord'", TextView.class);
    rechargeRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYaMoney = Utils.findRequiredViewAsType(source, R.id.tv_ya_money, "field 'tvYaMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ya, "field 'llYa' and method 'onViewClicked'");
    target.llYa = Utils.castView(view, R.id.ll_ya, "field 'llYa'", LinearLayout.class);
    llYaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWallet target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // fields.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.money = null;
    target.chargemoney = null;
    target.tvRechargeRecord = null;
    target.tvYaMoney = null;
    target.llYa = null;

    chargemoneyView.setOnClickListener(null);
    chargemoneyView = null;
    rechargeRecordView.setOnClickListener(null);
    rechargeRecordView = null;
    llYaView.setOnClickListener(null);
    llYaView = null;
  }
}
