/*
 * Extends ScrollView to forward vertical scroll offsets to one optional listener; horizontal
 * offsets are dropped.
 */
package com.drarotra.passenger.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each vertical scroll to a listener with the old and new offsets.
 */
public class MyScrollView extends ScrollView {

    private OnScrollListener onScrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener; null stops the callbacks.
     */
    public void setOnScrollistener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // The old offset goes first, then the new one: scrolling from 0 to 120 px calls
            // onScroll(0, 120).
            onScrollListener.onScroll(oldt, t);
        }
    }

    public interface OnScrollListener {
        void onScroll(int oldT, int newT);
    }
}
