/*
 * Binds LogisticsActivty's product header views and its trace RecyclerView into the activity's
 * fields. It throws an exception naming the field if a view is missing or has the wrong type.
 * unbind nulls every field and may run only once; a second call throws IllegalStateException.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class LogisticsActivty_ViewBinding implements Unbinder {
  private LogisticsActivty target;

  @UiThread
  public LogisticsActivty_ViewBinding(LogisticsActivty target, View source) {
    this.target = target;

    target.store_name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'store_name'", TextView.class);
    target.small_pic = Utils.findRequiredViewAsType(source, R.id.small_pic, "field 'small_pic'", ImageView.class);
    target.pro_title = Utils.findRequiredViewAsType(source, R.id.pro_title, "field 'pro_title'", TextView.class);
    target.color = Utils.findRequiredViewAsType(source, R.id.color, "field 'color'", TextView.class);
    target.goods_price = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goods_price'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    // The listview field is bound to the view with id traceRv, not to an id named listview.
    target.listview = Utils.findRequiredViewAsType(source, R.id.traceRv, "field 'listview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsActivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call is caught by the null check above.
    this.target = null;

    target.store_name = null;
    target.small_pic = null;
    target.pro_title = null;
    target.color = null;
    target.goods_price = null;
    target.num = null;
    target.listview = null;
  }
}
