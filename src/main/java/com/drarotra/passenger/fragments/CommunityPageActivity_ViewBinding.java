/*
 * Connects a CommunityPageActivity to its layout. The constructor looks up listview and
 * pullToRefreshLayout and stores them on the target. It also wires ll_back to back() and publish
 * to onViewClicked() through debouncing click listeners. The clicked views are kept in fields so
 * unbind can detach their listeners, and unbind clears every reference it set.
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

public class CommunityPageActivity_ViewBinding implements Unbinder {
    private CommunityPageActivity target;

    private View backView;
    private View publishView;

    @UiThread
    public CommunityPageActivity_ViewBinding(final CommunityPageActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or one of the wrong type makes the lookup throw. The quoted description
        // names the failed field in the error.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
        backView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so back() is not called twice by
        // a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.publish, "method 'onViewClicked'");
        publishView = view;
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
        CommunityPageActivity target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listview = null;
        target.pullToRefreshLayout = null;

        // Removing the listeners stops the views from keeping a reference to the target through
        // the anonymous listeners.
        backView.setOnClickListener(null);
        backView = null;
        publishView.setOnClickListener(null);
        publishView = null;
    }
}
