/*
 * Connects GlassesStore to its layout. listview, swipeRefreshLayout, top and banner are assigned
 * from the source view. The rl_myopic_lens and rl_sun_glasses views each get a debouncing listener
 * that forwards to onViewClicked, which tells them apart by view id. unbind nulls the target
 * first, so a second call throws IllegalStateException, then clears the four fields and both
 * listeners.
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

public class GlassesStore_ViewBinding implements Unbinder {
  private GlassesStore target;

  /**
   * Both tile views are kept so unbind can remove their listeners.
   */
  private View myopicLensView;

  private View sunGlassesView;

  @UiThread
  public GlassesStore_ViewBinding(final GlassesStore target, View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoScrollRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", FrameLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    view = Utils.findRequiredView(source, R.id.rl_myopic_lens, "method 'onViewClicked'");
    myopicLensView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The second tile forwards to the same handler; onViewClicked switches on the clicked view's
    // id.
    view = Utils.findRequiredView(source, R.id.rl_sun_glasses, "method 'onViewClicked'");
    sunGlassesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GlassesStore target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before the fields are reset, so any
    // later unbind fails fast.
    this.target = null;

    target.listview = null;
    target.swipeRefreshLayout = null;
    target.top = null;
    target.banner = null;

    myopicLensView.setOnClickListener(null);
    myopicLensView = null;
    sunGlassesView.setOnClickListener(null);
    sunGlassesView = null;
  }
}
