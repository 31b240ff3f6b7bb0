/*
 * Callback for a tap on a list row, given the tapped view and its position.
 */
package com.drarotra.passenger.adpters;

import android.view.View;

// 定义点击事件接口
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
