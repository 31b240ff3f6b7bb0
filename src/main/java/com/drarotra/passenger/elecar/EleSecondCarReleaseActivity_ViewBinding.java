/*
 * Binds the release form's views into the activity's fields and routes their events to four
 * handlers: click for eight section and save rows, clickLL for five date and degree rows,
 * onViewClicked for six photo frames and two question images, and checkedChanged for sixteen check
 * boxes and twenty-six radio buttons. The constructor does every lookup and listener attach in one
 * pass over the inflated layout, then loads five string arrays. unbind() nulls the activity's view
 * fields and detaches each listener whose view it kept; it may run only once per instance, as a
 * second call throws.
 */
package com.drarotra.passenger.elecar;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

/**
 * Holds the second-hand release screen's views and listeners between construction and unbind(),
 * in the form ButterKnife generates: the bound fields, the eight photo views in slot order, the
 * string arrays, and the click and checked-change handlers the activity declares.
 */
public class EleSecondCarReleaseActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind() sets it to null first, so a null here marks a
   * binding already cleared.
   */
  private EleSecondCarReleaseActivity target;
  /**
   * The next twenty-one fields keep each view given a click listener, so unbind() can detach
   * exactly those listeners without looking the views up again.
   */
  private View viewCarInfo;
  private View viewCarDetection;
  private View viewCarRecord;
  private View viewCheck;
  private View viewInsurance;
  private View viewCarService;
  private View viewBtSave;
  private View viewLlOtherInfo;
  private View viewLlLicenseTime;
  private View viewLlYearCheckEndTime;
  private View viewLlSALIEndTime;
  private View viewLlCIEndTime;
  private View viewLlDegree;
  private View viewRlFrontImg;
  private View viewRlFlankImg;
  private View viewRl45AngleImg;
  private View viewRlBackImg;
  private View viewRlFrontInteriorImg;
  private View viewRlBackInteriorImg;
  /**
   * Both question images are kept here as click sources, while the same two views are also slots 6
   * and 7 of target.imgImages.
   */
  private View viewIvQuestion1;
  private View viewIvQuestion2;
  /**
   * Sixteen check boxes in rows 1, 2, 4 and 5, holding three, four, four and five boxes; no cb_3
   * id is bound. Each gets a checked-change listener, not a click listener.
   */
  private View viewCb11;
  private View viewCb12;
  private View viewCb13;
  private View viewCb21;
  private View viewCb22;
  private View viewCb23;
  private View viewCb24;
  private View viewCb41;
  private View viewCb42;
  private View viewCb43;
  private View viewCb44;
  private View viewCb51;
  private View viewCb52;
  private View viewCb53;
  private View viewCb54;
  private View viewCb55;
  /**
   * Twenty-six radio buttons: row 0 has two, rows 1 to 6 have four each. They share checkedChanged
   * with the check boxes, so that handler can tell them apart only by the button it is given.
   */
  private View viewRb01;
  private View viewRb02;
  private View viewRb11;
  private View viewRb12;
  private View viewRb13;
  private View viewRb14;
  private View viewRb21;
  private View viewRb22;
  private View viewRb23;
  private View viewRb24;
  private View viewRb31;
  private View viewRb32;
  private View viewRb33;
  private View viewRb34;
  private View viewRb41;
  private View viewRb42;
  private View viewRb43;
  private View viewRb44;
  private View viewRb51;
  private View viewRb52;
  private View viewRb53;
  private View viewRb54;
  private View viewRb61;
  private View viewRb62;
  private View viewRb63;
  private View viewRb64;

  /**
   * Runs on the main thread, as views require; source must be the inflated root holding every id
   * below, because a missing id or a wrong view type throws IllegalStateException at once, leaving
   * the fields set so far in place and the rest unbound.
   */
  @UiThread
  public EleSecondCarReleaseActivity_ViewBinding(final EleSecondCarReleaseActivity target, View source) {
    this.target = target;

    // One scratch reference reused for each view that gets a listener; it is copied into the
    // matching field before the next lookup overwrites it.
    View view;
    // The CI end-time text view is looked up under the id ivCI_end_time as it stands; renaming
    // that id in the layout means changing it here too.
    target.tvCIEndTime = Utils.findRequiredViewAsType(source, R.id.ivCI_end_time, "field 'tvCIEndTime'", TextView.class);
    target.tvDegree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'tvDegree'", TextView.class);
    target.ivCarInfo = Utils.findRequiredViewAsType(source, R.id.iv_car_info, "field 'ivCarInfo'", ImageView.class);
    target.ivCarDetection = Utils.findRequiredViewAsType(source, R.id.iv_car_detection, "field 'ivCarDetection'", ImageView.class);
    target.ivCarRecord = Utils.findRequiredViewAsType(source, R.id.iv_car_record, "field 'ivCarRecord'", ImageView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.flawCheck = Utils.findRequiredViewAsType(source, R.id.flaw_check, "field 'flawCheck'", LinearLayout.class);
    target.ivFlawCheck = Utils.findRequiredViewAsType(source, R.id.iv_flaw_check, "field 'ivFlawCheck'", ImageView.class);
    target.ivInsurance = Utils.findRequiredViewAsType(source, R.id.iv_insurance, "field 'ivInsurance'", ImageView.class);
    target.ivCarService = Utils.findRequiredViewAsType(source, R.id.iv_car_service, "field 'ivCarService'", ImageView.class);
    // Text inputs for title, description, prices, contact and location; the EditText type is
    // checked at bind time, so a layout that turns one into a plain TextView fails here, not
    // later.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'etDescribe'", EditText.class);
    target.etOldPrice = Utils.findRequiredViewAsType(source, R.id.et_old_price, "field 'etOldPrice'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etPayment = Utils.findRequiredViewAsType(source, R.id.et_payment, "field 'etPayment'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etTelephony = Utils.findRequiredViewAsType(source, R.id.et_telephony, "field 'etTelephony'", EditText.class);
    target.etTelephony2 = Utils.findRequiredViewAsType(source, R.id.et_telephony2, "field 'etTelephony2'", EditText.class);
    target.etConsultantName = Utils.findRequiredViewAsType(source, R.id.et_consultant_name, "field 'etConsultantName'", EditText.class);
    target.etConsultingInstructions = Utils.findRequiredViewAsType(source, R.id.et_consulting_instructions, "field 'etConsultingInstructions'", EditText.class);
    target.tvLicenseTime = Utils.findRequiredViewAsType(source, R.id.tvLicense_time, "field 'tvLicenseTime'", TextView.class);
    target.etShowMileage = Utils.findRequiredViewAsType(source, R.id.et_show_mileage, "field 'etShowMileage'", EditText.class);
    target.etDistribution = Utils.findRequiredViewAsType(source, R.id.et_distribution, "field 'etDistribution'", EditText.class);
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'etLocation'", EditText.class);
    target.tvYearCheckEndTime = Utils.findRequiredViewAsType(source, R.id.tvYear_check_end_time, "field 'tvYearCheckEndTime'", TextView.class);
    target.tvSALIEndTime = Utils.findRequiredViewAsType(source, R.id.tvSALI_end_time, "field 'tvSALIEndTime'", TextView.class);
    target.etExplainDetails = Utils.findRequiredViewAsType(source, R.id.et_explain_details, "field 'etExplainDetails'", EditText.class);
    target.etQuestion1 = Utils.findRequiredViewAsType(source, R.id.et_question_1, "field 'etQuestion1'", EditText.class);
    // These llX containers, bound as plain fields, are separate from the clickable section rows
    // such as car_detection, check and insurance bound with listeners below; both sets of ids must
    // exist.
    target.llCarDetection = Utils.findRequiredViewAsType(source, R.id.ll_car_detection, "field 'llCarDetection'", LinearLayout.class);
    target.llCarInfo = Utils.findRequiredViewAsType(source, R.id.ll_car_info, "field 'llCarInfo'", LinearLayout.class);
    target.llCarRecord = Utils.findRequiredViewAsType(source, R.id.ll_car_record, "field 'llCarRecord'", LinearLayout.class);
    // The flaw-check container's id is ll_flow_check while its field is llFlawCheck; search the
    // layout by the id, not the field name.
    target.llFlawCheck = Utils.findRequiredViewAsType(source, R.id.ll_flow_check, "field 'llFlawCheck'", LinearLayout.class);
    target.llInsurance = Utils.findRequiredViewAsType(source, R.id.ll_insurance, "field 'llInsurance'", LinearLayout.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    target.llCarService = Utils.findRequiredViewAsType(source, R.id.ll_car_service, "field 'llCarService'", LinearLayout.class);
    target.etQuestion2 = Utils.findRequiredViewAsType(source, R.id.et_question_2, "field 'etQuestion2'", EditText.class);
    target.tvOtherStatus = Utils.findRequiredViewAsType(source, R.id.tv_other_status, "field 'tvOtherStatus'", TextView.class);
    // Rows bound only for their click carry no field; the text given here is what the exception
    // message shows if the id is missing.
    view = Utils.findRequiredView(source, R.id.car_info, "method 'click'");
    viewCarInfo = view;
    // DebouncingOnClickListener drops a tap on any debounced view that arrives before the main
    // thread re-enables clicks, so a double tap reaches click() once; the tapped view is passed on
    // so click() can branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Where a row is both a field and a click source, findRequiredView fetches it once and
    // castView checks its type; the same object then feeds the field, the kept reference and the
    // listener.
    view = Utils.findRequiredView(source, R.id.car_detection, "field 'carDetection' and method 'click'");
    target.carDetection = Utils.castView(view, R.id.car_detection, "field 'carDetection'", LinearLayout.class);
    viewCarDetection = view;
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
    view = Utils.findRequiredView(source, R.id.check, "field 'check' and method 'click'");
    // The check, insurance and car-service rows follow the same pattern: field, kept reference and
    // click() listener on one view.
    target.check = Utils.castView(view, R.id.check, "field 'check'", LinearLayout.class);
    viewCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.insurance, "field 'insurance' and method 'click'");
    target.insurance = Utils.castView(view, R.id.insurance, "field 'insurance'", LinearLayout.class);
    viewInsurance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_service, "field 'carService' and method 'click'");
    target.carService = Utils.castView(view, R.id.car_service, "field 'carService'", LinearLayout.class);
    viewCarService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The save button goes through the same click() as the section rows, so the view it receives
    // is the only thing that separates saving from opening a section.
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'click'");
    viewBtSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The other-info row is the eighth and last source routed to click().
    view = Utils.findRequiredView(source, R.id.ll_other_info, "field 'llOtherInfo' and method 'click'");
    target.llOtherInfo = Utils.castView(view, R.id.ll_other_info, "field 'llOtherInfo'", LinearLayout.class);
    viewLlOtherInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // From here the license date, the year-check, SALI and CI end dates and the degree row go to
    // clickLL instead of click; the license row has no field of its own.
    view = Utils.findRequiredView(source, R.id.ll_license_time, "method 'clickLL'");
    viewLlLicenseTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLL(p0);
      }
    });
    // These end-time rows are fields as well, so the activity can reach each row as well as the
    // tvX text bound above.
    view = Utils.findRequiredView(source, R.id.ll_year_check_end_time, "field 'llYearCheckEndTime' and method 'clickLL'");
    target.llYearCheckEndTime = Utils.castView(view, R.id.ll_year_check_end_time, "field 'llYearCheckEndTime'", LinearLayout.class);
    viewLlYearCheckEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLL(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_SALI_end_time, "field 'llSALIEndTime' and method 'clickLL'");
    target.llSALIEndTime = Utils.castView(view, R.id.ll_SALI_end_time, "field 'llSALIEndTime'", LinearLayout.class);
    viewLlSALIEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLL(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_CI_end_time, "field 'llCIEndTime' and method 'clickLL'");
    target.llCIEndTime = Utils.castView(view, R.id.ll_CI_end_time, "field 'llCIEndTime'", LinearLayout.class);
    viewLlCIEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLL(p0);
      }
    });
    // Last of the five clickLL rows; no activity field holds it, so only the kept reference can
    // reach it for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_degree, "method 'clickLL'");
    viewLlDegree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLL(p0);
      }
    });
    // Six photo frames go to onViewClicked; the images displayed are bound separately into
    // target.imgImages at the end of the constructor.
    view = Utils.findRequiredView(source, R.id.rl_front_img, "method 'onViewClicked'");
    viewRlFrontImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_flank_img, "method 'onViewClicked'");
    viewRlFlankImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_45_angle_img, "method 'onViewClicked'");
    viewRl45AngleImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back_img, "method 'onViewClicked'");
    viewRlBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_front_interior_img, "method 'onViewClicked'");
    viewRlFrontInteriorImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back_interior_img, "method 'onViewClicked'");
    viewRlBackInteriorImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The first question image is bound three ways: as field ivQuestion1, as an onViewClicked
    // source, and later as slot 6 of imgImages; all three hold the same view.
    view = Utils.findRequiredView(source, R.id.iv_question_1, "field 'ivQuestion1' and method 'onViewClicked'");
    target.ivQuestion1 = Utils.castView(view, R.id.iv_question_1, "field 'ivQuestion1'", ImageView.class);
    viewIvQuestion1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same triple binding for the second question image, which becomes slot 7 of imgImages.
    view = Utils.findRequiredView(source, R.id.iv_question_2, "field 'ivQuestion2' and method 'onViewClicked'");
    target.ivQuestion2 = Utils.castView(view, R.id.iv_question_2, "field 'ivQuestion2'", ImageView.class);
    viewIvQuestion2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // OnCheckedChangeListener fires on every state change, including unchecking with p1 false and
    // setChecked called from code, so checkedChanged also runs when the activity sets a box
    // itself.
    view = Utils.findRequiredView(source, R.id.cb_1_1, "method 'checkedChanged'");
    // The cast throws ClassCastException if cb_1_1 is ever not a CompoundButton; findRequiredView
    // checks only that the id exists.
    viewCb11 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_1_2, "method 'checkedChanged'");
    viewCb12 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_1_3, "method 'checkedChanged'");
    viewCb13 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_2_1, "method 'checkedChanged'");
    viewCb21 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_2_2, "method 'checkedChanged'");
    viewCb22 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_2_3, "method 'checkedChanged'");
    viewCb23 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_2_4, "method 'checkedChanged'");
    viewCb24 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    // The check-box ids jump from cb_2_4 to cb_4_1; the four cb_4 boxes follow.
    view = Utils.findRequiredView(source, R.id.cb_4_1, "method 'checkedChanged'");
    viewCb41 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_4_2, "method 'checkedChanged'");
    viewCb42 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_4_3, "method 'checkedChanged'");
    viewCb43 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_4_4, "method 'checkedChanged'");
    viewCb44 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    // Row 5 is the only check-box row with five boxes, cb_5_1 to cb_5_5.
    view = Utils.findRequiredView(source, R.id.cb_5_1, "method 'checkedChanged'");
    viewCb51 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_5_2, "method 'checkedChanged'");
    viewCb52 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_5_3, "method 'checkedChanged'");
    viewCb53 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_5_4, "method 'checkedChanged'");
    viewCb54 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    // Last check box; the radio buttons that follow use the same handler and the same cast.
    view = Utils.findRequiredView(source, R.id.cb_5_5, "method 'checkedChanged'");
    viewCb55 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    // Any radio button whose state changes, on or off, calls checkedChanged, so the handler may
    // run with p1 false for a button that lost its check.
    view = Utils.findRequiredView(source, R.id.rb_0_1, "method 'checkedChanged'");
    viewRb01 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    // Row 0 has only two radio buttons; every later radio row has four.
    view = Utils.findRequiredView(source, R.id.rb_0_2, "method 'checkedChanged'");
    viewRb02 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_1_1, "method 'checkedChanged'");
    viewRb11 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_1_2, "method 'checkedChanged'");
    viewRb12 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_1_3, "method 'checkedChanged'");
    viewRb13 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_1_4, "method 'checkedChanged'");
    viewRb14 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_2_1, "method 'checkedChanged'");
    viewRb21 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_2_2, "method 'checkedChanged'");
    viewRb22 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_2_3, "method 'checkedChanged'");
    viewRb23 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_2_4, "method 'checkedChanged'");
    viewRb24 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_3_1, "method 'checkedChanged'");
    viewRb31 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_3_2, "method 'checkedChanged'");
    viewRb32 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_3_3, "method 'checkedChanged'");
    viewRb33 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_3_4, "method 'checkedChanged'");
    viewRb34 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_4_1, "method 'checkedChanged'");
    viewRb41 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_4_2, "method 'checkedChanged'");
    viewRb42 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_4_3, "method 'checkedChanged'");
    viewRb43 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_4_4, "method 'checkedChanged'");
    viewRb44 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_5_1, "method 'checkedChanged'");
    viewRb51 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_5_2, "method 'checkedChanged'");
    viewRb52 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_5_3, "method 'checkedChanged'");
    viewRb53 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_5_4, "method 'checkedChanged'");
    viewRb54 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    // Row 6 closes the radio buttons; its four listeners are the last attached before the image
    // array and the string arrays are filled.
    view = Utils.findRequiredView(source, R.id.rb_6_1, "method 'checkedChanged'");
    viewRb61 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_6_2, "method 'checkedChanged'");
    viewRb62 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_6_3, "method 'checkedChanged'");
    viewRb63 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_6_4, "method 'checkedChanged'");
    viewRb64 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChanged(p0, p1);
      }
    });
    // Eight image views in fixed slot order: imgFront, imgFlank, img45Angle, imgBack, imgIFront,
    // imgIBack, then the two question images. arrayFilteringNull drops null entries, but
    // findRequiredViewAsType throws rather than returning null, so all eight slots are present and
    // index 0 is always imgFront.
    target.imgImages = Utils.arrayFilteringNull(new ImageView[]{Utils.findRequiredViewAsType(source, R.id.imgFront, "field 'imgImages'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.imgFlank, "field 'imgImages'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.img45Angle, "field 'imgImages'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgImages'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.imgIFront, "field 'imgImages'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.imgIBack, "field 'imgImages'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_question_1, "field 'imgImages'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_question_2, "field 'imgImages'", ImageView.class)});

    // Resources come from the source view's context, so the arrays are resolved for that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Five string arrays are read into the activity once, at bind time; unbind() does not clear
    // them, so they outlive the view fields.
    target.degree = res.getStringArray(R.array.degree);
    // The other four arrays, qgg, jprz, syx and fjx, go to fields ending in Text; the order of
    // entries within each is whatever the resource defines.
    target.qggText = res.getStringArray(R.array.qgg);
    target.jprzText = res.getStringArray(R.array.jprz);
    target.syxText = res.getStringArray(R.array.syx);
    target.fjxText = res.getStringArray(R.array.fjx);
  }

  /**
   * At most one call; each activity field bound above becomes null, so activity code touching them
   * afterwards throws NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    EleSecondCarReleaseActivity target = this.target;
    // A second call finds target null and throws here, before the listener fields below, already
    // null, could be dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even if a later step throws, the binding stays marked as
    // used.
    this.target = null;

    // The order of these lines does not matter; any new bound field needs its own null line here,
    // or the activity keeps the old view.
    target.tvCIEndTime = null;
    target.tvDegree = null;
    target.ivCarInfo = null;
    target.carDetection = null;
    target.ivCarDetection = null;
    target.ivCarRecord = null;
    target.check = null;
    target.ivCheck = null;
    target.flawCheck = null;
    target.ivFlawCheck = null;
    target.insurance = null;
    target.ivInsurance = null;
    target.carService = null;
    target.ivCarService = null;
    target.ivQuestion1 = null;
    target.ivQuestion2 = null;
    target.etTitle = null;
    target.etDescribe = null;
    target.etOldPrice = null;
    target.etPrice = null;
    target.etPayment = null;
    target.etAddress = null;
    target.etTelephony = null;
    target.etTelephony2 = null;
    target.etConsultantName = null;
    target.etConsultingInstructions = null;
    target.tvLicenseTime = null;
    target.etShowMileage = null;
    target.etDistribution = null;
    target.etLocation = null;
    target.tvYearCheckEndTime = null;
    target.llYearCheckEndTime = null;
    target.tvSALIEndTime = null;
    target.llSALIEndTime = null;
    target.llCIEndTime = null;
    target.etExplainDetails = null;
    target.etQuestion1 = null;
    target.llCarDetection = null;
    target.llCarInfo = null;
    target.llCarRecord = null;
    target.llFlawCheck = null;
    target.llInsurance = null;
    target.llCheck = null;
    target.llCarService = null;
    target.llOtherInfo = null;
    target.etQuestion2 = null;
    target.tvOtherStatus = null;
    // The array reference is dropped as a whole; the eight views themselves are not touched.
    target.imgImages = null;

    // Each listener is detached before its reference is dropped, so the views stop holding
    // anonymous listeners that capture target, and a tap after unbind reaches no handler.
    viewCarInfo.setOnClickListener(null);
    viewCarInfo = null;
    viewCarDetection.setOnClickListener(null);
    viewCarDetection = null;
    viewCarRecord.setOnClickListener(null);
    viewCarRecord = null;
    viewCheck.setOnClickListener(null);
    viewCheck = null;
    viewInsurance.setOnClickListener(null);
    viewInsurance = null;
    viewCarService.setOnClickListener(null);
    viewCarService = null;
    // The save button had no activity field, so this kept reference is the only way its listener
    // gets removed.
    viewBtSave.setOnClickListener(null);
    viewBtSave = null;
    viewLlOtherInfo.setOnClickListener(null);
    viewLlOtherInfo = null;
    // The five clickLL rows lose their listeners next, in the order they were bound.
    viewLlLicenseTime.setOnClickListener(null);
    viewLlLicenseTime = null;
    viewLlYearCheckEndTime.setOnClickListener(null);
    viewLlYearCheckEndTime = null;
    viewLlSALIEndTime.setOnClickListener(null);
    viewLlSALIEndTime = null;
    viewLlCIEndTime.setOnClickListener(null);
    viewLlCIEndTime = null;
    viewLlDegree.setOnClickListener(null);
    viewLlDegree = null;
    // The photo frames and question images lose their onViewClicked listeners; the question
    // images' fields were already nulled above.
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
    viewIvQuestion1.setOnClickListener(null);
    viewIvQuestion1 = null;
    viewIvQuestion2.setOnClickListener(null);
    viewIvQuestion2 = null;
    ((CompoundButton) viewCb11).setOnCheckedChangeListener(null);
    // Check boxes and radio buttons need the same CompoundButton cast to clear their
    // checked-change listener; passing null removes it without firing it.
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
    ((CompoundButton) viewRb01).setOnCheckedChangeListener(null);
    // Radio listeners are cleared from here on, row 0 first; every View field in this class is
    // null once the method returns.
    viewRb01 = null;
    ((CompoundButton) viewRb02).setOnCheckedChangeListener(null);
    viewRb02 = null;
    ((CompoundButton) viewRb11).setOnCheckedChangeListener(null);
    viewRb11 = null;
    ((CompoundButton) viewRb12).setOnCheckedChangeListener(null);
    viewRb12 = null;
    ((CompoundButton) viewRb13).setOnCheckedChangeListener(null);
    viewRb13 = null;
    ((CompoundButton) viewRb14).setOnCheckedChangeListener(null);
    viewRb14 = null;
    ((CompoundButton) viewRb21).setOnCheckedChangeListener(null);
    viewRb21 = null;
    ((CompoundButton) viewRb22).setOnCheckedChangeListener(null);
    viewRb22 = null;
    ((CompoundButton) viewRb23).setOnCheckedChangeListener(null);
    viewRb23 = null;
    ((CompoundButton) viewRb24).setOnCheckedChangeListener(null);
    viewRb24 = null;
    ((CompoundButton) viewRb31).setOnCheckedChangeListener(null);
    viewRb31 = null;
    ((CompoundButton) viewRb32).setOnCheckedChangeListener(null);
    viewRb32 = null;
    ((CompoundButton) viewRb33).setOnCheckedChangeListener(null);
    viewRb33 = null;
    ((CompoundButton) viewRb34).setOnCheckedChangeListener(null);
    viewRb34 = null;
    ((CompoundButton) viewRb41).setOnCheckedChangeListener(null);
    viewRb41 = null;
    ((CompoundButton) viewRb42).setOnCheckedChangeListener(null);
    viewRb42 = null;
    ((CompoundButton) viewRb43).setOnCheckedChangeListener(null);
    viewRb43 = null;
    ((CompoundButton) viewRb44).setOnCheckedChangeListener(null);
    viewRb44 = null;
    ((CompoundButton) viewRb51).setOnCheckedChangeListener(null);
    viewRb51 = null;
    ((CompoundButton) viewRb52).setOnCheckedChangeListener(null);
    viewRb52 = null;
    ((CompoundButton) viewRb53).setOnCheckedChangeListener(null);
    viewRb53 = null;
    ((CompoundButton) viewRb54).setOnCheckedChangeListener(null);
    viewRb54 = null;
    ((CompoundButton) viewRb61).setOnCheckedChangeListener(null);
    viewRb61 = null;
    ((CompoundButton) viewRb62).setOnCheckedChangeListener(null);
    viewRb62 = null;
    ((CompoundButton) viewRb63).setOnCheckedChangeListener(null);
    viewRb63 = null;
    ((CompoundButton) viewRb64).setOnCheckedChangeListener(null);
    // Last reference dropped; the binding now holds nothing, and of the values it set only the
    // activity's string arrays remain.
    viewRb64 = null;
  }
}
