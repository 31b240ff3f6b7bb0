/*
 * Exposes the detail layout's map view and item list as public final fields, set once by the
 * constructor from views the subclass finds; there are no bindable variables.
 */
package com.drarotra.order.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.amap.api.maps.MapView;

/**
 * Binding for the finished-trip screen: the map and the list of order items.
 */
public abstract class OrderActivityOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView recycler;

  /**
   * The subclass's casts must follow this order: map first, then recycler.
   */
  protected OrderActivityOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView mapView,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
    this.recycler = recycler;
  }
}
