/*
 * Assigns the search field, list and refresh layout of Seacher and sends taps on the back and
 * search buttons to its onViewClicked(View) through debouncing listeners. unbind clears those
 * fields, removes both listeners and throws if called again.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;
import com.drarotra.passenger.widgets.MClearEditText;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class Seacher_ViewBinding implements Unbinder {
  private Seacher target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view;

  private View view2;

  @UiThread
  public Seacher_ViewBinding(final Seacher target, View source) {
    this.target = target;

    View view;
    target.seacher = Utils.findRequiredViewAsType(source, R.id.seacher, "field 'seacher'", MClearEditText.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onViewClicked tell the buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken because the target field is nulled before the activity's fields are
    // reset.
    Seacher target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views.
    target.seacher = null;
    target.listview = null;
    target.pullToRefreshLayout = null;

    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
