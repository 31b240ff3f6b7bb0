/*
 * Connects ConfirmTaxiActivity to its layout. The constructor finds tv_num and attaches debouncing
 * click listeners to lay100 and btn_cancel, and both call target.onClick. A missing required view
 * makes the lookup throw. The two views are kept in fields only so unbind can detach their
 * listeners. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class ConfirmTaxiActivity_ViewBinding implements Unbinder {
  private ConfirmTaxiActivity target;

  private View lay100View;

  private View btnCancelView;

  @UiThread
  public ConfirmTaxiActivity_ViewBinding(final ConfirmTaxiActivity target, View source) {
    this.target = target;

    View view;
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay100, "method 'onClick'");
    lay100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmTaxiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_num = null;

    lay100View.setOnClickListener(null);
    lay100View = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
