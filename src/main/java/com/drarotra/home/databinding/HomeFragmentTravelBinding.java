/*
 * Base type for the travel screen's binding: it holds four views reached by id and the
 * TravelFragment.TravelActions presenter that the implementing class routes taps to.
 */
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

public abstract class HomeFragmentTravelBinding extends ViewDataBinding {

    @NonNull
    public final Banner bannerView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TabLayout tabLayout;

    @Bindable
    protected TravelFragment.TravelActions mPresenter;

    /**
     * Stores the four views exactly as the subclass passes them, so argument order must match the
     * parameter order here.
     */
    protected HomeFragmentTravelBinding(Object _bindingComponent, View _root, int _localFieldCount

    , Banner bannerView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
    }

    /**
     * Implementations store the presenter and schedule a rebind; null is allowed.
     */
    public abstract void setPresenter(@Nullable TravelFragment.TravelActions presenter);
}
