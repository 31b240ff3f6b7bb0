/*
 * Assigns the three view fields of ScoresShoppingMallActivity and routes taps on the back, rules
 * and prize views to its onViewClicked(View), each through a debouncing listener. unbind undoes
 * both: it clears the activity's fields and removes every listener, and it may run only once.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class ScoresShoppingMallActivity_ViewBinding implements Unbinder {
  private ScoresShoppingMallActivity target;

  /**
   * One field per clickable view, held so unbind can remove each listener.
   */
  private View view;

  private View view2;

  private View view3;

  @UiThread
  public ScoresShoppingMallActivity_ViewBinding(final ScoresShoppingMallActivity target,
      View source) {
    this.target = target;

    // This local variable is reused for all three lookups; each result is saved to its own field
    // before the next assignment replaces it.
    View view;
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.rvSignIn = Utils.findRequiredViewAsType(source, R.id.rv_sign_in, "field 'rvSignIn'", RecyclerView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, so the switch on its id in onViewClicked picks the
        // branch; the same holds for the two listeners below.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_prize, "method 'onViewClicked'");
    this.view3 = view;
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
    // A local copy is needed because this.target is cleared before the activity's fields are
    // reset.
    ScoresShoppingMallActivity target = this.target;
    // Calling unbind a second time throws, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resetting the bound fields drops the activity's references to these views.
    target.tvNumber = null;
    target.rvSignIn = null;
    target.rvGoods = null;

    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
