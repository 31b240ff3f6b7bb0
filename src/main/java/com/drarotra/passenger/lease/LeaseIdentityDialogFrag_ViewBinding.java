/*
 * Attaches debounced click listeners from LeaseIdentityDialogFrag's cancel and confirm views to
 * its onClick. Both views are kept so unbind can detach them.
 */
package com.drarotra.passenger.lease;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class LeaseIdentityDialogFrag_ViewBinding implements Unbinder {
  private LeaseIdentityDialogFrag target;

  private View viewTvCancel;

  private View viewTvConfirm;

  @UiThread
  public LeaseIdentityDialogFrag_ViewBinding(LeaseIdentityDialogFrag target, View source) {
    this.target = target;

    View view;
    // Both ids must exist in the dialog's content view; a missing one throws IllegalStateException
    // during binding.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewTvConfirm = view;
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
    // No fields of the fragment need nulling, so target is cleared directly without a local copy.
    // A second call still throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
