/*
 * Binds ShareDetail's num, listview and pullToRefreshLayout fields to their views in the given
 * source and clears them again on unbind. Each lookup is required, so a layout lacking one of
 * those ids fails at construction with an exception naming the field.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class ShareDetail_ViewBinding implements Unbinder {
    private ShareDetail target;

    @UiThread
    public ShareDetail_ViewBinding(ShareDetail target, View source) {
        this.target = target;

        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareDetail target = this.target;
        // Nulling target makes a second unbind throw instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.num = null;
        target.listview = null;
        target.pullToRefreshLayout = null;
    }
}
