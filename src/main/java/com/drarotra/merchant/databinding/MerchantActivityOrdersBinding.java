/*
 * Holds the orders screen's tab strip and view pager as final, non-null fields set once in the
 * constructor; this binding declares no bindable variable.
 */
package com.drarotra.merchant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MerchantActivityOrdersBinding extends ViewDataBinding {
  protected MerchantActivityOrdersBinding(Object _bindingComponent, View _root,
      int _localFieldCount
      , com.google.android.material.tabs.TabLayout tabLayout
      , androidx.viewpager.widget.ViewPager viewPager
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;
  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;
}
