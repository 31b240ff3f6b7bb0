/* Stand-in for jwenfeng PullToRefresh (com.jwenfeng.library.pulltorefresh), which no registry serves: only the members this app calls. */
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds its content between a header line and a footer line. A pull down on content scrolled to
 * its top (or autoRefresh()) calls refresh(); a pull up on content scrolled to its end calls
 * loadMore(). The listener runs on the next turn of the main loop, as in the library, where it
 * runs after the header animation, so a listener set right after autoRefresh() is the one called.
 * The header or footer stays shown until finishRefresh()/finishLoadMore().
 */
public class PullToRefreshLayout extends LinearLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final TextView headerView;
    private final TextView footerView;
    private BaseRefreshListener refreshListener;
    private int state = STATE_NONE;
    private float downY;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = createLine(context, "正在刷新");
        footerView = createLine(context, "正在加载");
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView createLine(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics()));
        view.setPadding(0, padding, 0, padding);
        view.setText(text);
        view.setVisibility(GONE);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children from the layout were added after the footer; keep the footer last.
        removeView(footerView);
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        refreshListener = listener;
    }

    public void autoRefresh() {
        start(STATE_REFRESHING);
    }

    public void finishRefresh() {
        if (state == STATE_REFRESHING) {
            state = STATE_NONE;
        }
        headerView.setVisibility(GONE);
    }

    public void finishLoadMore() {
        if (state == STATE_LOADING) {
            state = STATE_NONE;
        }
        footerView.setVisibility(GONE);
    }

    private void start(final int newState) {
        if (state != STATE_NONE) {
            return;
        }
        state = newState;
        (newState == STATE_REFRESHING ? headerView : footerView).setVisibility(VISIBLE);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != newState) {
                    return;
                }
                if (refreshListener == null) {
                    if (newState == STATE_REFRESHING) {
                        finishRefresh();
                    } else {
                        finishLoadMore();
                    }
                } else if (newState == STATE_REFRESHING) {
                    refreshListener.refresh();
                } else {
                    refreshListener.loadMore();
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (state == STATE_NONE) {
                    if (dy > touchSlop && !contentCanScroll(-1)) {
                        return true;
                    }
                    if (dy < -touchSlop && !contentCanScroll(1)) {
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = event.getY() - downY;
                // A pull of a few slops counts as a release past the trigger line.
                if (dy > touchSlop * 3 && !contentCanScroll(-1)) {
                    start(STATE_REFRESHING);
                } else if (dy < -touchSlop * 3 && !contentCanScroll(1)) {
                    start(STATE_LOADING);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView && child.getVisibility() == VISIBLE) {
                return child.canScrollVertically(direction);
            }
        }
        return false;
    }
}
