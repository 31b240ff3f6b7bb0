/*
 * Connects MeSet to its inflated layout. The constructor finds each required view, stores the six
 * that MeSet declares as fields, and sends clicks from all nine ids to MeSet.onViewClicked. The
 * View references kept here let unbind remove exactly the listeners it added. Binding must happen
 * on the UI thread before MeSet uses its fields, and each binding can be unbound only once.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class MeSet_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to refuse a second call.
     */
    private MeSet target;
    /**
     * These click targets are kept apart from MeSet's fields because info, cancel_account, yszc
     * and yhxy have no field in MeSet but still need their listeners cleared.
     */
    private View clearlayView;
    private View updatelayView;
    private View aboutuslayView;
    private View outloginView;
    private View fankuiView;
    private View infoView;
    private View cancelAccountView;
    private View yszcView;
    private View yhxyView;

    @UiThread
    public MeSet_ViewBinding(MeSet target, View source) {
        this.target = target;

        // The findRequired helpers fail at bind time if an id is missing from the layout or has
        // the wrong view type. The quoted text names the field or method in that error.
        target.cache = Utils.findRequiredViewAsType(source, R.id.cache, "field 'cache'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.clearlay, "field 'clearlay' and method 'onViewClicked'");
        target.clearlay = Utils.castView(view, R.id.clearlay, "field 'clearlay'", RelativeLayout.class);
        clearlayView = view;
        // DebouncingOnClickListener drops taps that arrive before the main thread runs its queued
        // re-enable step. A rapid double tap on a row therefore reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.updatelay, "field 'updatelay' and method 'onViewClicked'");
        target.updatelay = Utils.castView(view, R.id.updatelay, "field 'updatelay'", RelativeLayout.class);
        updatelayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.aboutuslay, "field 'aboutuslay' and method 'onViewClicked'");
        target.aboutuslay = Utils.castView(view, R.id.aboutuslay, "field 'aboutuslay'", RelativeLayout.class);
        aboutuslayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.outlogin, "field 'outlogin' and method 'onViewClicked'");
        target.outlogin = Utils.castView(view, R.id.outlogin, "field 'outlogin'", Button.class);
        outloginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fankui, "field 'fankui' and method 'onViewClicked'");
        target.fankui = Utils.castView(view, R.id.fankui, "field 'fankui'", RelativeLayout.class);
        fankuiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These four ids are only listened to and never stored on MeSet, which is why the
        // description names only the method.
        view = Utils.findRequiredView(source, R.id.info, "method 'onViewClicked'");
        infoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_account, "method 'onViewClicked'");
        cancelAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.yszc, "method 'onViewClicked'");
        yszcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.yhxy, "method 'onViewClicked'");
        yhxyView = view;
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
        // The target is copied and nulled first, so a repeated unbind throws instead of clearing
        // everything twice.
        MeSet target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // MeSet's bound fields are nulled so the activity no longer holds the views; any later
        // access to them would hit null.
        target.cache = null;
        target.clearlay = null;
        target.updatelay = null;
        target.aboutuslay = null;
        target.outlogin = null;
        target.fankui = null;

        // Removing each listener drops the anonymous class that captured target, which would
        // otherwise keep the activity reachable from the views.
        clearlayView.setOnClickListener(null);
        clearlayView = null;
        updatelayView.setOnClickListener(null);
        updatelayView = null;
        aboutuslayView.setOnClickListener(null);
        aboutuslayView = null;
        outloginView.setOnClickListener(null);
        outloginView = null;
        fankuiView.setOnClickListener(null);
        fankuiView = null;
        infoView.setOnClickListener(null);
        infoView = null;
        cancelAccountView.setOnClickListener(null);
        cancelAccountView = null;
        yszcView.setOnClickListener(null);
        yszcView = null;
        yhxyView.setOnClickListener(null);
        yhxyView = null;
    }
}
