/*
 * Hooks btn_download under the given root view to RecruitActivity.OnClick and keeps that view so
 * unbind can detach the listener. unbind works only once; a second call throws because target was
 * already cleared.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class RecruitActivity_ViewBinding implements Unbinder {
  private RecruitActivity target;

  private View downloadView;

  @UiThread
  public RecruitActivity_ViewBinding(RecruitActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_download, "method 'OnClick'");
    downloadView = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding the click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the view's reference to the activity.
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
