/*
 * Holds the charging screen's id-bearing views and the click-handler variable; a concrete subclass
 * passes the inflated views into the constructor and implements setClickHandler.
 */
package com.drarotra.charge.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.drarotra.charge.ui.activity.ChargeActivity;

public abstract class ActivityChargeElectricityBinding extends ViewDataBinding {

    /**
     * The subclass's listeners read this when a click arrives, so replacing it takes effect on the
     * next click without a rebind.
     */
    @Bindable
    protected ChargeActivity.ChargeClickHandler mClickHandler;
    @NonNull
    public final TextView machineId;
    @NonNull
    public final TextView status;
    @NonNull
    public final TextView tvGunName;
    @NonNull
    public final TextView tvPrince;

    protected ActivityChargeElectricityBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView machineId, TextView status, TextView tvGunName, TextView tvPrince) {
        super(_bindingComponent, _root, _localFieldCount);
        this.machineId = machineId;
        this.status = status;
        this.tvGunName = tvGunName;
        this.tvPrince = tvPrince;
    }

    /**
     * Implementations store the handler and mark it dirty; with a null handler, later clicks do
     * nothing.
     */
    public abstract void setClickHandler(@Nullable ChargeActivity.ChargeClickHandler clickHandler);
}
