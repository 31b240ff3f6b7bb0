/*
 * Wires the tv_confirm view of CarLeaseIdentityActivity to its onClick through a debouncing
 * listener and removes that listener on unbind; no fields of the activity are filled.
 */
package com.drarotra.passenger.lease;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class CarLeaseIdentityActivity_ViewBinding implements Unbinder {
  private CarLeaseIdentityActivity target;

  /**
   * Kept only so unbind can clear the listener.
   */
  private View viewTvConfirm;

  @UiThread
  public CarLeaseIdentityActivity_ViewBinding(final CarLeaseIdentityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarLeaseIdentityActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
