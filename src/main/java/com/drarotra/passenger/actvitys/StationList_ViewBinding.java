/*
 * Connects a StationList instance to its inflated views: it looks up the refresh layout, list,
 * extra view, tab buttons and indicator views by id and assigns them to the activity's fields. It
 * also routes clicks on both tabs, the search button and the cancel button to StationList.onClick.
 * unbind reverses every assignment and listener and may run only once.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StationList_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null means the bindings have already been released.
   */
  private StationList target;

  private View viewRdo1;

  private View viewRdo2;

  private View viewSeacher;

  private View viewTvCancel;

  @UiThread
  public StationList_ViewBinding(StationList target, View source) {
  this.target = target;
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");

    (viewRdo1 = Utils.findRequiredView(source, R.id.rdo_1, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {@Override
            public void doClick(View view) {target.onClick(view);}
            }
     );
    (viewRdo2 = Utils.findRequiredView(source, R.id.rdo_2, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {@Override
            public void doClick(View view) {target.onClick(view);}
            }
     );
    (viewSeacher = Utils.findRequiredView(source, R.id.seacher, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {@Override
            public void doClick(View view) {target.onClick(view);}
            }
     );
    (viewTvCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {@Override
            public void doClick(View view) {target.onClick(view);}
            }
     );


    // The array order rdo_1 then rdo_2 defines tab indexes 0 and 1 used by updateTabColors and
    // switchTab; these same views carry the click listeners set above.
    target.rdos = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.rdo_1, "field 'rdos'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.rdo_2, "field 'rdos'", RadioButton.class));

    // Indicators are ordered to match rdos by index.
    target.viewRdos = Utils.arrayFilteringNull(Utils.findRequiredView(source, R.id.view_rdo1, "field 'viewRdos'"), Utils.findRequiredView(source, R.id.view_rdo2, "field 'viewRdos'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    StationList target = this.target;
    // A second unbind fails immediately instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.rv = null;
    target.v = null;
    target.rdos = null;
    target.viewRdos = null;

    // Listeners are removed so the views no longer reference the activity.
    viewRdo1.setOnClickListener(null);
    viewRdo1 = null;
    viewRdo2.setOnClickListener(null);
    viewRdo2 = null;
    viewSeacher.setOnClickListener(null);
    viewSeacher = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
