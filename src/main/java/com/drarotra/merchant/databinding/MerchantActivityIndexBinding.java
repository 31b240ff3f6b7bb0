/*
 * Abstract binding for the index screen that holds its tab strip and view pager as final fields,
 * set once by the constructor that subclasses call with the views they have mapped.
 */
package com.drarotra.merchant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class MerchantActivityIndexBinding extends ViewDataBinding {

  /**
   * _localFieldCount is passed straight on to ViewDataBinding.
   */
  protected MerchantActivityIndexBinding(Object _bindingComponent, View _root,
      int _localFieldCount
      , TabLayout tabLayout
      , ViewPager viewPager
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final ViewPager viewPager;
}
