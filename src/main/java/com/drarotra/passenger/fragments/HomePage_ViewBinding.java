/*
 * Connects HomePage's view fields to the views of its inflated layout and routes clicks from
 * eleven shortcut views to HomePage.onViewClicked. The constructor looks up every view by id and
 * fails at once if one is missing, and it keeps each clicked view so that unbind can detach its
 * listener. unbind reverses all of it: it clears the target, sets every bound field to null and
 * removes each click listener, and it may run only once.
 */
package com.drarotra.passenger.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;
import com.drarotra.passenger.ui.MyScrollView;
import com.drarotra.passenger.ui.NoScrollListView;
import com.stx.xhb.xbanner.XBanner;

/**
 * Implements Unbinder so its owner can release all bindings with a single unbind call.
 */
public class HomePage_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already released.
   */
  private HomePage target;

  /**
   * Each click view is stored here so unbind can remove its listener later.
   */
  private View viewHomeMap;

  private View viewHomeNear;

  private View viewSeache;

  private View viewHomeBuilde;

  private View viewHomeNavi;

  private View viewRlCar;

  private View viewRlAct;

  private View viewRlZhinan;

  private View viewSao;

  private View viewHomeBug;

  private View viewHomePhone;

  @UiThread
  public HomePage_ViewBinding(final HomePage target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is absent or the view has
    // another type, so a layout change shows up at binding time rather than as a later null.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoScrollListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Fields typed as plain View need only the lookup, with no cast check.
    target.titleLine = Utils.findRequiredView(source, R.id.titleLine, "field 'titleLine'");
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.headText = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'headText'", TextView.class);
    target.titleLine1 = Utils.findRequiredView(source, R.id.titleLine1, "field 'titleLine1'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.headLine = Utils.findRequiredView(source, R.id.head_line, "field 'headLine'");
    target.ivNewAct = Utils.findRequiredViewAsType(source, R.id.iv_new_act, "field 'ivNewAct'", ImageView.class);
    target.btnText = Utils.findRequiredViewAsType(source, R.id.btn_text, "field 'btnText'", Button.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    // The shared local variable holds each clicked view in turn; the description names the handler
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.home_map, "method 'onViewClicked'");
    viewHomeMap = view;
    // The debouncing listener ignores repeat clicks until the current one has been handled on the
    // main thread, so a fast double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eleven listeners call the same method, which switches on the view id.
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
    view = Utils.findRequiredView(source, R.id.seache, "method 'onViewClicked'");
    viewSeache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_builde, "method 'onViewClicked'");
    viewHomeBuilde = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_navi, "method 'onViewClicked'");
    viewHomeNavi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car, "method 'onViewClicked'");
    viewRlCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_act, "method 'onViewClicked'");
    viewRlAct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhinan, "method 'onViewClicked'");
    viewRlZhinan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sao, "method 'onViewClicked'");
    viewSao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_bug, "method 'onViewClicked'");
    viewHomeBug = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_phone, "method 'onViewClicked'");
    viewHomePhone = view;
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
    HomePage target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeat call is caught by the check above.
    this.target = null;

    // Clearing these fields keeps the fragment from holding views of a destroyed layout; HomePage
    // must not use them after this point.
    target.listview = null;
    target.swipeRefreshLayout = null;
    target.titleLine = null;
    target.top = null;
    target.scrollView = null;
    target.headText = null;
    target.titleLine1 = null;
    target.title = null;
    target.headLine = null;
    target.ivNewAct = null;
    target.btnText = null;
    target.banner = null;

    // Removing each listener drops the reference it holds to the fragment, and then the stored
    // view itself is released.
    viewHomeMap.setOnClickListener(null);
    viewHomeMap = null;
    viewHomeNear.setOnClickListener(null);
    viewHomeNear = null;
    viewSeache.setOnClickListener(null);
    viewSeache = null;
    viewHomeBuilde.setOnClickListener(null);
    viewHomeBuilde = null;
    viewHomeNavi.setOnClickListener(null);
    viewHomeNavi = null;
    viewRlCar.setOnClickListener(null);
    viewRlCar = null;
    viewRlAct.setOnClickListener(null);
    viewRlAct = null;
    viewRlZhinan.setOnClickListener(null);
    viewRlZhinan = null;
    viewSao.setOnClickListener(null);
    viewSao = null;
    viewHomeBug.setOnClickListener(null);
    viewHomeBug = null;
    viewHomePhone.setOnClickListener(null);
    viewHomePhone = null;
  }
}
