/*
 * Connects EleCarListActivity's annotated fields and click handlers to the views in its layout.
 * The constructor looks up each view in source and stores it in the activity's field or, for
 * clickable views, in a private field here. Each clickable view also gets a
 * DebouncingOnClickListener that calls click2, toNew or click. unbind reverses all of this: it
 * clears the activity's view fields, removes every listener and drops the stored references. It
 * can run only once per binding.
 */
package com.drarotra.passenger.elecar;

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
import com.drarotra.passenger.WDUnit.unit.HintSideBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public class EleCarListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private EleCarListActivity target;

  /**
   * Clickable views are kept here so that unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View sortView;

  private View priceView;

  private View otherView;

  private View newView;

  private View trucksView;

  private View minibusView;

  private View carView;

  private View secondCarView;

  @UiThread
  public EleCarListActivity_ViewBinding(final EleCarListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or holds
    // another view type. The layout must therefore contain all eight of these views.
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", RelativeLayout.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.hintSideBar = Utils.findRequiredViewAsType(source, R.id.hintSideBar, "field 'hintSideBar'", HintSideBar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    // The three filter tabs share click2, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_sort, "method 'click2'");
    sortView = view;
    // DebouncingOnClickListener ignores a tap that follows too closely on one already handled, so a
    // quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'click2'");
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_other, "method 'click2'");
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click2(v);
      }
    });
    // ll_new has its own handler, toNew, which ignores the view it is given.
    view = Utils.findRequiredView(source, R.id.ll_new, "method 'toNew'");
    newView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toNew();
      }
    });
    // The four category buttons share click, which picks the prod_type by view id.
    view = Utils.findRequiredView(source, R.id.tv_trucks, "method 'click'");
    trucksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_minibus, "method 'click'");
    minibusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car, "method 'click'");
    carView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second_car, "method 'click'");
    secondCarView = view;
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
    EleCarListActivity target = this.target;
    // A second unbind throws an exception instead of doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first, so the check above fails on any later call.
    this.target = null;

    // Only the activity's fields are nulled here. The views themselves stay in the layout.
    target.llParent = null;
    target.tvSort = null;
    target.tvPrice = null;
    target.tvOther = null;
    target.rv = null;
    target.srl = null;
    target.hintSideBar = null;
    target.banner = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // handlers that call back into the activity.
    sortView.setOnClickListener(null);
    sortView = null;
    priceView.setOnClickListener(null);
    priceView = null;
    otherView.setOnClickListener(null);
    otherView = null;
    newView.setOnClickListener(null);
    newView = null;
    trucksView.setOnClickListener(null);
    trucksView = null;
    minibusView.setOnClickListener(null);
    minibusView = null;
    carView.setOnClickListener(null);
    carView = null;
    secondCarView.setOnClickListener(null);
    secondCarView = null;
  }
}
