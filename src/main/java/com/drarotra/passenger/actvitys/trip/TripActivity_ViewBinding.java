/*
 * Hooks the side menu's rows, the user's picture and name, lay100 and home_more under the given
 * root view to TripActivity.onClick and keeps those views so unbind can detach the listeners.
 * TripActivity declares no bound fields. unbind works only once; a second call throws because
 * target was already cleared.
 */
package com.drarotra.passenger.actvitys.trip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class TripActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; clicks are forwarded to it, and unbind clears it to mark the binding as
   * done.
   */
  private TripActivity target;

  /**
   * Each bound view is kept in its own field only so unbind can remove the listener set on it.
   */
  private View rl1View;
  private View rl2View;
  private View rl3View;
  private View rl5View;
  private View rl6View;
  private View userImageView;
  private View usernameView;
  private View lay100View;
  private View homeMoreView;

  @UiThread
  public TripActivity_ViewBinding(TripActivity target, View source) {
    this.target = target;

    View view;
    // Throws if rl_1 is absent under source; the quoted text names onClick as the binding that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.rl_1, "method 'onClick'");
    rl1View = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding the click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the single TripActivity.onClick receives all nine
        // views and has to branch on which one it got.
        target.onClick(p0);
      }
    });
    // rl_2, rl_3, rl_5 and rl_6 repeat the rl_1 steps: look up the required view, keep it, and
    // attach a debounced listener.
    view = Utils.findRequiredView(source, R.id.rl_2, "method 'onClick'");
    rl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_3, "method 'onClick'");
    rl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_5, "method 'onClick'");
    rl5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_6, "method 'onClick'");
    rl6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The picture and the name are two separate views that both reach the same onClick.
    view = Utils.findRequiredView(source, R.id.user_image, "method 'onClick'");
    userImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.username, "method 'onClick'");
    usernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lay100 and home_more follow the same pattern, so removing any of these ids from the layout
    // makes binding throw.
    view = Utils.findRequiredView(source, R.id.lay100, "method 'onClick'");
    lay100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_more, "method 'onClick'");
    homeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TripActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the views' references to the activity.
    rl1View.setOnClickListener(null);
    // Each field is nulled after its listener is removed, so the binding stops holding the view.
    rl1View = null;
    rl2View.setOnClickListener(null);
    rl2View = null;
    rl3View.setOnClickListener(null);
    rl3View = null;
    rl5View.setOnClickListener(null);
    rl5View = null;
    rl6View.setOnClickListener(null);
    rl6View = null;
    userImageView.setOnClickListener(null);
    userImageView = null;
    usernameView.setOnClickListener(null);
    usernameView = null;
    lay100View.setOnClickListener(null);
    lay100View = null;
    homeMoreView.setOnClickListener(null);
    // Once all nine are cleared, the binding keeps no reference to the views or the activity.
    homeMoreView = null;
  }
}
