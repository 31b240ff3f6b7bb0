/*
 * Adapts View.OnClickListener to an owner that handles many views. Each instance forwards clicks
 * with its fixed id, so ClickListener(owner, 3) calls owner.onItemClick(3, v).
 */
package com.drarotra.exam.listener;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    final ItemClickListener owner;
    final int position;

    public ClickListener(ItemClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.onItemClick(position, v);
    }

    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }
}
