/*
 * Connects StoreDetailActivity's four @BindView fields to views found under the given root, and
 * clears them on unbind. The activity's code dereferences these fields, so the constructor must
 * run before they are used. unbind may run only once.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class StoreDetailActivity_ViewBinding implements Unbinder {
  private StoreDetailActivity target;

  @UiThread
  public StoreDetailActivity_ViewBinding(StoreDetailActivity target, View source) {
    this.target = target;

    // Each lookup passes the view id, a description naming the field, and the class the view is
    // expected to be.
    target.iv_store = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'iv_store'", ImageView.class);
    target.store_name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'store_name'", TextView.class);
    target.store_no = Utils.findRequiredViewAsType(source, R.id.store_no, "field 'store_no'", TextView.class);
    target.btn_hot = Utils.findRequiredViewAsType(source, R.id.btn_hot, "field 'btn_hot'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDetailActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_store = null;
    target.store_name = null;
    target.store_no = null;
    target.btn_hot = null;
  }
}
