/*
 * Connects a PullDownWindow to its inflated layout. The constructor looks up each needed view by
 * id and stores it in the window's fields. It routes clicks on the three tab headers to
 * onViewClicked, on ll_back to clickBack and on bt_confirm to clickButton. Each click goes through
 * a DebouncingOnClickListener, which drops a click that comes right after another. The clickable
 * views are also kept here, so that unbind can remove their listeners and clear every field it set
 * on the window.
 */
package com.drarotra.passenger.WDUnit.unit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class PullDownWindow_ViewBinding implements Unbinder {
  /**
   * Window being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private PullDownWindow target;

  /**
   * These views are kept only so that unbind can detach the click listeners set on them.
   */
  private View llSortView;
  private View llPriceView;
  private View llOtherView;
  private View llBackView;
  private View btConfirmView;

  @UiThread
  public PullDownWindow_ViewBinding(PullDownWindow target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'ivSort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sort, "field 'llSort' and method 'onViewClicked'");
    target.llSort = Utils.castView(view, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    llSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onViewClicked'");
    target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    llPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.ivOther = Utils.findRequiredViewAsType(source, R.id.iv_other, "field 'ivOther'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_other, "field 'llOther' and method 'onViewClicked'");
    target.llOther = Utils.castView(view, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    llOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
    target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rv_price, "field 'rvPrice'", RecyclerView.class);
    target.rvOther = Utils.findRequiredViewAsType(source, R.id.rv_other, "field 'rvOther'", RecyclerView.class);
    target.llOtherList = Utils.findRequiredViewAsType(source, R.id.ll_other_list, "field 'llOtherList'", LinearLayout.class);
    // ll_back and bt_confirm are not stored on the window; only their click listeners are set.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'clickBack'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'clickButton'");
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PullDownWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSort = null;
    target.ivSort = null;
    target.llSort = null;
    target.tvPrice = null;
    target.ivPrice = null;
    target.llPrice = null;
    target.tvOther = null;
    target.ivOther = null;
    target.llOther = null;
    target.rvSort = null;
    target.rvPrice = null;
    target.rvOther = null;
    target.llOtherList = null;

    llSortView.setOnClickListener(null);
    llSortView = null;
    llPriceView.setOnClickListener(null);
    llPriceView = null;
    llOtherView.setOnClickListener(null);
    llOtherView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
