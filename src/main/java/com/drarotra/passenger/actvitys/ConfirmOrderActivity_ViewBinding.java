/*
 * Wires ConfirmOrderActivity's view fields and click handlers from an inflated view tree, and
 * removes them again. The constructor looks up each required view by id, casts it into the
 * activity's package-visible fields and puts debouncing click listeners on the three clickable
 * views, each forwarding to onViewClicked. Those three views are kept in private fields so unbind
 * can detach their listeners after clearing the activity's fields.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  /**
   * Views that received listeners, kept only so unbind can remove them.
   */
  private View tvAddAddress;

  private View rlAddressInfo;

  private View btnConfirm;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, and the text argument names
    // the field in that error.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.rv_shop = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'rv_shop'", RecyclerView.class);
    target.tv_all_sum = Utils.findRequiredViewAsType(source, R.id.tv_all_sum, "field 'tv_all_sum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tv_add_address' and method 'onViewClicked'");
    target.tv_add_address = Utils.castView(view, R.id.tv_add_address, "field 'tv_add_address'", TextView.class);
    tvAddAddress = view;
    // The debouncing listener drops taps that come in quick succession before forwarding them to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address_info, "field 'rl_address_info' and method 'onViewClicked'");
    target.rl_address_info = Utils.castView(view, R.id.rl_address_info, "field 'rl_address_info'", RelativeLayout.class);
    rlAddressInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_confirm has no field in the activity, only a click handler, so it is looked up without a
    // cast.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.rv_shop = null;
    target.tv_all_sum = null;
    target.tv_add_address = null;
    target.rl_address_info = null;

    // Removing the listeners stops the views from calling into an activity whose fields are
    // already null.
    tvAddAddress.setOnClickListener(null);
    tvAddAddress = null;
    rlAddressInfo.setOnClickListener(null);
    rlAddressInfo = null;
    btnConfirm.setOnClickListener(null);
    btnConfirm = null;
  }
}
