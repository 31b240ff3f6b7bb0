/*
 * Binds two views of ChoosePoiActivity's layout into its head_base_layout and rl_theme fields, and
 * clears them again. The constructor looks up each id in the source view and fails if the view is
 * missing or has the wrong type. unbind nulls both fields and the stored target, so it can run
 * only once.
 */
package com.drarotra.passenger.actvitys.trip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class ChoosePoiActivity_ViewBinding implements Unbinder {
  private ChoosePoiActivity target;

  @UiThread
  public ChoosePoiActivity_ViewBinding(ChoosePoiActivity target, View source) {
    this.target = target;

    target.head_base_layout = Utils.findRequiredViewAsType(source, R.id.head_base_layout, "field 'head_base_layout'", LinearLayout.class);
    target.rl_theme = Utils.findRequiredViewAsType(source, R.id.rl_theme, "field 'rl_theme'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePoiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.head_base_layout = null;
    target.rl_theme = null;
  }
}
