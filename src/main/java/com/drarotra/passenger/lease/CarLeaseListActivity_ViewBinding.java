/*
 * Binds CarLeaseListActivity's views into its fields and sends clicks on the three filter tabs
 * (ll_sort, ll_price and ll_other) to the activity's click method through ButterKnife's
 * DebouncingOnClickListener. The constructor does all of the binding at once. unbind nulls the
 * fields and detaches the three listeners, and it can run only once.
 */
package com.drarotra.passenger.lease;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.unit.HintSideBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CarLeaseListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind. Null there means the binding was already released, so a second call
   * throws IllegalStateException.
   */
  private CarLeaseListActivity target;

  /**
   * This and the following two fields hold the tab views only so unbind can remove the listeners
   * set on them.
   */
  private View viewLlSort;

  private View viewLlPrice;

  private View viewLlOther;

  @UiThread
  public CarLeaseListActivity_ViewBinding(final CarLeaseListActivity target, View source) {
    this.target = target;

    View view;
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.hintSideBar = Utils.findRequiredViewAsType(source, R.id.hintSideBar, "field 'hintSideBar'", HintSideBar.class);
    // The tabs are click-only, with no field bound for them. All three reach the same click
    // method, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_sort, "method 'click'");
    viewLlSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'click'");
    viewLlPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_other, "method 'click'");
    viewLlOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarLeaseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.listview = null;
    target.llParent = null;
    target.tvSort = null;
    target.tvPrice = null;
    target.tvOther = null;
    target.tvStoreName = null;
    target.hintSideBar = null;

    // Listeners are removed before the stored views are dropped. Each listener captures the
    // activity and would otherwise keep calling click on it after unbinding.
    viewLlSort.setOnClickListener(null);
    viewLlSort = null;
    viewLlPrice.setOnClickListener(null);
    viewLlPrice = null;
    viewLlOther.setOnClickListener(null);
    viewLlOther = null;
  }
}
