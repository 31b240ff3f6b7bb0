/*
 * Attaches a click listener to the ll_back view that calls TaxiActivity.back(), and removes it on
 * unbind. The view is kept in backView so unbind can detach the listener later. Because unbind
 * clears target first, a second call throws IllegalStateException.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class TaxiActivity_ViewBinding implements Unbinder {
  private TaxiActivity target;

  private View backView;

  @UiThread
  public TaxiActivity_ViewBinding(final TaxiActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
    backView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a burst of taps
    // runs back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
