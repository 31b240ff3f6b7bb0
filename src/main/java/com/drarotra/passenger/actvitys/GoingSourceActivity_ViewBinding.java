/*
 * Connects GoingSourceActivity's fields to the views in its layout and routes taps on the phone
 * icon to its onClick; unbind reverses every assignment so the activity no longer holds those
 * views.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GoingSourceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null afterwards marks the bindings as released.
   */
  private GoingSourceActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View phoneView;

  @UiThread
  public GoingSourceActivity_ViewBinding(final GoingSourceActivity target, View source) {
    this.target = target;

    View view;
    target.lay100 = Utils.findRequiredViewAsType(source, R.id.lay100, "field 'lay100'", LinearLayout.class);
    target.iv_drivers = Utils.findRequiredViewAsType(source, R.id.iv_drivers, "field 'iv_drivers'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_driver_info = Utils.findRequiredViewAsType(source, R.id.tv_driver_info, "field 'tv_driver_info'", TextView.class);
    // findRequiredView throws if the phone icon is missing from the layout; ButterKnife's
    // DebouncingOnClickListener forwards each accepted tap to target.onClick.
    view = Utils.findRequiredView(source, R.id.iv_phone, "method 'onClick'");
    phoneView = view;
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
    GoingSourceActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.lay100 = null;
    target.iv_drivers = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_driver_info = null;

    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
