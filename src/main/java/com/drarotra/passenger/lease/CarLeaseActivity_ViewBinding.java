/*
 * Connects CarLeaseActivity to its inflated layout. The constructor fills the activity's
 * recommendation list, banner and two three-element groups from the source view, and hooks the
 * three radio buttons so that a click calls the activity's check with the clicked view. The three
 * button views are also kept here so that unbind can take their listeners off again. unbind clears
 * every field it set and can succeed only once per binding.
 */
package com.drarotra.passenger.lease;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;
import com.stx.xhb.xbanner.XBanner;

public class CarLeaseActivity_ViewBinding implements Unbinder {
  private CarLeaseActivity target;

  /**
   * Held only so unbind can remove the click listener; the same rdo_1 view is also looked up again
   * for target.rdos.
   */
  private View rdo1View;

  private View rdo2View;

  private View rdo3View;

  @UiThread
  public CarLeaseActivity_ViewBinding(final CarLeaseActivity target, View source) {
    this.target = target;

    View view;
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    view = Utils.findRequiredView(source, R.id.rdo_1, "method 'check'");
    rdo1View = view;
    // Each button gets its own debouncing listener, which collapses rapid repeat clicks; passing v
    // lets check tell which of the three fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.check(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rdo_2, "method 'check'");
    rdo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.check(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rdo_3, "method 'check'");
    rdo3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.check(v);
      }
    });
    // The three radio ids are passed again in rdo_1, rdo_2, rdo_3 order to build rdos, and
    // viewRdos takes view_rdo1 to view_rdo3 in that same order.
    target.rdos = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.rdo_1, "field 'rdos'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.rdo_2, "field 'rdos'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.rdo_3, "field 'rdos'", RadioButton.class));
    target.viewRdos = Utils.arrayFilteringNull(Utils.findRequiredView(source, R.id.view_rdo1, "field 'viewRdos'"), Utils.findRequiredView(source, R.id.view_rdo2, "field 'viewRdos'"), Utils.findRequiredView(source, R.id.view_rdo3, "field 'viewRdos'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    CarLeaseActivity target = this.target;
    // A null target is the only sign that bindings were already cleared, so a second unbind throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecommend = null;
    target.banner = null;
    target.rdos = null;
    target.viewRdos = null;

    rdo1View.setOnClickListener(null);
    rdo1View = null;
    rdo2View.setOnClickListener(null);
    rdo2View = null;
    rdo3View.setOnClickListener(null);
    rdo3View = null;
  }
}
