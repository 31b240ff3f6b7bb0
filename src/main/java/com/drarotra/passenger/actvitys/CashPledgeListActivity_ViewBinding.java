/*
 * Binds the RecyclerView with id recyclerView to CashPledgeListActivity.rv and the
 * SmartRefreshLayout with id refreshLayout to srl, then nulls both on unbind. Only the
 * two-argument constructor exists, so the caller chooses the root view to search.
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

public class CashPledgeListActivity_ViewBinding implements Unbinder {
  private CashPledgeListActivity target;

  @UiThread
  public CashPledgeListActivity_ViewBinding(CashPledgeListActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
    // Like rv, this lookup throws when refreshLayout is absent or of another type, so a layout
    // lacking either view fails at bind time.
    target.srl = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashPledgeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srl = null;
  }
}
