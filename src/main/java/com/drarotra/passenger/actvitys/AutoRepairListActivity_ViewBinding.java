/*
 * Binds AutoRepairListActivity's list view and pull-to-refresh layout by id at construction and
 * clears them in unbind. A lookup fails at once if an id is missing or the view has the wrong
 * type.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class AutoRepairListActivity_ViewBinding implements Unbinder {
  private AutoRepairListActivity target;

  @UiThread
  public AutoRepairListActivity_ViewBinding(AutoRepairListActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoRepairListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing the fields again.
    this.target = null;

    target.listview = null;
    target.pullToRefreshLayout = null;
  }
}
