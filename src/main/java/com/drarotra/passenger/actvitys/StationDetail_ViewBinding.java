/*
 * Binds StationDetail's nine view fields by id under a root view and routes clicks on four views,
 * navilay, du, moblie and actlay, to onViewClicked; unbind reverses both. The four click views are
 * also kept here so that unbind can remove their listeners. Every lookup is required, so a missing
 * id or a wrong view type fails during construction.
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

public class StationDetail_ViewBinding implements Unbinder {
    private StationDetail target;

    /**
     * Held only for unbind, including du, moblie and actlay, which have no field on the target.
     */
    private View navilayView;
    private View duView;
    private View moblieView;
    private View actlayView;

    @UiThread
    public StationDetail_ViewBinding(StationDetail target, View source) {
        this.target = target;

        View view;
        target.owner = Utils.findRequiredViewAsType(source, R.id.owner, "field 'owner'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.sname = Utils.findRequiredViewAsType(source, R.id.sname, "field 'sname'", TextView.class);
        target.saddres = Utils.findRequiredViewAsType(source, R.id.saddres, "field 'saddres'", TextView.class);
        target.dis = Utils.findRequiredViewAsType(source, R.id.dis, "field 'dis'", TextView.class);
        // navilay is both a bound field and a click source, so the view is found once and then
        // cast to LinearLayout.
        view = Utils.findRequiredView(source, R.id.navilay, "field 'navilay' and method 'onViewClicked'");
        target.navilay = Utils.castView(view, R.id.navilay, "field 'navilay'", LinearLayout.class);
        navilayView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.dushu = Utils.findRequiredViewAsType(source, R.id.dushu, "field 'dushu'", TextView.class);
        target.opentime = Utils.findRequiredViewAsType(source, R.id.opentime, "field 'opentime'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        // du, moblie and actlay are looked up only to attach click listeners, because the activity
        // has no fields for them.
        view = Utils.findRequiredView(source, R.id.du, "method 'onViewClicked'");
        duView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.moblie, "method 'onViewClicked'");
        moblieView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.actlay, "method 'onViewClicked'");
        actlayView = view;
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
        StationDetail target = this.target;
        // Calling unbind a second time throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.owner = null;
        target.img = null;
        target.sname = null;
        target.saddres = null;
        target.dis = null;
        target.navilay = null;
        target.dushu = null;
        target.opentime = null;
        target.phone = null;

        // Removing the listeners stops the views from holding the anonymous callbacks, which refer
        // to the target.
        navilayView.setOnClickListener(null);
        navilayView = null;
        duView.setOnClickListener(null);
        duView = null;
        moblieView.setOnClickListener(null);
        moblieView = null;
        actlayView.setOnClickListener(null);
        actlayView = null;
    }
}
