/*
 * Wires CarDetailActivity to its layout. The constructor looks up the banner into the activity's
 * field and attaches debounced click listeners that call the share and buy methods, keeping both
 * views so unbind can detach them. unbind may run once; it clears the target, the banner field and
 * both listeners.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;
import com.stx.xhb.xbanner.XBanner;

public class CarDetailActivity_ViewBinding implements Unbinder {
  private CarDetailActivity target;

  private View viewPageSkipImg;

  private View viewBtnBuy;

  @UiThread
  public CarDetailActivity_ViewBinding(final CarDetailActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is absent from the source view, with the quoted
    // text naming the field or method.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    view = Utils.findRequiredView(source, R.id.page_skip_img, "method 'onViewClicked'");
    viewPageSkipImg = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not open two
    // share sheets or popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onBtnClick'");
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailActivity target = this.target;
    // A second unbind throws because the first one nulls target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.banner = null;

    viewPageSkipImg.setOnClickListener(null);
    viewPageSkipImg = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
  }
}
