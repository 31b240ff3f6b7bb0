/*
 * Binds UserEdit's four view fields to views found under the given root and routes clicks on the
 * nickname and avatar rows to onViewClicked. The constructor looks up each id with required
 * lookups and keeps the two clickable views so unbind can clear them. unbind undoes all of this
 * and may run only once.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserEdit_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private UserEdit target;

  private View nnamelayView;

  private View imglayView;

  @UiThread
  public UserEdit_ViewBinding(final UserEdit target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // the error message.
    target.nname = Utils.findRequiredViewAsType(source, R.id.nname, "field 'nname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nnamelay, "field 'nnamelay' and method 'onViewClicked'");
    target.nnamelay = Utils.castView(view, R.id.nnamelay, "field 'nnamelay'", RelativeLayout.class);
    nnamelayView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so a double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.userimg = Utils.findRequiredViewAsType(source, R.id.userimg, "field 'userimg'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.imglay, "field 'imglay' and method 'onViewClicked'");
    target.imglay = Utils.castView(view, R.id.imglay, "field 'imglay'", RelativeLayout.class);
    imglayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEdit target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nname = null;
    target.nnamelay = null;
    target.userimg = null;
    target.imglay = null;

    // The listeners are removed so the row views no longer keep a reference to the activity.
    nnamelayView.setOnClickListener(null);
    nnamelayView = null;
    imglayView.setOnClickListener(null);
    imglayView = null;
  }
}
