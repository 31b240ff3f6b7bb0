/*
 * Attaches the details screen's views to fields of EleCarDetailsActivity and sends taps on five of
 * them to its onViewClicked method. The constructor looks up thirty-three views by id, including a
 * banner, text views, recycler views and a layout, and stores each in the matching target field.
 * It then registers debounced click listeners that pass the tapped view along. unbind undoes this
 * in the same order: it nulls every field it set and removes every listener, and it may be called
 * only once.
 */
package com.drarotra.passenger.elecar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;
import com.stx.xhb.xbanner.XBanner;

public class EleCarDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as released.
   */
  private EleCarDetailsActivity target;

  /**
   * The five clickable views are kept only so unbind can remove their listeners; the activity gets
   * no field for them.
   */
  private View viewBack;

  private View viewBuy;

  private View viewCallPhone;

  private View viewConsultNow;

  private View viewDetails;

  /**
   * Must run on the UI thread, after the layout holding every id below has been inflated into
   * source.
   */
  @UiThread
  public EleCarDetailsActivity_ViewBinding(final EleCarDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, makes the lookup throw with the quoted field name,
    // so the layout must supply all thirty-three views.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.tvMortgage = Utils.findRequiredViewAsType(source, R.id.tv_mortgage, "field 'tvMortgage'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvDistribution = Utils.findRequiredViewAsType(source, R.id.tv_distribution, "field 'tvDistribution'", TextView.class);
    // Field names differ from the ids here: tv_0_1 goes to tv01 and tv_0_2 to tv02. tv_1 to tv_6
    // are assigned in the order 1, 4, 2, 5, 3, 6.
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_0_1, "field 'tv01'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv_0_2, "field 'tv02'", TextView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    target.tvJqx = Utils.findRequiredViewAsType(source, R.id.tv_jqx, "field 'tvJqx'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
    target.tvCheckRemark = Utils.findRequiredViewAsType(source, R.id.tv_check_remark, "field 'tvCheckRemark'", TextView.class);
    // Four recycler views are bound here; their adapters and layout managers are not set in this
    // class.
    target.rvSyx = Utils.findRequiredViewAsType(source, R.id.rv_syx, "field 'rvSyx'", RecyclerView.class);
    target.rvFjx = Utils.findRequiredViewAsType(source, R.id.rv_fjx, "field 'rvFjx'", RecyclerView.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.rvCar = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'rvCar'", RecyclerView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvCheckPhone = Utils.findRequiredViewAsType(source, R.id.tv_check_phone, "field 'tvCheckPhone'", TextView.class);
    // The only field whose name keeps the id's underscore form.
    target.ll_paty4 = Utils.findRequiredViewAsType(source, R.id.ll_paty4, "field 'll_paty4'", LinearLayout.class);
    target.tvX1 = Utils.findRequiredViewAsType(source, R.id.tv_x1, "field 'tvX1'", TextView.class);
    target.tvY1 = Utils.findRequiredViewAsType(source, R.id.tv_y1, "field 'tvY1'", TextView.class);
    target.tvX2 = Utils.findRequiredViewAsType(source, R.id.tv_x2, "field 'tvX2'", TextView.class);
    target.tvY2 = Utils.findRequiredViewAsType(source, R.id.tv_y2, "field 'tvY2'", TextView.class);
    target.tvX3 = Utils.findRequiredViewAsType(source, R.id.tv_x3, "field 'tvX3'", TextView.class);
    target.tvY3 = Utils.findRequiredViewAsType(source, R.id.tv_y3, "field 'tvY3'", TextView.class);
    // All five listeners call the same onViewClicked, and the view passed is the only thing that
    // tells it which control was tapped.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // Debouncing ignores a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onViewClicked'");
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call_phone, "method 'onViewClicked'");
    viewCallPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_consult_now, "method 'onViewClicked'");
    viewConsultNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_details, "method 'onViewClicked'");
    viewDetails = view;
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
    EleCarDetailsActivity target = this.target;
    // A second unbind throws here instead of failing later on the click views, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so they no longer point into the released layout.
    target.banner = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvStoreName = null;
    target.tvStoreAddress = null;
    target.tvMortgage = null;
    target.tvCarNumber = null;
    target.tvDistribution = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tvPersonName = null;
    target.tvJqx = null;
    target.tv1 = null;
    target.tv4 = null;
    target.tv2 = null;
    target.tv5 = null;
    target.tv3 = null;
    target.tv6 = null;
    target.tvCheckRemark = null;
    target.rvSyx = null;
    target.rvFjx = null;
    target.rvImages = null;
    target.rvCar = null;
    target.tvDescription = null;
    target.tvCheckPhone = null;
    target.ll_paty4 = null;
    target.tvX1 = null;
    target.tvY1 = null;
    target.tvX2 = null;
    target.tvY2 = null;
    target.tvX3 = null;
    target.tvY3 = null;

    // Listeners are removed before the references are dropped, so later taps no longer reach the
    // activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewCallPhone.setOnClickListener(null);
    viewCallPhone = null;
    viewConsultNow.setOnClickListener(null);
    viewConsultNow = null;
    viewDetails.setOnClickListener(null);
    viewDetails = null;
  }
}
