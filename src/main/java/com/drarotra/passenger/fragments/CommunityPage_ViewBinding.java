/*
 * Connects a CommunityPage to its layout: two views are stored in the page's fields and a third,
 * the publish button, is kept only by the binder so that unbind can remove the click handler it
 * installed.
 */
package com.drarotra.passenger.fragments;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

/**
 * Binder for CommunityPage: it fills the refresh layout and the list, and sends publish-button
 * clicks to onViewClicked. unbind reverses this.
 */
public class CommunityPage_ViewBinding implements Unbinder {
  private CommunityPage target;

  private View viewPublish;

  @UiThread
  public CommunityPage_ViewBinding(final CommunityPage target, View source) {
    this.target = target;

    View view;
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.publish, "method 'onViewClicked'");
    viewPublish = view;
    // The debouncing listener ignores clicks until its posted reset runs, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityPage target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshLayout = null;
    target.listview = null;

    // Detaching matters because the anonymous listener captures target and would keep the page
    // reachable from the view.
    viewPublish.setOnClickListener(null);
    viewPublish = null;
  }
}
