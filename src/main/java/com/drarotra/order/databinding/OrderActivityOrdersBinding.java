/*
 * Exposes the freight list's refresh layout and recycler as public final fields, each set once by
 * the constructor; the layout binds no variables.
 */
package com.drarotra.order.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for the freight order list: the refresh layout and its list.
 */
public abstract class OrderActivityOrdersBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recycler;

  /**
   * The subclass must cast in this order: refresh layout (slot 0), then recycler (slot 1).
   */
  protected OrderActivityOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recycler = recycler;
  }
}
