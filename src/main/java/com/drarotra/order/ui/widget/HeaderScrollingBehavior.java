/*
 * A CoordinatorLayout behavior for a RecyclerView under the bg_recycler header: it moves the
 * header by translation in response to the list's nested vertical scrolls, snaps it fully open or
 * collapsed with a Scroller on fling or release, and keeps the list pinned to the header's bottom
 * while scaling and fading the header. layoutDependsOn must run first, since every other callback
 * reads the header through the reference it stores. animating is shared between the snap runnable
 * and the scroll callbacks.
 */
package com.drarotra.order.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.order.R;

import java.lang.ref.WeakReference;

public class HeaderScrollingBehavior extends CoordinatorLayout.Behavior<RecyclerView> {
    private WeakReference<View> dependentRef; // 外部View(头)

    private Scroller scroller;
    private Handler handler;
    private boolean animating = false;
    private boolean headerMoved;

    public HeaderScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        handler = new Handler();
    }

    /**
     * Returns false when the header already rests at 0 or at its collapsed limit; otherwise it
     * starts a snap and returns true. With header height 600 and collapsed height 200, the limit
     * is -400, and at offset -150 a slow fling picks 0 because 150 is less than 250.
     */
    private boolean snapHeader(float velocityY) {
        View headerView = getHeaderView();
        float headerOffsetY = headerView.getTranslationY();
        float maxHeaderOffsetY = -(headerView.getHeight() - getCollapsedHeight());
        if (headerOffsetY == 0 || headerOffsetY == maxHeaderOffsetY) {
            return false;
        } else {
            boolean snapTop;
            if (Math.abs(velocityY) <= 800) {
                // slow fling: snap to the nearer end
                snapTop = Math.abs(headerOffsetY) < Math.abs(headerOffsetY - maxHeaderOffsetY);
                velocityY = 800;
            } else {
                snapTop = !(velocityY > 0);
            }
            maxHeaderOffsetY = snapTop ? 0 : maxHeaderOffsetY;
            // Duration is 1000000 / abs(velocity) ms: 1250 ms at the 800 floor, 250 ms at 4000.
            scroller.startScroll(0, (int) headerOffsetY, 0, (int) (maxHeaderOffsetY - headerOffsetY), (int) (1000000f / Math.abs(velocityY)));
            handler.post(scrollRunnable);
            animating = true;
            return true;
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, RecyclerView child, View directTargetChild, View target, int axes) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Re-posts itself on the handler after each step until the scroller finishes, then
            // clears animating.
            if (scroller.computeScrollOffset()) {
                getHeaderView().setTranslationY(scroller.getCurrY());

                handler.post(this);
            } else {
                headerMoved = getHeaderView().getTranslationY() != 0;
                animating = false;
            }
        }
    };

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, RecyclerView child, View directTargetChild, View target, int axes) {
        // Stops any running snap so the new touch takes over the header; the pending runnable then
        // sees a finished scroller and ends.
        scroller.abortAnimation();
        animating = false;
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, axes);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, RecyclerView child, View target, int dx, int dy, int[] consumed) {
        if (dy < 0) {
            return;
        }
        View headerView = getHeaderView();

        float headerOffsetY = headerView.getTranslationY();
        headerOffsetY -= dy;

        float collapsedHeaderHeight = getCollapsedHeight();
        float headerHeight = headerView.getHeight();

        float maxScrollY = headerHeight - collapsedHeaderHeight;

        // The header moves and takes all of dy only while the new offset stays above the limit; a
        // step that would pass it stops the header at the limit, takes only the part that reaches
        // it, and the list scrolls the rest (offset -390, dy 20, limit -400).
        if (headerOffsetY > -maxScrollY) {
            headerView.setTranslationY(headerOffsetY);
            consumed[1] = dy;
        } else if (headerOffsetY + dy > -maxScrollY) {
            headerView.setTranslationY(-maxScrollY);
            consumed[1] = (int) (headerOffsetY + dy + maxScrollY);
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, RecyclerView child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyUnconsumed > 0) {
            return;
        }
        View headerView = getHeaderView();

        float headerOffsetY = headerView.getTranslationY();

        headerOffsetY -= dyUnconsumed;

        // Only scrolling the list down past its top, with negative unconsumed dy, pulls the header
        // back down, and only while the offset stays below 0.
        if (headerOffsetY < 0) {
            headerView.setTranslationY(headerOffsetY);
        }
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, RecyclerView child, View target, float velocityX, float velocityY) {
        // A true result consumes the fling, so the list does not fling while the header snaps.
        return snapHeader(velocityY);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, RecyclerView child, View target) {
        if (!animating) {
            // After a drag with no snap running, 800 makes snapHeader choose the nearer end.
            snapHeader(800);
        }
    }

    private View getHeaderView() {
        return dependentRef.get();
    }

    private float getCollapsedHeight() {
        return getHeaderView().getResources().getDimension(R.dimen.collapsed_header_height);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, RecyclerView child, View dependency) {
        if (dependency != null && dependency.getId() == R.id.bg_recycler) {
            dependentRef = new WeakReference<>(dependency);
            return true;
        }
        return false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, RecyclerView child, View dependency) {
        getHeaderView().getResources();

        float totalScrollRange = dependency.getHeight();
        float dependencyScrollValue = dependency.getTranslationY();
        float rate = 1 - Math.abs(dependencyScrollValue / totalScrollRange);

        // The list is laid out at top 0, so this translation puts it at the header's moved bottom
        // edge; fully collapsed, -400 + 600 = 200, the collapsed height.
        child.setTranslationY(dependencyScrollValue + totalScrollRange);

        // header grows up to 1.4x and fades out while collapsing
        float scale = (1 - rate) * 0.4f + 1;
        // At full collapse with height 600 and collapsed height 200, rate is 1/3, giving a scale
        // of about 1.27 and an alpha of 0.33.
        dependency.setScaleX(scale);
        dependency.setScaleY(scale);
        dependency.setAlpha(rate);
        return true;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, RecyclerView child, int layoutDirection) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // A MATCH_PARENT list is made shorter than the parent by the collapsed header height, so
        // at full collapse it exactly fills the space under the header.
        if (params.height == CoordinatorLayout.LayoutParams.MATCH_PARENT) {
            int maxHeight = parent.getHeight();
            float collapsedHeaderHeight = getCollapsedHeight();
            child.layout(0, 0, parent.getWidth(), (int) (maxHeight - collapsedHeaderHeight));
            return true;
        } else {
            return super.onLayoutChild(parent, child, layoutDirection);
        }
    }
}
