/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * A view shown above the content while a refresh runs.
 */
public interface RefreshHeader {

    View getView();

    /** The refresh has started. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** The refresh has ended; returns how long (ms) the header wants to stay visible. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
