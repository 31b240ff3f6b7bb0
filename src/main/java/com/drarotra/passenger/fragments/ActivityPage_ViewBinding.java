/*
 * Connects an ActivityPage to its layout: the constructor finds both views in source and stores
 * them in the page's fields; unbind, allowed once, nulls them and the binder's own link to the
 * page.
 */
package com.drarotra.passenger.fragments;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

/**
 * Binder for ActivityPage: it fills the refresh layout and the list. unbind clears them.
 */
public class ActivityPage_ViewBinding implements Unbinder {
  private ActivityPage target;

  @UiThread
  public ActivityPage_ViewBinding(ActivityPage target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent from source or the view has another type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPage target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.listview = null;
  }
}
