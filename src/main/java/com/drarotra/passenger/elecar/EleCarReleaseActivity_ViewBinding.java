/*
 * Connects an inflated layout to an EleCarReleaseActivity. The constructor looks up each view id
 * in `source`, stores the views in the activity's fields, and attaches listeners that forward to
 * three activity methods: `onViewClicked` for the six photo tiles, `click` for sections and
 * buttons, and `checkedChanged` for every check box and radio button. It also loads four string
 * arrays from resources into the activity. `unbind` undoes all of this: it clears the activity's
 * fields, removes every listener it attached and drops its own view references. A second call to
 * `unbind` throws.
 */
package com.drarotra.passenger.elecar;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

/**
 * Holds one private View reference for each view that got a listener, so `unbind` can remove that
 * listener even after the activity's fields are nulled. Views that are only looked up, with no
 * listener, get no field here.
 */
public class EleCarReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first `unbind`. `unbind` uses it as the flag that says
   * whether bindings are still live.
   */
  private EleCarReleaseActivity target;

  /**
   * Raw reference to the front photo tile, used only to clear its click listener in `unbind`. The
   * next five fields do the same for the other photo tiles.
   */
  private View viewRlFrontImg;

  private View viewRlFlankImg;

  private View viewRl45AngleImg;

  private View viewRlBackImg;

  private View viewRlFrontInteriorImg;

  private View viewRlBackInteriorImg;

  /**
   * Kept as a plain View even though it is a LinearLayout, because `unbind` only needs
   * `setOnClickListener`.
   */
  private View viewLlOtherInfo;

  /**
   * The check box and radio button references are stored as View, so `unbind` must cast them back
   * to CompoundButton to reach `setOnCheckedChangeListener`.
   */
  private View viewCb11;

  private View viewCb12;

  private View viewCb13;

  private View viewCb21;

  private View viewCb22;

  private View viewCb23;

  private View viewCb24;

  private View viewRb31;

  private View viewRb32;

  private View viewCb41;

  private View viewCb42;

  private View viewCb43;

  private View viewCb44;

  private View viewCb51;

  private View viewCb52;

  private View viewCb53;

  private View viewCb54;

  private View viewCb55;

  private View viewBtSave;

  private View viewTvFactoryTime;

  /**
   * These five views are bound only for their click listener and have no matching activity field.
   * This field is the only place the binding keeps them.
   */
  private View viewCarInfo;

  private View viewCarRecord;

  private View viewCarService;

  private View viewCarDetection;

  private View viewInsurance;

  /**
   * Must run on the main thread after `source` has been inflated. Every lookup is required, so a
   * missing id or a view of the wrong class makes ButterKnife throw with the quoted description.
   * The activity would then be left partly bound.
   */
  @UiThread
  public EleCarReleaseActivity_ViewBinding(final EleCarReleaseActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener.
    View view;
    // Views with no listener are found and cast in one call and never kept by the binding itself.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'etDescribe'", EditText.class);
    // Views that also get a listener are looked up and cast in two steps, because the uncast View
    // is needed for the listener and for the private reference. The description names both the
    // field and the method, so a failure message shows which binding broke.
    view = Utils.findRequiredView(source, R.id.rl_front_img, "field 'rlFrontImg' and method 'onViewClicked'");
    target.rlFrontImg = Utils.castView(view, R.id.rl_front_img, "field 'rlFrontImg'", RelativeLayout.class);
    viewRlFrontImg = view;
    // ButterKnife's debouncing listener drops a click if another debounced click is still pending
    // in the same frame, across all of these views. Two quick taps on different tiles therefore
    // reach the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six photo tiles call the same `onViewClicked`. The activity has to tell them apart
        // by the id of `p0`.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_flank_img, "field 'rlFlankImg' and method 'onViewClicked'");
    target.rlFlankImg = Utils.castView(view, R.id.rl_flank_img, "field 'rlFlankImg'", RelativeLayout.class);
    viewRlFlankImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_45_angle_img, "field 'rl45AngleImg' and method 'onViewClicked'");
    target.rl45AngleImg = Utils.castView(view, R.id.rl_45_angle_img, "field 'rl45AngleImg'", RelativeLayout.class);
    viewRl45AngleImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back_img, "field 'rlBackImg' and method 'onViewClicked'");
    target.rlBackImg = Utils.castView(view, R.id.rl_back_img, "field 'rlBackImg'", RelativeLayout.class);
    viewRlBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_front_interior_img, "field 'rlFrontInteriorImg' and method 'onViewClicked'");
    target.rlFrontInteriorImg = Utils.castView(view, R.id.rl_front_interior_img, "field 'rlFrontInteriorImg'", RelativeLayout.class);
    viewRlFrontInteriorImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back_interior_img, "field 'rlBackInteriorImg' and method 'onViewClicked'");
    target.rlBackInteriorImg = Utils.castView(view, R.id.rl_back_interior_img, "field 'rlBackInteriorImg'", RelativeLayout.class);
    viewRlBackInteriorImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Price, payment, address and vehicle-detail inputs are plain field bindings. The activity
    // reads and writes them directly.
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etOldPrice = Utils.findRequiredViewAsType(source, R.id.et_old_price, "field 'etOldPrice'", EditText.class);
    target.etPayment = Utils.findRequiredViewAsType(source, R.id.et_payment, "field 'etPayment'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.llCarInfo = Utils.findRequiredViewAsType(source, R.id.ll_car_info, "field 'llCarInfo'", LinearLayout.class);
    target.etFactory = Utils.findRequiredViewAsType(source, R.id.et_factory, "field 'etFactory'", EditText.class);
    target.etModuleNumber = Utils.findRequiredViewAsType(source, R.id.et_module_number, "field 'etModuleNumber'", EditText.class);
    target.etMillion = Utils.findRequiredViewAsType(source, R.id.et_million, "field 'etMillion'", EditText.class);
    target.etFastRechargeTime = Utils.findRequiredViewAsType(source, R.id.et_fast_recharge_time, "field 'etFastRechargeTime'", EditText.class);
    target.etSlowRechargeTime = Utils.findRequiredViewAsType(source, R.id.et_slow_recharge_time, "field 'etSlowRechargeTime'", EditText.class);
    target.etMaxPower = Utils.findRequiredViewAsType(source, R.id.et_max_power, "field 'etMaxPower'", EditText.class);
    // Unlike the photo tiles, this section forwards to `click`, the same handler used by the save
    // button and the section headers below.
    view = Utils.findRequiredView(source, R.id.ll_other_info, "field 'llOtherInfo' and method 'click'");
    target.llOtherInfo = Utils.castView(view, R.id.ll_other_info, "field 'llOtherInfo'", LinearLayout.class);
    viewLlOtherInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Section containers such as this one get no listener. Their headers, bound near the end of
    // the constructor, are the views that receive clicks.
    target.llCarRecord = Utils.findRequiredViewAsType(source, R.id.ll_car_record, "field 'llCarRecord'", LinearLayout.class);
    target.etTelephony = Utils.findRequiredViewAsType(source, R.id.et_telephony, "field 'etTelephony'", EditText.class);
    // Check boxes get a plain `OnCheckedChangeListener`, not a debounced one, so every state
    // change reaches the activity.
    view = Utils.findRequiredView(source, R.id.cb_1_1, "field 'cb11' and method 'checkedChanged'");
    target.cb11 = Utils.castView(view, R.id.cb_1_1, "field 'cb11'", CheckBox.class);
    viewCb11 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // `p1` is the new checked state. Android also calls this listener when code calls
        // `setChecked` with a different value, so restoring the state in code re-enters
        // `checkedChanged`.
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_1_2, "field 'cb12' and method 'checkedChanged'");
    target.cb12 = Utils.castView(view, R.id.cb_1_2, "field 'cb12'", CheckBox.class);
    viewCb12 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_1_3, "field 'cb13' and method 'checkedChanged'");
    target.cb13 = Utils.castView(view, R.id.cb_1_3, "field 'cb13'", CheckBox.class);
    viewCb13 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    // The second group of check boxes follows the same pattern. Every one forwards to the single
    // `checkedChanged`.
    view = Utils.findRequiredView(source, R.id.cb_2_1, "field 'cb21' and method 'checkedChanged'");
    target.cb21 = Utils.castView(view, R.id.cb_2_1, "field 'cb21'", CheckBox.class);
    viewCb21 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_2_2, "field 'cb22' and method 'checkedChanged'");
    target.cb22 = Utils.castView(view, R.id.cb_2_2, "field 'cb22'", CheckBox.class);
    viewCb22 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_2_3, "field 'cb23' and method 'checkedChanged'");
    target.cb23 = Utils.castView(view, R.id.cb_2_3, "field 'cb23'", CheckBox.class);
    viewCb23 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_2_4, "field 'cb24' and method 'checkedChanged'");
    target.cb24 = Utils.castView(view, R.id.cb_2_4, "field 'cb24'", CheckBox.class);
    viewCb24 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    // More plain inputs for the service and contact section, bound without listeners.
    target.llCarService = Utils.findRequiredViewAsType(source, R.id.ll_car_service, "field 'llCarService'", LinearLayout.class);
    target.etTelephony2 = Utils.findRequiredViewAsType(source, R.id.et_telephony_2, "field 'etTelephony2'", EditText.class);
    target.etConsultantName = Utils.findRequiredViewAsType(source, R.id.et_consultant_name, "field 'etConsultantName'", EditText.class);
    target.etConsultingInstructions = Utils.findRequiredViewAsType(source, R.id.et_consulting_instructions, "field 'etConsultingInstructions'", EditText.class);
    target.llCarDetection = Utils.findRequiredViewAsType(source, R.id.ll_car_detection, "field 'llCarDetection'", LinearLayout.class);
    // Radio buttons share `checkedChanged` with the check boxes. The handler gets both the true
    // and the false transitions, so it must use `p1` and the id of `p0` to tell which option
    // changed.
    view = Utils.findRequiredView(source, R.id.rb_3_1, "field 'rb31' and method 'checkedChanged'");
    target.rb31 = Utils.castView(view, R.id.rb_3_1, "field 'rb31'", RadioButton.class);
    viewRb31 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_3_2, "field 'rb32' and method 'checkedChanged'");
    target.rb32 = Utils.castView(view, R.id.rb_3_2, "field 'rb32'", RadioButton.class);
    viewRb32 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    // The fourth and fifth groups repeat the check-box pattern. Their ids only differ in the group
    // and index digits, so a typo in a new id would only show up as a lookup failure at bind time.
    view = Utils.findRequiredView(source, R.id.cb_4_1, "field 'cb41' and method 'checkedChanged'");
    target.cb41 = Utils.castView(view, R.id.cb_4_1, "field 'cb41'", CheckBox.class);
    viewCb41 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_4_2, "field 'cb42' and method 'checkedChanged'");
    target.cb42 = Utils.castView(view, R.id.cb_4_2, "field 'cb42'", CheckBox.class);
    viewCb42 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_4_3, "field 'cb43' and method 'checkedChanged'");
    target.cb43 = Utils.castView(view, R.id.cb_4_3, "field 'cb43'", CheckBox.class);
    viewCb43 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_4_4, "field 'cb44' and method 'checkedChanged'");
    target.cb44 = Utils.castView(view, R.id.cb_4_4, "field 'cb44'", CheckBox.class);
    viewCb44 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_5_1, "field 'cb51' and method 'checkedChanged'");
    target.cb51 = Utils.castView(view, R.id.cb_5_1, "field 'cb51'", CheckBox.class);
    viewCb51 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_5_2, "field 'cb52' and method 'checkedChanged'");
    target.cb52 = Utils.castView(view, R.id.cb_5_2, "field 'cb52'", CheckBox.class);
    viewCb52 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_5_3, "field 'cb53' and method 'checkedChanged'");
    target.cb53 = Utils.castView(view, R.id.cb_5_3, "field 'cb53'", CheckBox.class);
    viewCb53 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_5_4, "field 'cb54' and method 'checkedChanged'");
    target.cb54 = Utils.castView(view, R.id.cb_5_4, "field 'cb54'", CheckBox.class);
    viewCb54 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_5_5, "field 'cb55' and method 'checkedChanged'");
    target.cb55 = Utils.castView(view, R.id.cb_5_5, "field 'cb55'", CheckBox.class);
    viewCb55 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    target.llInsurance = Utils.findRequiredViewAsType(source, R.id.ll_insurance, "field 'llInsurance'", LinearLayout.class);
    // The save button goes through the debounced `click`. A second tap within the same frame is
    // ignored, which keeps one save request per tap burst.
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'click'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", Button.class);
    viewBtSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Status icons for each section, bound without listeners so the activity can change them when
    // a section changes.
    target.ivCarInfo = Utils.findRequiredViewAsType(source, R.id.iv_car_info, "field 'ivCarInfo'", ImageView.class);
    target.ivCarRecord = Utils.findRequiredViewAsType(source, R.id.iv_car_record, "field 'ivCarRecord'", ImageView.class);
    target.ivCarService = Utils.findRequiredViewAsType(source, R.id.iv_car_service, "field 'ivCarService'", ImageView.class);
    target.ivCarDetection = Utils.findRequiredViewAsType(source, R.id.iv_car_detection, "field 'ivCarDetection'", ImageView.class);
    target.ivInsurance = Utils.findRequiredViewAsType(source, R.id.iv_insurance, "field 'ivInsurance'", ImageView.class);
    target.tvOtherStatus = Utils.findRequiredViewAsType(source, R.id.tv_other_status, "field 'tvOtherStatus'", TextView.class);
    // A TextView that gets a click listener. Its own description tells the activity to handle it
    // in `click` alongside the buttons.
    view = Utils.findRequiredView(source, R.id.tv_factory_time, "field 'tvFactoryTime' and method 'click'");
    target.tvFactoryTime = Utils.castView(view, R.id.tv_factory_time, "field 'tvFactoryTime'", TextView.class);
    viewTvFactoryTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etFactoryGo = Utils.findRequiredViewAsType(source, R.id.et_factory_go, "field 'etFactoryGo'", EditText.class);
    target.etServiceExpress = Utils.findRequiredViewAsType(source, R.id.et_service_express, "field 'etServiceExpress'", EditText.class);
    // Only a method is named in the description, because no activity field receives this view. The
    // listener is its only link to the activity.
    view = Utils.findRequiredView(source, R.id.car_info, "method 'click'");
    viewCarInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_record, "method 'click'");
    viewCarRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_service, "method 'click'");
    viewCarService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_detection, "method 'click'");
    viewCarDetection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This is the last of the section headers. All five forward to `click`, so `click` must branch
    // on the id of `p0` to tell them from the save button, the factory time text and the
    // other-info section.
    view = Utils.findRequiredView(source, R.id.insurance, "method 'click'");
    viewInsurance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The order of the array is front, flank, 45-degree, back, front interior, back interior,
    // matching the order of the clickable tiles above. Each lookup here is required and throws
    // rather than returning null, so the null filter removes nothing and the array always has six
    // entries.
    target.imgImages = Utils.arrayFilteringNull(new ImageView[]{Utils.findRequiredViewAsType(source, R.id.iv_front_img, "field 'imgImages'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_flank_img, "field 'imgImages'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_45_angle_img, "field 'imgImages'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_back_img, "field 'imgImages'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_front_interior_img, "field 'imgImages'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_back_interior_img, "field 'imgImages'", ImageView.class)});

    // The arrays are read once from the context of the inflated view. Later configuration changes
    // do not refresh them unless binding runs again.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The activity field receives the whole `R.array.qgg` resource. The next three lines do the
    // same for `jprz`, `syx` and `fjx`.
    target.qggText = res.getStringArray(R.array.qgg);
    target.jprzText = res.getStringArray(R.array.jprz);
    target.syxText = res.getStringArray(R.array.syx);
    target.fjxText = res.getStringArray(R.array.fjx);
  }

  @Override
  @CallSuper
  public void unbind() {
    EleCarReleaseActivity target = this.target;
    // Binding state has two values only. A second call finds `target` already null and fails here,
    // before it can touch the view references that were cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // `target` is cleared before the rest of the teardown, so even if a later step throws, calling
    // `unbind` again reports "Bindings already cleared."
    this.target = null;

    // Nulling every field stops the activity from holding views after teardown. Activity code that
    // reads one of these fields after `unbind` gets null and must check for it.
    target.etTitle = null;
    target.etDescribe = null;
    target.rlFrontImg = null;
    target.rlFlankImg = null;
    target.rl45AngleImg = null;
    target.rlBackImg = null;
    target.rlFrontInteriorImg = null;
    target.rlBackInteriorImg = null;
    target.etPrice = null;
    target.etOldPrice = null;
    target.etPayment = null;
    target.etAddress = null;
    target.llCarInfo = null;
    target.etFactory = null;
    target.etModuleNumber = null;
    target.etMillion = null;
    target.etFastRechargeTime = null;
    target.etSlowRechargeTime = null;
    target.etMaxPower = null;
    target.llOtherInfo = null;
    target.llCarRecord = null;
    target.etTelephony = null;
    target.cb11 = null;
    target.cb12 = null;
    target.cb13 = null;
    target.cb21 = null;
    target.cb22 = null;
    target.cb23 = null;
    target.cb24 = null;
    target.llCarService = null;
    target.etTelephony2 = null;
    target.etConsultantName = null;
    target.etConsultingInstructions = null;
    target.llCarDetection = null;
    target.rb31 = null;
    target.rb32 = null;
    target.cb41 = null;
    target.cb42 = null;
    target.cb43 = null;
    target.cb44 = null;
    target.cb51 = null;
    target.cb52 = null;
    target.cb53 = null;
    target.cb54 = null;
    target.cb55 = null;
    target.llInsurance = null;
    target.btSave = null;
    target.ivCarInfo = null;
    target.ivCarRecord = null;
    target.ivCarService = null;
    target.ivCarDetection = null;
    target.ivInsurance = null;
    target.tvOtherStatus = null;
    target.tvFactoryTime = null;
    target.etFactoryGo = null;
    target.etServiceExpress = null;
    // The photo array goes as a whole. Its ImageViews were never stored separately by the binding.
    target.imgImages = null;

    // Each anonymous listener captures the activity. Clearing the listener removes the reference
    // from the view to the activity, and nulling the field removes the binding's reference to the
    // view.
    viewRlFrontImg.setOnClickListener(null);
    viewRlFrontImg = null;
    viewRlFlankImg.setOnClickListener(null);
    viewRlFlankImg = null;
    viewRl45AngleImg.setOnClickListener(null);
    viewRl45AngleImg = null;
    viewRlBackImg.setOnClickListener(null);
    viewRlBackImg = null;
    viewRlFrontInteriorImg.setOnClickListener(null);
    viewRlFrontInteriorImg = null;
    viewRlBackInteriorImg.setOnClickListener(null);
    viewRlBackInteriorImg = null;
    // The same listener-then-field order holds for the section view that forwards to `click`.
    viewLlOtherInfo.setOnClickListener(null);
    viewLlOtherInfo = null;
    ((CompoundButton) viewCb11).setOnCheckedChangeListener(null);
    // The field is nulled only after its listener is removed on the line above. Swapping the two
    // lines would throw a NullPointerException on the cast.
    viewCb11 = null;
    ((CompoundButton) viewCb12).setOnCheckedChangeListener(null);
    viewCb12 = null;
    ((CompoundButton) viewCb13).setOnCheckedChangeListener(null);
    viewCb13 = null;
    ((CompoundButton) viewCb21).setOnCheckedChangeListener(null);
    viewCb21 = null;
    ((CompoundButton) viewCb22).setOnCheckedChangeListener(null);
    viewCb22 = null;
    ((CompoundButton) viewCb23).setOnCheckedChangeListener(null);
    viewCb23 = null;
    ((CompoundButton) viewCb24).setOnCheckedChangeListener(null);
    viewCb24 = null;
    ((CompoundButton) viewRb31).setOnCheckedChangeListener(null);
    // Radio buttons are torn down like check boxes, through the CompoundButton cast, because their
    // fields are also typed as View.
    viewRb31 = null;
    ((CompoundButton) viewRb32).setOnCheckedChangeListener(null);
    viewRb32 = null;
    ((CompoundButton) viewCb41).setOnCheckedChangeListener(null);
    viewCb41 = null;
    ((CompoundButton) viewCb42).setOnCheckedChangeListener(null);
    viewCb42 = null;
    ((CompoundButton) viewCb43).setOnCheckedChangeListener(null);
    viewCb43 = null;
    ((CompoundButton) viewCb44).setOnCheckedChangeListener(null);
    viewCb44 = null;
    ((CompoundButton) viewCb51).setOnCheckedChangeListener(null);
    viewCb51 = null;
    ((CompoundButton) viewCb52).setOnCheckedChangeListener(null);
    viewCb52 = null;
    ((CompoundButton) viewCb53).setOnCheckedChangeListener(null);
    viewCb53 = null;
    ((CompoundButton) viewCb54).setOnCheckedChangeListener(null);
    viewCb54 = null;
    ((CompoundButton) viewCb55).setOnCheckedChangeListener(null);
    viewCb55 = null;
    // The save button and the factory time text clear their debounced click listeners here. Their
    // activity fields were already nulled above.
    viewBtSave.setOnClickListener(null);
    viewBtSave = null;
    viewTvFactoryTime.setOnClickListener(null);
    viewTvFactoryTime = null;
    // These five header views never had an activity field, so clearing the listener and this
    // private reference releases all of the binding's hold on them.
    viewCarInfo.setOnClickListener(null);
    viewCarInfo = null;
    viewCarRecord.setOnClickListener(null);
    viewCarRecord = null;
    viewCarService.setOnClickListener(null);
    viewCarService = null;
    viewCarDetection.setOnClickListener(null);
    viewCarDetection = null;
    // Teardown ends with the last header view. Once `unbind` returns, the binding holds no view
    // and no activity, and it cannot be bound again.
    viewInsurance.setOnClickListener(null);
    viewInsurance = null;
  }
}
