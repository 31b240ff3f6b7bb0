/*
 * Connects AddAddressActivity's annotated fields to views found under the source view, and sends
 * clicks on the default toggle, delete, region and submit views to its onClick. Every view that
 * gets a listener is also kept in a field here, so that unbind can detach the listener. unbind
 * clears the activity's view fields and these listeners.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;
import com.drarotra.passenger.widgets.MClearEditText;

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a second unbind call checks this field.
   */
  private AddAddressActivity target;

  private View ivDefView;

  private View tvDeleteView;

  private View rlRegionView;

  private View tvSubmitView;

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_def, "field 'iv_def' and method 'onClick'");
    target.iv_def = Utils.castView(view, R.id.iv_def, "field 'iv_def'", ImageView.class);
    ivDefView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", MClearEditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", MClearEditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", MClearEditText.class);
    target.t_region = Utils.findRequiredViewAsType(source, R.id.t_region, "field 't_region'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_region, "field 'rl_region' and method 'onClick'");
    target.rl_region = Utils.castView(view, R.id.rl_region, "field 'rl_region'", RelativeLayout.class);
    rlRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit view gets a click listener but has no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target is cleared first, so a repeated call throws IllegalStateException instead of clearing
   * the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_def = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.t_region = null;
    target.tv_delete = null;
    target.rl_region = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    ivDefView.setOnClickListener(null);
    ivDefView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    rlRegionView.setOnClickListener(null);
    rlRegionView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
