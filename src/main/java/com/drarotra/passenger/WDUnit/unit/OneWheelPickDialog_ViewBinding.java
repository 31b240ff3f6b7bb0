/*
 * Attaches OneWheelPickDialog's title view, wheel and click handler to a layout. The constructor
 * finds each required view by id, stores the two views on the target and sends clicks from both
 * buttons to target.click through debouncing listeners. unbind nulls those fields and listeners
 * and throws if called a second time.
 */
package com.drarotra.passenger.WDUnit.unit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.drarotra.passenger.R;

public class OneWheelPickDialog_ViewBinding implements Unbinder {
  private OneWheelPickDialog target;

  /**
   * Held so unbind can remove the listeners.
   */
  private View llCancel;

  private View llFinish;

  @UiThread
  public OneWheelPickDialog_ViewBinding(OneWheelPickDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.wp = Utils.findRequiredViewAsType(source, R.id.wp, "field 'wp'", WheelPicker.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'click'");
    llCancel = view;
    // Both buttons share one handler, which branches on the view id.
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
    OneWheelPickDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.wp = null;

    llCancel.setOnClickListener(null);
    llCancel = null;
    llFinish.setOnClickListener(null);
    llFinish = null;
  }
}
