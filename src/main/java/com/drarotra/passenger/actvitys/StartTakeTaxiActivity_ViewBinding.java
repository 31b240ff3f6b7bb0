/*
 * Connects StartTakeTaxiActivity's three price text views to the views with matching ids under a
 * given root view, and clears them again on unbind. Each lookup fails if the view is missing or is
 * not a TextView.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class StartTakeTaxiActivity_ViewBinding implements Unbinder {
    private StartTakeTaxiActivity target;

    @UiThread
    public StartTakeTaxiActivity_ViewBinding(StartTakeTaxiActivity target, View source) {
        this.target = target;

        target.tv_start_step_price = Utils.findRequiredViewAsType(source, R.id.tv_start_step_price, "field 'tv_start_step_price'", TextView.class);
        target.tv_mileage_price = Utils.findRequiredViewAsType(source, R.id.tv_mileage_price, "field 'tv_mileage_price'", TextView.class);
        target.tv_cost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tv_cost'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StartTakeTaxiActivity target = this.target;
        // A second unbind throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_start_step_price = null;
        target.tv_mileage_price = null;
        target.tv_cost = null;
    }
}
