/*
 * Binds the SwipeRefreshLayout with id swipeRefreshLayout and the ListView with id listview into
 * MyBuildeStation's fields of the same names, and nulls both on unbind. The one-argument
 * constructor searches the activity's decor view.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class MyBuildeStation_ViewBinding implements Unbinder {
  private MyBuildeStation target;

  @UiThread
  public MyBuildeStation_ViewBinding(MyBuildeStation target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBuildeStation_ViewBinding(MyBuildeStation target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent under the root or the view has another type, so a
    // layout change must keep both ids and types.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBuildeStation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.listview = null;
  }
}
