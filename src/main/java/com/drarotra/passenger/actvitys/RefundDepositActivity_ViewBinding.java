/*
 * Connects the confirm button's clicks to onViewClicked through a debouncing listener and detaches
 * that listener on unbind, releasing the activity reference.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class RefundDepositActivity_ViewBinding implements Unbinder {
  private RefundDepositActivity target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View view;

  @UiThread
  public RefundDepositActivity_ViewBinding(final RefundDepositActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view.setOnClickListener(null);
    view = null;
  }
}
