/*
 * Connects CarSeacherActivity's annotated fields and click handler to views under a source view.
 * The constructor looks up the edit text, recycler view and pull-to-refresh layout by id into the
 * target's fields, and wraps both buttons in DebouncingOnClickListener instances that forward to
 * onViewClicked. unbind reverses this once, nulling the fields and listeners; calling it again
 * throws IllegalStateException.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;
import com.drarotra.passenger.widgets.MClearEditText;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class CarSeacherActivity_ViewBinding implements Unbinder {
  private CarSeacherActivity target;

  /**
   * The button views are kept so that unbind can detach their listeners.
   */
  private View backButtonView;

  private View searchButtonView;

  @UiThread
  public CarSeacherActivity_ViewBinding(final CarSeacherActivity target, View source) {
    this.target = target;

    View view;
    target.seacher = Utils.findRequiredViewAsType(source, R.id.seacher, "field 'seacher'", MClearEditText.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    searchButtonView = view;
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
    CarSeacherActivity target = this.target;
    // A null target marks an instance that has already been unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seacher = null;
    target.listview = null;
    target.pullToRefreshLayout = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
