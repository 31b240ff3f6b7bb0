/*
 * Connects CarLeaseDetailActivity to its layout. The constructor sets the banner, label, store
 * image and trunk row fields from the source view. It attaches debouncing click listeners on back,
 * share, cancel and use-now, and all of them forward to onViewClicked, which switches on the view
 * id. The four clickable views are kept so that unbind can remove those listeners. unbind nulls
 * every field the constructor set and throws if it is called a second time.
 */
package com.drarotra.passenger.lease;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;
import com.stx.xhb.xbanner.XBanner;

public class CarLeaseDetailActivity_ViewBinding implements Unbinder {
  private CarLeaseDetailActivity target;

  /**
   * These four references exist only for unbind; the activity never sees them.
   */
  private View ivBackView;

  private View ivShareView;

  private View btCancelView;

  private View btUseNowView;

  @UiThread
  public CarLeaseDetailActivity_ViewBinding(final CarLeaseDetailActivity target, View source) {
    this.target = target;

    View view;
    // Assignments follow the activity's bound fields one for one. Adding a bound field there means
    // adding a line here and a matching null in unbind.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tv8'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'tv9'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv_10, "field 'tv10'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv_11, "field 'tv11'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv_12, "field 'tv12'", TextView.class);
    target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv_13, "field 'tv13'", TextView.class);
    target.tv14 = Utils.findRequiredViewAsType(source, R.id.tv_14, "field 'tv14'", TextView.class);
    target.tv14Title = Utils.findRequiredViewAsType(source, R.id.tv_14_title, "field 'tv14Title'", TextView.class);
    target.tv15 = Utils.findRequiredViewAsType(source, R.id.tv_15, "field 'tv15'", TextView.class);
    target.tv15Title = Utils.findRequiredViewAsType(source, R.id.tv_15_title, "field 'tv15Title'", TextView.class);
    target.tv16 = Utils.findRequiredViewAsType(source, R.id.tv_16, "field 'tv16'", TextView.class);
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.tv17 = Utils.findRequiredViewAsType(source, R.id.tv_17, "field 'tv17'", TextView.class);
    target.tv19 = Utils.findRequiredViewAsType(source, R.id.tv_19, "field 'tv19'", TextView.class);
    target.tv20 = Utils.findRequiredViewAsType(source, R.id.tv_20, "field 'tv20'", TextView.class);
    target.ll_tv9 = Utils.findRequiredViewAsType(source, R.id.ll_tv9, "field 'll_tv9'", LinearLayout.class);
    // Each clickable view gets its own listener instance, but all of them pass the clicked view on
    // so that onViewClicked can tell back, share, cancel and use-now apart.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onViewClicked'");
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_use_now, "method 'onViewClicked'");
    btUseNowView = view;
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
    CarLeaseDetailActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references into the view tree once unbinding is
    // done.
    target.banner = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tv12 = null;
    target.tv13 = null;
    target.tv14 = null;
    target.tv14Title = null;
    target.tv15 = null;
    target.tv15Title = null;
    target.tv16 = null;
    target.ivStore = null;
    target.tv17 = null;
    target.tv19 = null;
    target.tv20 = null;
    target.ll_tv9 = null;

    // Listeners are removed before the references are cleared, because afterwards these views are
    // no longer reachable from this object.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btUseNowView.setOnClickListener(null);
    btUseNowView = null;
  }
}
