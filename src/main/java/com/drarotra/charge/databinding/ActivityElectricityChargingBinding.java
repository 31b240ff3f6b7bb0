/*
 * Abstract binding of the charging screen: it holds the layout's views that have ids, and the
 * click handler that the layout's button calls. The generated implementation passes the views to
 * the constructor and implements setClickHandler, which ChargingActivity calls with its
 * RefreshHandler in initData.
 */
package com.drarotra.charge.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.drarotra.charge.ui.activity.ChargingActivity;
import com.drarotra.source.widget.DonutProgress;

/**
 * Base binding for the charging screen: the views that carry ids, and the handler of its one
 * button kept in the bindable field mClickHandler.
 */
public abstract class ActivityElectricityChargingBinding extends ViewDataBinding {

    /**
     * Bindable, so the implementation reads it when it binds the button; it is set only through
     * setClickHandler.
     */
    @Bindable
    protected ChargingActivity.RefreshHandler mClickHandler;
    @NonNull
    public final TextView chargingAmount;
    @NonNull
    public final TextView chargingElectricity;
    @NonNull
    public final TextView chargingFace;
    @NonNull
    public final TextView chargingTime;
    @NonNull
    public final TextView chargingVoltage;
    @NonNull
    public final LottieAnimationView lottie;
    @NonNull
    public final TextView orderNo;
    @NonNull
    public final DonutProgress progress;
    @NonNull
    public final TextView progressNum;

    /**
     * _localFieldCount is passed unchanged to ViewDataBinding, and each view argument is stored as
     * given, so each must come from the inflated layout.
     */
    protected ActivityElectricityChargingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView chargingAmount, TextView chargingElectricity, TextView chargingFace, TextView chargingTime, TextView chargingVoltage, LottieAnimationView lottie, TextView orderNo, DonutProgress progress, TextView progressNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chargingAmount = chargingAmount;
        this.chargingElectricity = chargingElectricity;
        this.chargingFace = chargingFace;
        this.chargingTime = chargingTime;
        this.chargingVoltage = chargingVoltage;
        this.lottie = lottie;
        this.orderNo = orderNo;
        this.progress = progress;
        this.progressNum = progressNum;
    }

    /**
     * ChargingActivity passes a RefreshHandler whose refresh() sends the stopCharge request for
     * the shown order.
     */
    public abstract void setClickHandler(@Nullable ChargingActivity.RefreshHandler clickHandler);
}
