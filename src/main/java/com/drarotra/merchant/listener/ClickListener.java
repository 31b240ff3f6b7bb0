/*
 * Binding classes create one instance per clickable view, each with its own id, and implement
 * ClickHandler so they can switch on that id.
 */
package com.drarotra.merchant.listener;

import android.view.View;

/**
 * 把点击事件转发给处理器，并附带一个编号，用来区分是哪个 view 触发了回调。
 */
public final class ClickListener implements View.OnClickListener {
    final ClickHandler handler;
    final int position;

    public ClickListener(ClickHandler onItemClickHandler, int position) {
        this.handler = onItemClickHandler;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // handler must be non-null; a null one throws NullPointerException on the first tap.
        handler.handleClick(position,v);
    }

    public interface ClickHandler {
        void handleClick(int position,View view);
    }
}
