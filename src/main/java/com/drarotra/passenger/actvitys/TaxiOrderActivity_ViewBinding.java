/*
 * Fills TaxiOrderActivity's listview and pullToRefreshLayout fields from views found under the
 * given root, and clears them on unbind. setupRefresh, OrderListTask and refreshOrders all
 * dereference these fields, so binding must happen before any of them runs.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class TaxiOrderActivity_ViewBinding implements Unbinder {
  private TaxiOrderActivity target;

  @UiThread
  public TaxiOrderActivity_ViewBinding(TaxiOrderActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxiOrderActivity target = this.target;
    // target is cleared right after this check, so calling unbind a second time throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.pullToRefreshLayout = null;
  }
}
