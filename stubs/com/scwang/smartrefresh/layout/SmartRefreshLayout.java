/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: only the members this app calls. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Holds its content between an optional header and footer. A pull down on content that is
 * scrolled to its top (or autoRefresh()) starts a refresh; a pull up on content scrolled to its
 * end starts a load-more. The listener is called on the next turn of the main loop, as the
 * library calls it after its start animation, so a listener set right after autoRefresh() is
 * the one that runs. The header or footer stays shown until finishRefresh()/finishLoadMore().
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private int state = STATE_NONE;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * The header and footer here are plain rows of the vertical layout that are shown or hidden
     * whole, where the library slides them in with the finger and animates them.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A header or footer may be declared in the layout next to the content.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
                child.setVisibility(GONE);
            } else if (child instanceof RefreshFooter && footer == null) {
                footer = (RefreshFooter) child;
                child.setVisibility(GONE);
            }
        }
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        View view = newHeader.getView();
        view.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        View view = newFooter.getView();
        view.setVisibility(state == STATE_LOADING || (noMoreData && enableLoadMore) ? VISIBLE : GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        if (!enabled && footer != null && state != STATE_LOADING) {
            footer.getView().setVisibility(GONE);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    /**
     * Starts a refresh unless one or a load-more is already running; returns whether it started.
     */
    @Override
    public boolean autoRefresh() {
        if (state != STATE_NONE) {
            return false;
        }
        state = STATE_REFRESHING;
        if (header != null) {
            header.getView().setVisibility(VISIBLE);
            header.onStartAnimator(this, header.getView().getHeight(), 0);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != STATE_REFRESHING) {
                    return;
                }
                if (refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                } else {
                    finishRefresh();
                }
            }
        });
        return true;
    }

    private boolean startLoadMore() {
        if (state != STATE_NONE || !enableLoadMore || noMoreData) {
            return false;
        }
        state = STATE_LOADING;
        if (footer != null) {
            footer.getView().setVisibility(VISIBLE);
            footer.onStartAnimator(this, footer.getView().getHeight(), 0);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != STATE_LOADING) {
                    return;
                }
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore(SmartRefreshLayout.this);
                } else {
                    finishLoadMore();
                }
            }
        });
        return true;
    }

    /**
     * Ends a running refresh. A refresh reloads from the start, so it also clears "no more data".
     */
    @Override
    public SmartRefreshLayout finishRefresh() {
        if (state == STATE_REFRESHING) {
            state = STATE_NONE;
            if (header != null) {
                header.onFinish(this, true);
            }
        }
        // The header is hidden at once here, with no closing animation or finish delay as in the
        // library.
        if (header != null) {
            header.getView().setVisibility(GONE);
        }
        if (noMoreData) {
            noMoreData = false;
            if (footer != null) {
                footer.setNoMoreData(false);
                footer.getView().setVisibility(GONE);
            }
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (state == STATE_LOADING) {
            state = STATE_NONE;
            if (footer != null) {
                footer.onFinish(this, success);
            }
        }
        if (footer != null && !noMoreData) {
            footer.getView().setVisibility(GONE);
        }
        return this;
    }

    /**
     * Ends a running load-more and stops further ones until the next refresh; the footer stays
     * visible and says so.
     */
    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        noMoreData = true;
        if (footer != null) {
            footer.setNoMoreData(true);
            footer.getView().setVisibility(enableLoadMore ? VISIBLE : GONE);
        }
        return this;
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
                    if (dy < -touchSlop && enableLoadMore && !noMoreData && !contentCanScroll(1)) {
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
                    autoRefresh();
                } else if (dy < -touchSlop * 3 && !contentCanScroll(1)) {
                    startLoadMore();
                }
                return true;
            // Moves are consumed but nothing is dragged here; only the distance at release
            // decides, where the library moves the header or footer and content with the finger.
            case MotionEvent.ACTION_MOVE:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isHeader = header != null && child == header.getView();
            boolean isFooter = footer != null && child == footer.getView();
            if (!isHeader && !isFooter && child.getVisibility() == VISIBLE) {
                return child.canScrollVertically(direction);
            }
        }
        return false;
    }
}
