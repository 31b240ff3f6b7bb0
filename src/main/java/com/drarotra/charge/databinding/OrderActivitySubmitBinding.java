/*
 * Holds the order-submit layout's submit button, money and coupon text views, RecyclerView and
 * click-handler variable; OrderActivitySubmitBindingImpl fills these from the inflated views and
 * routes clicks to the handler.
 */
package com.drarotra.charge.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.charge.ui.activity.OrderSubmitActivity;
import com.ruffian.library.widget.RTextView;

public abstract class OrderActivitySubmitBinding extends ViewDataBinding {

    /**
     * Read when a click arrives, so a handler set after binding still receives clicks.
     */
    @Bindable
    protected OrderSubmitActivity.OrderClickHandler mClickHandler;
    @NonNull
    public final RTextView submitButton;
    @NonNull
    public final TextView chargeMoney;
    @NonNull
    public final TextView couponName;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TextView totalMoney;

    /**
     * Arguments arrive in this fixed order; the subclass passes slots 2, 3, 4, 6 and 5 to match
     * it.
     */
    protected OrderActivitySubmitBinding(Object _bindingComponent, View _root, int _localFieldCount, RTextView submitButton, TextView chargeMoney, TextView couponName, RecyclerView recycler, TextView totalMoney) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.chargeMoney = chargeMoney;
        this.couponName = couponName;
        this.recycler = recycler;
        this.totalMoney = totalMoney;
    }

    /**
     * With a null handler, both click targets do nothing.
     */
    public abstract void setClickHandler(@Nullable OrderSubmitActivity.OrderClickHandler clickHandler);
}
