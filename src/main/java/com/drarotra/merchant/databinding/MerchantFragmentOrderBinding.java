package com.drarotra.merchant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the order list: a refresh layout (the root) around a recycler. It declares no variables.
 */
public abstract class MerchantFragmentOrderBinding extends ViewDataBinding {
  protected MerchantFragmentOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount
      , androidx.recyclerview.widget.RecyclerView recyclerView
      , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
}
