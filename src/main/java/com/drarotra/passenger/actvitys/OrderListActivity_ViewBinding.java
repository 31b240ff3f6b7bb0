/*
 * Attaches a debounced click listener to OrderListActivity's page skip button that forwards the
 * clicked view to onViewClicked, and removes the listener again on unbind.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class OrderListActivity_ViewBinding implements Unbinder {
    private OrderListActivity target;

    /**
     * Kept so unbind can detach the listener from the same view it was set on.
     */
    private View pageSkipButton;

    @UiThread
    public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup, so a layout without page_skip_button fails when binding instead of
        // leaving the button silent.
        view = Utils.findRequiredView(source, R.id.page_skip_button, "method 'onViewClicked'");
        pageSkipButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw IllegalStateException before it can
        // touch the already-cleared button.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        pageSkipButton.setOnClickListener(null);
        pageSkipButton = null;
    }
}
