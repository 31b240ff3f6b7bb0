/*
 * Binds the view with id city into PoiKeywordSearchActivity.tv_city and sends its taps to the
 * activity's no-argument onClick, which opens the city picker. That one view serves as both the
 * field and the click target. unbind clears the field, detaches the listener, and throws if it is
 * called a second time.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class PoiKeywordSearchActivity_ViewBinding implements Unbinder {
  private PoiKeywordSearchActivity target;

  private View cityView;

  @UiThread
  public PoiKeywordSearchActivity_ViewBinding(final PoiKeywordSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.city, "field 'tv_city' and method 'onClick'");
    // castView checks that the view already found is a TextView before storing it as tv_city.
    target.tv_city = Utils.castView(view, R.id.city, "field 'tv_city'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiKeywordSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_city = null;

    cityView.setOnClickListener(null);
    cityView = null;
  }
}
