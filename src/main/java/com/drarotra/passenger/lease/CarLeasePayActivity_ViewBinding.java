/*
 * Connects CarLeasePayActivity's annotated view fields to views found in a source view and
 * forwards clicks to its onClick or click methods, then undoes all of it in unbind. The
 * constructor looks up each required view, casts it to the field's type and assigns it, attaching
 * a debouncing listener where a click method is bound. Each view that gets a listener is also kept
 * in a private field so unbind can detach it. unbind clears the activity's fields and listeners
 * once; a second call throws.
 */
package com.drarotra.passenger.lease;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class CarLeasePayActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private CarLeasePayActivity target;

    /**
     * Held only so unbind can remove the listeners these views were given.
     */
    private View viewRadioZhi;
    private View viewRadioWallet;
    private View viewBtnSuccess;
    private View viewTvPay;
    private View viewRadioWei;
    private View viewLayZhifubao;
    private View viewChangeActivity;
    private View viewStartAddress;
    private View viewLayWeixin;

    /**
     * Must run on the UI thread; any missing id or wrong view type makes the lookup fail with the
     * quoted description string.
     */
    @UiThread
    public CarLeasePayActivity_ViewBinding(final CarLeasePayActivity target, View source) {
        this.target = target;

        target.layoutSuccess = Utils.findRequiredViewAsType(source, R.id.layout_success, "field 'layoutSuccess'", RelativeLayout.class);
        target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
        target.tvCarnName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarnName'", TextView.class);
        target.tvCarDesc = Utils.findRequiredViewAsType(source, R.id.tv_car_desc, "field 'tvCarDesc'", TextView.class);
        target.tvCarMoney = Utils.findRequiredViewAsType(source, R.id.tv_car_money, "field 'tvCarMoney'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        // Reused for each view that needs both a field and a click listener, or only a listener.
        View view;
        // Found once and then cast, so the same view both fills the field and gets the listener
        // that calls onClick.
        view = Utils.findRequiredView(source, R.id.radio_zhi, "field 'radioZhi' and method 'onClick'");
        target.radioZhi = Utils.castView(view, R.id.radio_zhi, "field 'radioZhi'", RadioButton.class);
        viewRadioZhi = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so rapid double taps call onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_wei, "field 'radioWei' and method 'onClick'");
        target.radioWei = Utils.castView(view, R.id.radio_wei, "field 'radioWei'", RadioButton.class);
        viewRadioWei = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mCity = Utils.findRequiredViewAsType(source, R.id.start_city, "field 'mCity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.start_address, "field 'mAddress' and method 'onClick'");
        target.mAddress = Utils.castView(view, R.id.start_address, "field 'mAddress'", TextView.class);
        viewStartAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_activity, "field 'mRent' and method 'onClick'");
        target.mRent = Utils.castView(view, R.id.change_activity, "field 'mRent'", TextView.class);
        viewChangeActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // radio_wallet, tv_pay and btn_success have no field in the activity and only forward
        // clicks.
        view = Utils.findRequiredView(source, R.id.radio_wallet, "method 'onClick'");
        viewRadioWallet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
        viewTvPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_success, "method 'onClick'");
        viewBtnSuccess = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The two payment rows route to click rather than onClick, which is where their radio
        // buttons get checked.
        view = Utils.findRequiredView(source, R.id.lay_zhifubao, "method 'click'");
        viewLayZhifubao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_weixin, "method 'click'");
        viewLayWeixin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local first, so the fields below can still be cleared after
        // this.target is nulled.
        CarLeasePayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these lets the activity drop its view references once the binding is released.
        target.layoutSuccess = null;
        target.ivCar = null;
        target.tvCarnName = null;
        target.tvCarDesc = null;
        target.tvCarMoney = null;
        target.tvTotalPrice = null;
        target.radioZhi = null;
        target.radioWei = null;
        target.mCity = null;
        target.mAddress = null;
        target.mRent = null;

        // Each listener holds the target, so detaching it stops a retained view from keeping the
        // activity alive.
        viewRadioZhi.setOnClickListener(null);
        viewRadioZhi = null;
        viewRadioWei.setOnClickListener(null);
        viewRadioWei = null;
        viewStartAddress.setOnClickListener(null);
        viewStartAddress = null;
        viewChangeActivity.setOnClickListener(null);
        viewChangeActivity = null;
        viewRadioWallet.setOnClickListener(null);
        viewRadioWallet = null;
        viewTvPay.setOnClickListener(null);
        viewTvPay = null;
        viewBtnSuccess.setOnClickListener(null);
        viewBtnSuccess = null;
        viewLayZhifubao.setOnClickListener(null);
        viewLayZhifubao = null;
        viewLayWeixin.setOnClickListener(null);
        viewLayWeixin = null;
    }
}
