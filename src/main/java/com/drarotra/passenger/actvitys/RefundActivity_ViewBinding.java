/*
 * Binds RefundActivity's ten view fields to views under a root view, and routes clicks on
 * btn_refund, rl_refund and rl_sales_return to onViewClicked, which tells them apart by id. The
 * three clickable views are kept so unbind can remove their listeners. unbind clears every field
 * and listener, and throws if it is called a second time.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;
import com.drarotra.passenger.widgets.MClearEditText;

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  private View btnRefundView;

  private View rlRefundView;

  private View rlSalesReturnView;

  @UiThread
  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view has a different type, so
    // a layout mismatch fails here rather than later.
    target.iv_small_pic = Utils.findRequiredViewAsType(source, R.id.iv_small_pic, "field 'iv_small_pic'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.iv_refund = Utils.findRequiredViewAsType(source, R.id.iv_refund, "field 'iv_refund'", ImageView.class);
    target.sales_return = Utils.findRequiredViewAsType(source, R.id.sales_return, "field 'sales_return'", ImageView.class);
    target.reson = Utils.findRequiredViewAsType(source, R.id.reson, "field 'reson'", MClearEditText.class);
    target.prince = Utils.findRequiredViewAsType(source, R.id.prince, "field 'prince'", MClearEditText.class);
    target.tv_max = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tv_max'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

    // All three clickable views forward to the same method, so a new button id also needs a case
    // in onViewClicked's switch.
    view = Utils.findRequiredView(source, R.id.btn_refund, "method 'onViewClicked'");
    btnRefundView = view;
    // The debouncing wrapper drops rapid repeat taps, which limits duplicate submits from the
    // refund button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.rl_refund, "method 'onViewClicked'");
    rlRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.rl_sales_return, "method 'onViewClicked'");
    rlSalesReturnView = view;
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
    RefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a repeated unbind stops at the guard above.
    this.target = null;

    target.iv_small_pic = null;
    target.tv_title = null;
    target.tv_type = null;
    target.tv_price = null;
    target.iv_refund = null;
    target.sales_return = null;
    target.reson = null;
    target.prince = null;
    target.tv_max = null;
    target.recyclerView = null;

    // Removing the listeners drops the views' references to the activity.
    btnRefundView.setOnClickListener(null);
    btnRefundView = null;
    rlRefundView.setOnClickListener(null);
    rlRefundView = null;
    rlSalesReturnView.setOnClickListener(null);
    rlSalesReturnView = null;
  }
}
