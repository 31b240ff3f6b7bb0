/*
 * Binds RechargeRecordListActivity's rv and srl fields to views found under a given root view, and
 * clears them again on unbind. The constructor must run before the activity touches either field.
 * unbind works only once: a second call finds target null and throws.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RechargeRecordListActivity_ViewBinding implements Unbinder {
  private RechargeRecordListActivity target;

  @UiThread
  public RechargeRecordListActivity_ViewBinding(RechargeRecordListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout mismatch fails at bind time.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind stops at the guard above.
    this.target = null;

    target.rv = null;
    target.srl = null;
  }
}
