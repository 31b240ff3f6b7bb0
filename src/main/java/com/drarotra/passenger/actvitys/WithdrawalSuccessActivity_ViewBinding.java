/*
 * Binder for WithdrawalSuccessActivity. lay100 is both a bound LinearLayout field and a click
 * source, while btn_start is only a click source. Both call onClick through debouncing listeners.
 * The views are kept so unbind can remove their listeners, and unbind throws if called twice.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class WithdrawalSuccessActivity_ViewBinding implements Unbinder {
  private WithdrawalSuccessActivity target;

  private View lay100View;

  private View startButtonView;

  @UiThread
  public WithdrawalSuccessActivity_ViewBinding(WithdrawalSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lay100, "field 'lay100' and method 'onClick'");
    // castView checks that the view found for lay100 is a LinearLayout before storing it in the
    // field.
    target.lay100 = Utils.castView(view, R.id.lay100, "field 'lay100'", LinearLayout.class);
    lay100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_start has no field in the activity and only receives a click listener.
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'onClick'");
    startButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lay100 = null;

    // Removing the listeners stops both views from calling back into the activity after unbind.
    lay100View.setOnClickListener(null);
    lay100View = null;
    startButtonView.setOnClickListener(null);
    startButtonView = null;
  }
}
