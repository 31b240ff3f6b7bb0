/*
 * Binds the activity's city label to tv_city and routes taps on it through a debouncing listener
 * to the activity's onClick. unbind drops the field and the listener, so the view no longer points
 * back at the activity.
 */
package com.drarotra.passenger.actvitys.kuaiyun;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class PoiKeywordSearchsActivity_ViewBinding implements Unbinder {
  private PoiKeywordSearchsActivity target;

  private View viewCity;

  @UiThread
  public PoiKeywordSearchsActivity_ViewBinding(final PoiKeywordSearchsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails, with the quoted description, when the layout has no R.id.city view.
    view = Utils.findRequiredView(source, R.id.city, "field 'tv_city' and method 'onClick'");
    target.tv_city = Utils.castView(view, R.id.city, "field 'tv_city'", TextView.class);
    viewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiKeywordSearchsActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_city = null;

    viewCity.setOnClickListener(null);
    viewCity = null;
  }
}
