/*
 * Binds ListImageActivity's pager and its two counter TextViews into the activity's fields by id.
 * It throws at once if any view is missing or has the wrong type. unbind nulls the fields and
 * throws IllegalStateException if called a second time.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class ListImageActivity_ViewBinding implements Unbinder {
  private ListImageActivity target;

  @UiThread
  public ListImageActivity_ViewBinding(ListImageActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.nowpage = Utils.findRequiredViewAsType(source, R.id.nowpage, "field 'nowpage'", TextView.class);
    target.totalpage = Utils.findRequiredViewAsType(source, R.id.totalpage, "field 'totalpage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled on the first call, and that is what makes a repeated call detectable.
    this.target = null;

    target.viewpager = null;
    target.nowpage = null;
    target.totalpage = null;
  }
}
