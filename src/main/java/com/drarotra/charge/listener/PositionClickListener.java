/*
 * Turns a View click into a ClickCallback call carrying a number fixed at construction, so one
 * callback object can tell several views apart by that number.
 */
package com.drarotra.charge.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final ClickCallback callback;
    final int position;

    public PositionClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onPositionClick(position,v);
    }

    public interface ClickCallback {
        void onPositionClick(int position, View v);
    }
}
