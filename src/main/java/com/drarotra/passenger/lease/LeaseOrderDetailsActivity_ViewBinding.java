/*
 * Binds the views of LeaseOrderDetailsActivity's layout. The constructor looks up the header, the
 * map and five text views by id and stores them in the activity's fields; unbind clears those
 * fields once. No click listeners are attached, so only the target needs to be kept.
 */
package com.drarotra.passenger.lease;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.drarotra.passenger.R;

public class LeaseOrderDetailsActivity_ViewBinding implements Unbinder {
  private LeaseOrderDetailsActivity target;

  @UiThread
  public LeaseOrderDetailsActivity_ViewBinding(LeaseOrderDetailsActivity target, View source) {
    this.target = target;

    // A missing id, or a view not of the declared class, throws IllegalStateException naming the
    // field.
    target.headBaseLayout = Utils.findRequiredViewAsType(source, R.id.head_base_layout, "field 'headBaseLayout'", LinearLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws. Nulling the fields lets the activity drop its references to the view
    // tree.
    LeaseOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBaseLayout = null;
    target.mMapView = null;
    target.tvTitle = null;
    target.tvDay = null;
    target.tvStartTime = null;
    target.tvMoney = null;
    target.tvEndTime = null;
  }
}
