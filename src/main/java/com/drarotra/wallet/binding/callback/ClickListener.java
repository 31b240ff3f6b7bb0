/*
 * Adapts View.OnClickListener to a callback that also receives a fixed integer chosen at
 * construction, so one callback can tell several views apart by that number.
 */
package com.drarotra.wallet.binding.callback;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    final ClickCallback callback;
    final int position;

    public ClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }

    public interface ClickCallback {
        void onItemClick(int position, View view);
    }
}
