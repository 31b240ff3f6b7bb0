/*
 * Connects MallEvaluateActivity's views. The constructor finds the RecyclerView and sends
 * submit-button clicks to onViewClicked. unbind clears both references and can run only once.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class MallEvaluateActivity_ViewBinding implements Unbinder {

  private MallEvaluateActivity target;

  private View viewPageSkipButton;

  @UiThread
  public MallEvaluateActivity_ViewBinding(final MallEvaluateActivity target, View source) {
    this.target = target;

    View view;
    target.rv_evaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rv_evaluate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.page_skip_button, "method 'onViewClicked'");
    viewPageSkipButton = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap starts one
    // submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MallEvaluateActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_evaluate = null;

    viewPageSkipButton.setOnClickListener(null);
    viewPageSkipButton = null;
  }
}
