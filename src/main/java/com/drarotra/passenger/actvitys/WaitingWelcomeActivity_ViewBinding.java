/*
 * Connects WaitingWelcomeActivity to its layout: the four display fields are looked up by id, and
 * lay100, pick_up and iv_phone send clicks to the activity's single onClick. Each lookup throws if
 * its view is missing. The three clickable views are kept so unbind can detach their listeners and
 * clear every reference.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class WaitingWelcomeActivity_ViewBinding implements Unbinder {
  private WaitingWelcomeActivity target;

  private View lay100View;

  private View pickUpView;

  private View phoneView;

  @UiThread
  public WaitingWelcomeActivity_ViewBinding(final WaitingWelcomeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type. The quoted text names the field in
    // that error.
    target.iv_drivers = Utils.findRequiredViewAsType(source, R.id.iv_drivers, "field 'iv_drivers'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_driver_info = Utils.findRequiredViewAsType(source, R.id.tv_driver_info, "field 'tv_driver_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay100, "method 'onClick'");
    lay100View = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_up, "method 'onClick'");
    pickUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    WaitingWelcomeActivity target = this.target;
    // The target is cleared at the start of unbind, so a second call fails here rather than
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_drivers = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_driver_info = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // activity.
    lay100View.setOnClickListener(null);
    lay100View = null;
    pickUpView.setOnClickListener(null);
    pickUpView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
