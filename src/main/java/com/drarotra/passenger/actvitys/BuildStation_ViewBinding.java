/*
 * Connects BuildStation's progress bar and four input fields to the inflated layout, and sends
 * clicks on those inputs and on ok to onViewClicked. unbind may be called only once; it clears the
 * fields, removes all five listeners and drops the stored views.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;
import com.drarotra.passenger.widgets.MClearEditText;

public class BuildStation_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a later unbind then throws.
   */
  private BuildStation target;

  private View nameView;

  private View phoneView;

  private View addressView;

  private View othertextView;

  private View okView;

  @UiThread
  public BuildStation_ViewBinding(BuildStation target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the layout lacks the id or holds another view
    // type.
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ProgressBar.class);
    // Each input field gets both a field assignment and a click listener; onViewClicked ignores
    // any id other than ok, so these taps have no effect.
    View view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onViewClicked'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", MClearEditText.class);
    nameView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onViewClicked'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", MClearEditText.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'onViewClicked'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", MClearEditText.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.othertext, "field 'othertext' and method 'onViewClicked'");
    target.othertext = Utils.castView(view, R.id.othertext, "field 'othertext'", EditText.class);
    othertextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ok is bound only as a click target, so its view is held just in okView for unbind.
    view = Utils.findRequiredView(source, R.id.ok, "method 'onViewClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildStation target = this.target;
    // A second unbind is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.othertext = null;

    // Listeners are removed from all five views that got one in the constructor, so none calls
    // into the activity after unbinding.
    nameView.setOnClickListener(null);
    nameView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    othertextView.setOnClickListener(null);
    othertextView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
