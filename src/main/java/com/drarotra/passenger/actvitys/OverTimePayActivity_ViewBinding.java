/*
 * Wires OverTimePayActivity's six display fields to views found by id. It also attaches debounced
 * click listeners to the three pay-method radios and the pay button, each forwarding the clicked
 * view to the activity's onClick, where the view id decides the action. The four clickable views
 * are kept in fields only so unbind can detach their listeners. unbind also nulls the display
 * fields, and a second call throws.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OverTimePayActivity_ViewBinding implements Unbinder {
    private OverTimePayActivity target;

    /**
     * Held only for unbind; the activity has no fields for these views.
     */
    private View walletRadio;
    private View wxRadio;
    private View zhiRadio;
    private View payButton;

    @UiThread
    public OverTimePayActivity_ViewBinding(final OverTimePayActivity target, View source) {
        this.target = target;

        View view;
        // Every lookup is required, so a missing id fails at bind time and each field is non-null
        // once the constructor returns.
        target.iv_drivers = Utils.findRequiredViewAsType(source, R.id.iv_drivers, "field 'iv_drivers'", CircleImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.lay100 = Utils.findRequiredViewAsType(source, R.id.lay100, "field 'lay100'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.radio_wallet, "method 'onClick'");
        walletRadio = view;
        // DebouncingOnClickListener drops a click that arrives in the same moment as the one it
        // just handled, across all of these listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_wei, "method 'onClick'");
        wxRadio = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_zhi, "method 'onClick'");
        zhiRadio = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
        payButton = view;
        // The debounce means a quick double tap on the pay button reaches onClick once, so it does
        // not start two pay tasks.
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
        OverTimePayActivity target = this.target;
        // target is cleared before the fields, so a second call throws IllegalStateException
        // instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_drivers = null;
        target.tv_name = null;
        target.tv_phone = null;
        target.tv_info = null;
        target.tv_price = null;
        target.lay100 = null;

        // Listeners are removed from the stored views so those views no longer call into the
        // activity after unbind.
        walletRadio.setOnClickListener(null);
        walletRadio = null;
        wxRadio.setOnClickListener(null);
        wxRadio = null;
        zhiRadio.setOnClickListener(null);
        zhiRadio = null;
        payButton.setOnClickListener(null);
        payButton = null;
    }
}
