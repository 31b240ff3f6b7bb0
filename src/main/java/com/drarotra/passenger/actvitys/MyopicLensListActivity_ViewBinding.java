/*
 * Fills the activity's eight view fields with views looked up by id in the given source, and sets
 * them all back to null on unbind.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class MyopicLensListActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after the first unbind, which marks the bindings as cleared.
   */
  private MyopicLensListActivity target;

  @UiThread
  public MyopicLensListActivity_ViewBinding(MyopicLensListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error.
    target.page_skip_button = Utils.findRequiredViewAsType(source, R.id.page_skip_button, "field 'page_skip_button'", TextView.class);
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.rl_drawer_content = Utils.findRequiredViewAsType(source, R.id.rl_drawer_content, "field 'rl_drawer_content'", RelativeLayout.class);
    target.selecttype = Utils.findRequiredViewAsType(source, R.id.selecttype, "field 'selecttype'", RelativeLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.rv_brand_name = Utils.findRequiredViewAsType(source, R.id.rv_brand_name, "field 'rv_brand_name'", RecyclerView.class);
    target.rv_color_name = Utils.findRequiredViewAsType(source, R.id.rv_color_name, "field 'rv_color_name'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyopicLensListActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.page_skip_button = null;
    target.drawer_layout = null;
    target.rl_drawer_content = null;
    target.selecttype = null;
    target.listview = null;
    target.pullToRefreshLayout = null;
    target.rv_brand_name = null;
    target.rv_color_name = null;
  }
}
