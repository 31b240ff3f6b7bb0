/*
 * Looks up the pull-to-refresh layout in ShopCartActivity's view tree and stores it on the
 * activity. unbind clears that field and the target, so each binding can be cleared only once.
 */
package com.drarotra.passenger.shop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class ShopCartActivity_ViewBinding implements Unbinder {
	private ShopCartActivity target;

	@UiThread
	public ShopCartActivity_ViewBinding(ShopCartActivity target, View source) {
		this.target = target;

		// Throws if the source has no view with this id, or if that view is not a
		// PullToRefreshLayout.
		target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ShopCartActivity target = this.target;
		// The target is nulled on the first call, so a second unbind lands here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.pullToRefreshLayout = null;
	}
}
