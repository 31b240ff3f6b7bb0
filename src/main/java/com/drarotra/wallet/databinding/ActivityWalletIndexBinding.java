/*
 * Abstract data-binding base for the wallet index screen. It exposes the two amount text views and
 * the refresh layout, and holds a bindable WalletClickHandler. The generated subclass routes taps
 * on the screen's action views to that handler.
 */
package com.drarotra.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.drarotra.wallet.ui.activity.WalletIndexActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityWalletIndexBinding extends ViewDataBinding {
    /**
     * Read by the Impl's onItemClick at tap time; it is null until setCallback runs, and taps do
     * nothing while it is null.
     */
    @Bindable
    protected WalletIndexActivity.WalletClickHandler mCallback;
    @NonNull
    public final TextView depositCarMoney;
    @NonNull
    public final TextView money;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    protected ActivityWalletIndexBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView depositCarMoney
            , TextView money
            , SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.depositCarMoney = depositCarMoney;
        this.money = money;
        this.refreshLayout = refreshLayout;
    }

    /**
     * The Impl also calls this from setVariable when the presenter id is given.
     */
    public abstract void setCallback(@Nullable WalletIndexActivity.WalletClickHandler callback);
}
