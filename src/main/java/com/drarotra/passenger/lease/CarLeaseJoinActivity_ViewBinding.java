/*
 * Binds CarLeaseJoinActivity's views into the activity's fields and routes clicks from nine views
 * to the activity's onClick or click methods. The constructor does all of the binding in one pass.
 * unbind reverses it by nulling the activity's fields and detaching every click listener, and it
 * may run only once per binding. Each clickable view is kept in a field of its own only so that
 * unbind can remove its listener later.
 */
package com.drarotra.passenger.lease;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class CarLeaseJoinActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. A null value marks the binding as already
   * released, so a second unbind throws.
   */
  private CarLeaseJoinActivity target;

  /**
   * This and the following View fields are clickable views kept only so unbind can reset their
   * listeners. Each is assigned in the constructor right after its lookup.
   */
  private View viewLayoutType2;

  private View viewLayoutType1;

  private View viewRadioZhi;

  private View viewRadioWei;

  private View viewLayZhifubao;

  private View viewLayWeixin;

  private View viewRlImg;

  private View viewTvPay;

  private View viewRadioWallet;

  /**
   * Must run on the UI thread. source must be the inflated root that contains every referenced id,
   * and the listeners created here capture this target parameter.
   */
  @UiThread
  public CarLeaseJoinActivity_ViewBinding(CarLeaseJoinActivity target, View source) {
    this.target = target;

    View view;
    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.tvTableTag1 = Utils.findRequiredViewAsType(source, R.id.tv_table_tag1, "field 'tvTableTag1'", TextView.class);
    target.tvTableCon1 = Utils.findRequiredViewAsType(source, R.id.tv_table_con1, "field 'tvTableCon1'", TextView.class);
    target.tvTableTag2 = Utils.findRequiredViewAsType(source, R.id.tv_table_tag2, "field 'tvTableTag2'", TextView.class);
    target.tvTableCon2 = Utils.findRequiredViewAsType(source, R.id.tv_table_con2, "field 'tvTableCon2'", TextView.class);
    target.tvTableTag3 = Utils.findRequiredViewAsType(source, R.id.tv_table_tag3, "field 'tvTableTag3'", TextView.class);
    target.tvTableCon3 = Utils.findRequiredViewAsType(source, R.id.tv_table_con3, "field 'tvTableCon3'", TextView.class);
    target.tvTableTag4 = Utils.findRequiredViewAsType(source, R.id.tv_table_tag4, "field 'tvTableTag4'", TextView.class);
    target.tvTableCon4 = Utils.findRequiredViewAsType(source, R.id.tv_table_con4, "field 'tvTableCon4'", TextView.class);
    // layout_type1 is both a field and a click source. The same View found here is cast into
    // layoutType1 and stored in viewLayoutType1, and its clicks go through ButterKnife's
    // DebouncingOnClickListener to the activity's onClick.
    view = Utils.findRequiredView(source, R.id.layout_type1, "field 'layoutType1' and method 'onClick'");
    target.layoutType1 = Utils.castView(view, R.id.layout_type1, "field 'layoutType1'", LinearLayout.class);
    viewLayoutType1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_type2, "field 'layoutType2' and method 'onClick'");
    target.layoutType2 = Utils.castView(view, R.id.layout_type2, "field 'layoutType2'", LinearLayout.class);
    viewLayoutType2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio buttons also go to onClick, the same method as the layout rows, so onClick has to
    // tell its callers apart by view id.
    view = Utils.findRequiredView(source, R.id.radio_zhi, "field 'radioZhi' and method 'onClick'");
    target.radioZhi = Utils.castView(view, R.id.radio_zhi, "field 'radioZhi'", RadioButton.class);
    viewRadioZhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_wei, "field 'radioWei' and method 'onClick'");
    target.radioWei = Utils.castView(view, R.id.radio_wei, "field 'radioWei'", RadioButton.class);
    viewRadioWei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The view with id tv_table_con5 is bound to etCompanyName as an EditText, unlike the other
    // tv_table_con ids, which are bound as TextView fields.
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_table_con5, "field 'etCompanyName'", EditText.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImage'", ImageView.class);
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    // lay_zhifubao, lay_weixin and rl_img are bound only as click sources, with no field, and they
    // go to click rather than onClick.
    view = Utils.findRequiredView(source, R.id.lay_zhifubao, "method 'click'");
    viewLayZhifubao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_weixin, "method 'click'");
    viewLayWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_img, "method 'click'");
    viewRlImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // radio_wallet and tv_pay also get no field. They share onClick with the layout rows and the
    // other radio buttons.
    view = Utils.findRequiredView(source, R.id.radio_wallet, "method 'onClick'");
    viewRadioWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reads target and nulls it before touching anything else. A repeated call therefore hits the
   * null check and throws IllegalStateException instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    CarLeaseJoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity sees null.
    target.tvTableTitle = null;
    target.tvTableTag1 = null;
    target.tvTableCon1 = null;
    target.tvTableTag2 = null;
    target.tvTableCon2 = null;
    target.tvTableTag3 = null;
    target.tvTableCon3 = null;
    target.tvTableTag4 = null;
    target.tvTableCon4 = null;
    target.layoutType1 = null;
    target.layoutType2 = null;
    target.radioZhi = null;
    target.radioWei = null;
    target.tvMoney = null;
    target.etCompanyName = null;
    target.ivImage = null;
    target.llCompany = null;

    // Listeners are removed before the stored views are dropped. The anonymous listeners capture
    // the activity and would otherwise keep calling into it.
    viewLayoutType1.setOnClickListener(null);
    viewLayoutType1 = null;
    viewLayoutType2.setOnClickListener(null);
    viewLayoutType2 = null;
    viewRadioZhi.setOnClickListener(null);
    viewRadioZhi = null;
    viewRadioWei.setOnClickListener(null);
    viewRadioWei = null;
    viewLayZhifubao.setOnClickListener(null);
    viewLayZhifubao = null;
    viewLayWeixin.setOnClickListener(null);
    viewLayWeixin = null;
    viewRlImg.setOnClickListener(null);
    viewRlImg = null;
    viewRadioWallet.setOnClickListener(null);
    viewRadioWallet = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
  }
}
