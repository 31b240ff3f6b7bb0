package com.drarotra.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.drarotra.home.ui.fragment.TravelFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Holds the views the fragment uses directly. The Impl subclass passes them in from its bindings
 * array in this constructor's parameter order.
 */
public abstract class HomeFragmentTravelBinding extends ViewDataBinding {

    @NonNull
    public final Banner banner;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SmartRefreshLayout refresh;

    @NonNull
    public final TabLayout tablayout;

    @Bindable
    protected TravelFragment.TravelActions mPresenter;

    protected HomeFragmentTravelBinding(Object _bindingComponent, View _root, int _localFieldCount

    , Banner banner, RecyclerView recycler, SmartRefreshLayout refresh, TabLayout tablayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.recycler = recycler;
        this.refresh = refresh;
        this.tablayout = tablayout;
    }

    public abstract void setPresenter(@Nullable TravelFragment.TravelActions presenter);
}
