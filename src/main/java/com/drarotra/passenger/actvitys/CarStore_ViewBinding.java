/*
 * Connects CarStore's layout to the activity. The constructor looks up four views by id and
 * assigns them to CarStore's fields, failing if a view is missing or of the wrong type. It gives
 * four tile views a debounced click listener that forwards to onViewClicked. unbind undoes both
 * steps and may run only once.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;
import com.drarotra.passenger.ui.NoScrollRecyclerView;
import com.stx.xhb.xbanner.XBanner;

public class CarStore_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a second
   * call.
   */
  private CarStore target;

  /**
   * Each tile view is kept so that unbind can detach its listener later.
   */
  private View viewCarEle;

  private View viewCarRepair;

  private View viewCarWash;

  private View viewHomeNear;

  @UiThread
  public CarStore_ViewBinding(final CarStore target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is absent or has
    // another type.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoScrollRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", FrameLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    view = Utils.findRequiredView(source, R.id.rl_car_ele, "method 'onViewClicked'");
    viewCarEle = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick double
    // tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car_repair, "method 'onViewClicked'");
    viewCarRepair = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car_wash, "method 'onViewClicked'");
    viewCarWash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_near, "method 'onViewClicked'");
    viewHomeNear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarStore target = this.target;
    // A second call throws instead of silently re-clearing fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.swipeRefreshLayout = null;
    target.top = null;
    target.banner = null;

    // Removing the listeners means these views no longer refer back to the activity through them.
    viewCarEle.setOnClickListener(null);
    viewCarEle = null;
    viewCarRepair.setOnClickListener(null);
    viewCarRepair = null;
    viewCarWash.setOnClickListener(null);
    viewCarWash = null;
    viewHomeNear.setOnClickListener(null);
    viewHomeNear = null;
  }
}
