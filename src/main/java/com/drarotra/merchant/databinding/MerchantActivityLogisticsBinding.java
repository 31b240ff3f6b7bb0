/*
 * Abstract binding for the logistics screen: it keeps the express company and order number text
 * views, the list and the refresh layout as final fields set by the constructor. It also holds a
 * bindable handler, which the subclass stores and then calls when its button is tapped.
 */
package com.drarotra.merchant.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class MerchantActivityLogisticsBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected com.drarotra.merchant.ui.activity.LogisticsActivity.ClipboardCopier mViewModel;

  protected MerchantActivityLogisticsBinding(Object _bindingComponent, View _root,
      int _localFieldCount
      , TextView expressCompany
      , TextView orderNo
      , androidx.recyclerview.widget.RecyclerView recycler
      , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expressCompany = expressCompany;
    this.orderNo = orderNo;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
  }
  @NonNull
  public final TextView expressCompany;
  @NonNull
  public final TextView orderNo;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycler;
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
}
