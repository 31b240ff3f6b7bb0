/*
 * Binds Share's inviteCode field and routes clicks on bg_invitation and iv_invite to
 * Share.onViewClicked through debouncing listeners. The two clicked views are kept in fields only
 * so that unbind can detach their listeners.
 */
package com.drarotra.passenger.actvitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class Share_ViewBinding implements Unbinder {
    private Share target;

    private View viewBgInvitation;

    private View viewIvInvite;

    @UiThread
    public Share_ViewBinding(final Share target, View source) {
        this.target = target;

        target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bg_invitation, "method 'onViewClicked'");
        viewBgInvitation = view;
        // The debouncing listener collapses rapid repeated taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_invite, "method 'onViewClicked'");
        viewIvInvite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Share target = this.target;
        // A cleared target means unbind already ran, so a second call throws. Removing the
        // listeners matters because each one captures target, so the views would otherwise keep
        // the activity reachable.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inviteCode = null;

        viewBgInvitation.setOnClickListener(null);
        viewBgInvitation = null;
        viewIvInvite.setOnClickListener(null);
        viewIvInvite = null;
    }
}
