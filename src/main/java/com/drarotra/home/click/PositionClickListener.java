/*
 * Adapts View.OnClickListener to a callback that also gets a fixed integer id, so one callback can
 * serve several views and tell them apart by that id.
 */
package com.drarotra.home.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final PositionClickCallback callback;
    final int position;

    public PositionClickListener(PositionClickCallback callback,
                                 int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }

    public interface PositionClickCallback {
        void onItemClick(int position, View v);
    }
}
