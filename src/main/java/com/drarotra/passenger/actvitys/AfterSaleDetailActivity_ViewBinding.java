/*
 * Binds the after-sale detail screen's views into fields of an AfterSaleDetailActivity and wires
 * one clickable row to its click handler, then undoes both in unbind. The constructor looks up
 * each view by id under the given root view and assigns it to the activity. A missing id or a view
 * of the wrong type fails at once. unbind clears those fields and detaches the listener, and it
 * may run only once per binding because a second call throws.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class AfterSaleDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private AfterSaleDetailActivity target;

  /**
   * Kept so unbind can still reach the phone row and detach its click listener after the
   * activity's fields are cleared.
   */
  private View viewRlPhone;

  @UiThread
  public AfterSaleDetailActivity_ViewBinding(AfterSaleDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no such id or the view is not a TextView, so a
    // layout lacking any of these ids fails here at bind time rather than later on use.
    target.refund_time = Utils.findRequiredViewAsType(source, R.id.refund_time, "field 'refund_time'", TextView.class);
    target.refund_reason = Utils.findRequiredViewAsType(source, R.id.refund_reason, "field 'refund_reason'", TextView.class);
    target.apply_time = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'apply_time'", TextView.class);
    target.order_no_group = Utils.findRequiredViewAsType(source, R.id.order_no_group, "field 'order_no_group'", TextView.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
    target.store_name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'store_name'", TextView.class);
    target.refund_status = Utils.findRequiredViewAsType(source, R.id.refund_status, "field 'refund_status'", TextView.class);
    target.iv_small_pic = Utils.findRequiredViewAsType(source, R.id.iv_small_pic, "field 'iv_small_pic'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.pro_price = Utils.findRequiredViewAsType(source, R.id.pro_price, "field 'pro_price'", TextView.class);
    target.refund_sum = Utils.findRequiredViewAsType(source, R.id.refund_sum, "field 'refund_sum'", TextView.class);
    // The description string names the bound method in the error raised when rl_phone is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'click'");
    viewRlPhone = view;
    // DebouncingOnClickListener suppresses near-simultaneous repeat clicks, so target.click runs
    // once for a burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleDetailActivity target = this.target;
    // The field is read into a local and then nulled, so a second unbind throws here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refund_time = null;
    target.refund_reason = null;
    target.apply_time = null;
    target.order_no_group = null;
    target.tel = null;
    target.store_name = null;
    target.refund_status = null;
    target.iv_small_pic = null;
    target.tv_title = null;
    target.tv_type = null;
    target.pro_price = null;
    target.refund_sum = null;

    // Removing the listener drops the anonymous class that holds a reference to the activity.
    viewRlPhone.setOnClickListener(null);
    viewRlPhone = null;
  }
}
