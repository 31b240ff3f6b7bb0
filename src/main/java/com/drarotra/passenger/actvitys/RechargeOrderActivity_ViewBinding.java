/*
 * Binds RechargeOrderActivity's list, refresh layout and publish button with ButterKnife. The
 * button view is looked up once, stored in pageSkipButton, and given a debouncing click listener
 * that calls onViewClicked. unbind nulls all three fields and removes the listener. A second call
 * throws because the first call already nulled target.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class RechargeOrderActivity_ViewBinding implements Unbinder {
    private RechargeOrderActivity target;

    private View pageSkipButtonView;

    @UiThread
    public RechargeOrderActivity_ViewBinding(final RechargeOrderActivity target, View source) {
        this.target = target;

        View view;
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
        // The single lookup is reused, so the pageSkipButton field and the click target are always
        // the same view object.
        view = Utils.findRequiredView(source, R.id.page_skip_button, "field 'pageSkipButton' and method 'onViewClicked'");
        target.pageSkipButton = Utils.castView(view, R.id.page_skip_button, "field 'pageSkipButton'", TextView.class);
        pageSkipButtonView = view;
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
        RechargeOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listview = null;
        target.pullToRefreshLayout = null;
        target.pageSkipButton = null;

        pageSkipButtonView.setOnClickListener(null);
        pageSkipButtonView = null;
    }
}
