/*
 * A CoordinatorLayout behavior that ties a floating child to the view with id bg_recycler: as that
 * view is translated upward, the child's vertical offset and side margins are interpolated between
 * initial and collapsed dimension resources. layoutDependsOn must see the dependency first,
 * because it stores the reference that onDependentViewChanged reads.
 */
package com.drarotra.order.ui.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.drarotra.order.R;

import java.lang.ref.WeakReference;

public class HeaderFloatBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Set in layoutDependsOn and held weakly, so the behavior does not keep the dependency alive.
     */
    private WeakReference<View> dependentRef;

    public HeaderFloatBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ArgbEvaluator();
    }

    private View getDependentView() {
        return dependentRef.get();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        if (dependency != null && dependency.getId() == R.id.bg_recycler) {
            dependentRef = new WeakReference<>(dependency);
            return true;
        }
        return false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        Resources resources = getDependentView().getResources();

        float totalScrollRange = dependency.getHeight();
        float dependencyScrollValue = dependency.getTranslationY();
        // rate runs from 1 when the dependency is untranslated to 0 when it is moved up by its
        // full height; for height 600 and translationY -150, rate is 0.75, so offset and margins
        // sit three quarters of the way from collapsed to initial.
        float rate = 1 - Math.abs(dependencyScrollValue / totalScrollRange);

        float dimenOffsetY = resources.getDimension(R.dimen.init_float_offset_y);
        float minOffsetY = resources.getDimension(R.dimen.collapsed_float_offset_y);
        child.setTranslationY((dimenOffsetY - minOffsetY) * rate + minOffsetY);

        float minMargin = resources.getDimension(R.dimen.collapsed_float_margin);
        float fullMargin = resources.getDimension(R.dimen.init_float_margin);
        ViewGroup.MarginLayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        int extraMargin = (int) ((fullMargin - minMargin) * rate + minMargin);
        layoutParams.setMargins(extraMargin, 0, extraMargin, 0);
        child.setLayoutParams(layoutParams);

        return true;
    }
}
