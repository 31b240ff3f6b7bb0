/*
 * Connects a StationMap to its views: it looks up the map view and the page skip button by id into
 * the activity's fields and sends clicks on the locnow button to onViewClicked. unbind clears all
 * of these and may run only once.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.drarotra.passenger.R;

public class StationMap_ViewBinding implements Unbinder {
  private StationMap target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewLocnow;

  @UiThread
  public StationMap_ViewBinding(StationMap target, View source) {
  this.target = target;
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    target.pageSkipButton = Utils.findRequiredViewAsType(source, R.id.page_skip_button, "field 'pageSkipButton'", TextView.class);

    (viewLocnow = Utils.findRequiredView(source, R.id.locnow, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {@Override
            public void doClick(View view) {target.onViewClicked();}
            }
     );
  }

  @Override
  @CallSuper
  public void unbind() {
    StationMap target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapview = null;
    target.pageSkipButton = null;
    viewLocnow.setOnClickListener(null);
    viewLocnow = null;
  }
}
