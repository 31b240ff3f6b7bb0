package com.drarotra.passenger.lease;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;
import com.stx.xhb.xbanner.XBanner;

/**
 * Connects CarDetailTmpActivity's banner field and its three click handlers to views found in a
 * source view, and removes them again in unbind. Each clickable view is kept in a field so that
 * unbind can clear its listener.
 */
public class CarDetailTmpActivity_ViewBinding implements Unbinder {
  private CarDetailTmpActivity target;

  private View pageSkipImgView;

  private View cancelView;

  private View confirmView;

  @UiThread
  public CarDetailTmpActivity_ViewBinding(final CarDetailTmpActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    view = Utils.findRequiredView(source, R.id.page_skip_img, "method 'onViewClicked'");
    pageSkipImgView = view;
    // Debouncing listeners forward clicks to the activity. The share image calls onViewClicked;
    // cancel and confirm both call onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailTmpActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;

    pageSkipImgView.setOnClickListener(null);
    pageSkipImgView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
