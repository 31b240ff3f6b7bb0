/*
 * Connects DateWheelPickDialog's annotated fields and click method to views in an inflated layout.
 * The constructor looks up each required view by id, failing with a message that names the field
 * or method if a view is missing. It then stores the title and three wheels on the target and
 * routes clicks on both buttons to target.click. unbind reverses this and may run only once.
 */
package com.drarotra.passenger.WDUnit.unit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.aigestudio.wheelpicker.widgets.WheelMonthPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;
import com.drarotra.passenger.R;

public class DateWheelPickDialog_ViewBinding implements Unbinder {
  private DateWheelPickDialog target;

  /**
   * Kept so unbind can detach the listeners.
   */
  private View llCancel;

  private View llFinish;

  @UiThread
  public DateWheelPickDialog_ViewBinding(DateWheelPickDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.wyp = Utils.findRequiredViewAsType(source, R.id.wyp, "field 'wyp'", WheelYearPicker.class);
    target.wmp = Utils.findRequiredViewAsType(source, R.id.wmp, "field 'wmp'", WheelMonthPicker.class);
    target.wdp = Utils.findRequiredViewAsType(source, R.id.wdp, "field 'wdp'", WheelDayPicker.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'click'");
    llCancel = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'click'");
    llFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DateWheelPickDialog target = this.target;
    // Nulling target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.wyp = null;
    target.wmp = null;
    target.wdp = null;

    llCancel.setOnClickListener(null);
    llCancel = null;
    llFinish.setOnClickListener(null);
    llFinish = null;
  }
}
