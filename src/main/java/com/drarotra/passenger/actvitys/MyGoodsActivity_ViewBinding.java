/*
 * Binds the RecyclerView with id rv to MyGoodsActivity.rv under a given root and nulls it on
 * unbind, which can run once.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class MyGoodsActivity_ViewBinding implements Unbinder {
  private MyGoodsActivity target;

  @UiThread
  public MyGoodsActivity_ViewBinding(MyGoodsActivity target, View source) {
    this.target = target;

    // Throws at bind time if rv is missing or is not a RecyclerView.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
