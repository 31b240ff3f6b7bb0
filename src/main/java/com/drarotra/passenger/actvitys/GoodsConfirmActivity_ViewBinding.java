/*
 * Links GoodsConfirmActivity's fields to its layout views and sends taps on the address prompt,
 * the address block and the buy button to its onViewClicked. The two address views serve as both a
 * field and a click target, so each is looked up once as a required view, assigned to its field,
 * and kept for unbind. unbind nulls the fields and removes all three listeners.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class GoodsConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means unbind already ran.
   */
  private GoodsConfirmActivity target;

  /**
   * This and the next two views are kept only so unbind can detach their click listeners.
   */
  private View chooseAddressView;

  private View addressLayoutView;

  private View buyButtonView;

  @UiThread
  public GoodsConfirmActivity_ViewBinding(final GoodsConfirmActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method because this view serves as both;
    // findRequiredView throws if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_choose_address, "field 'tvChooseAddress' and method 'onViewClicked'");
    target.tvChooseAddress = Utils.castView(view, R.id.tv_choose_address, "field 'tvChooseAddress'", TextView.class);
    chooseAddressView = view;
    // DebouncingOnClickListener forwards each accepted tap to onViewClicked, which branches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phoneNum, "field 'tvPhoneNum'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Same pattern as the prompt: one lookup serves the llAddress field and the click listener.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The buy button gets no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.bt_buy, "method 'onViewClicked'");
    buyButtonView = view;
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
    GoodsConfirmActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvChooseAddress = null;
    target.tvName = null;
    target.tvPhoneNum = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.ivGoods = null;
    target.tvTitle = null;
    target.tvPrice = null;

    // The saved view references are what allow the listeners to be removed after the fields are
    // cleared.
    chooseAddressView.setOnClickListener(null);
    chooseAddressView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    buyButtonView.setOnClickListener(null);
    buyButtonView = null;
  }
}
