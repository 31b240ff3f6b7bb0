/*
 * Connects CarLeaseIdentity2Activity to its inflated layout. The constructor looks up each view by
 * id, fills the activity's four ImageView fields and attaches click listeners that forward to
 * onImageClick or onClick; unbind undoes all of it. The activity's fields are usable only after
 * construction, and unbind may run only once.
 */
package com.drarotra.passenger.lease;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class CarLeaseIdentity2Activity_ViewBinding implements Unbinder {
  private CarLeaseIdentity2Activity target;

  /**
   * Each view with a listener is kept here so unbind can detach the listener after the activity's
   * fields are cleared.
   */
  private View viewImgDriver;

  private View viewImgIdentity1;

  private View viewImgIdentity0;

  private View viewImgFace;

  private View viewTvConfirm;

  @UiThread
  public CarLeaseIdentity2Activity_ViewBinding(final CarLeaseIdentity2Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, so every id used here
    // must exist in the layout.
    view = Utils.findRequiredView(source, R.id.img_identity_1, "field 'imgIdentity1' and method 'onImageClick'");
    target.imgIdentity1 = Utils.castView(view, R.id.img_identity_1, "field 'imgIdentity1'", ImageView.class);
    viewImgIdentity1 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap opens one
    // picker. The clicked view is passed on so that onImageClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_identity_0, "field 'imgIdentity0' and method 'onImageClick'");
    target.imgIdentity0 = Utils.castView(view, R.id.img_identity_0, "field 'imgIdentity0'", ImageView.class);
    viewImgIdentity0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_driver, "field 'imgDriver' and method 'onImageClick'");
    target.imgDriver = Utils.castView(view, R.id.img_driver, "field 'imgDriver'", ImageView.class);
    viewImgDriver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_face, "field 'imgFace' and method 'onImageClick'");
    target.imgFace = Utils.castView(view, R.id.img_face, "field 'imgFace'", ImageView.class);
    viewImgFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick(p0);
      }
    });
    // The confirm view gets no field, only a listener that calls onClick without the view.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarLeaseIdentity2Activity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIdentity1 = null;
    target.imgIdentity0 = null;
    target.imgDriver = null;
    target.imgFace = null;

    viewImgIdentity1.setOnClickListener(null);
    viewImgIdentity1 = null;
    viewImgIdentity0.setOnClickListener(null);
    viewImgIdentity0 = null;
    viewImgDriver.setOnClickListener(null);
    viewImgDriver = null;
    viewImgFace.setOnClickListener(null);
    viewImgFace = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
