/*
 * Binds each menu entry to one row of the given layout: convert writes the entry's name into the
 * item_name text view and its drawable resource id into the item_source image view.
 */
package com.drarotra.home.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotra.home.R;
import com.drarotra.home.domain.bean.MenuBean;

import java.util.List;

public class MineMenuAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> {
    public MineMenuAdapter(int layoutResId, @Nullable List<MenuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuBean item) {
        helper.setText(R.id.item_name, item.getName());
        helper.setImageResource(R.id.item_source, item.getSource());
    }
}
