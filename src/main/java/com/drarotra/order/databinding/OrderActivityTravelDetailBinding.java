/*
 * Declares the trip screen's views as public final fields, each set once by the constructor, plus
 * a bindable contact handler that the subclass stores and turns into click listeners. The fields
 * are typed to their views, so the subclass's casts must match the layout, and a mismatch throws
 * ClassCastException during construction.
 */
package com.drarotra.order.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.amap.api.maps.MapView;
import com.drarotra.order.ui.activity.OrderTravelActivity;

/**
 * Binding for the trip screen: map, driver card, fare rows, the call buttons and the cancel action.
 */
public abstract class OrderActivityTravelDetailBinding extends ViewDataBinding {
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView servedNum;

  @NonNull
  public final TextView licenseNo;

  @NonNull
  public final TextView carInfo;

  @NonNull
  public final TextView orderNo;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final TextView startMileage;

  @NonNull
  public final TextView startMileageCost;

  @NonNull
  public final TextView overMileage;

  @NonNull
  public final TextView overMileageCost;

  @NonNull
  public final TextView money;

  /**
   * The only public field that also gets a listener, the cancel action; the binding writes nothing
   * into the other fields' views.
   */
  @NonNull
  public final TextView actionView;

  /**
   * Written only through the subclass's setActions; a null handler means all four click listeners
   * are removed.
   */
  @Bindable
  protected OrderTravelActivity.ContactHandler mActions;

  /**
   * The subclass's super call must follow this order; swapping two TextView parameters would still
   * compile but would put the wrong view in each of those fields.
   */
  protected OrderActivityTravelDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView mapView,
      ImageView avatar,
      TextView driverName,
      TextView score,
      TextView servedNum,
      TextView licenseNo,
      TextView carInfo,
      TextView orderNo,
      TextView orderTime,
      TextView startMileage,
      TextView startMileageCost,
      TextView overMileage,
      TextView overMileageCost,
      TextView money,
      TextView actionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
    this.avatar = avatar;
    this.driverName = driverName;
    this.score = score;
    this.servedNum = servedNum;
    this.licenseNo = licenseNo;
    this.carInfo = carInfo;
    this.orderNo = orderNo;
    this.orderTime = orderTime;
    this.startMileage = startMileage;
    this.startMileageCost = startMileageCost;
    this.overMileage = overMileage;
    this.overMileageCost = overMileageCost;
    this.money = money;
    this.actionView = actionView;
  }

  public abstract void setActions(@Nullable OrderTravelActivity.ContactHandler actions);
}
