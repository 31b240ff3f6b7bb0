package com.drarotra.merchant.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotra.merchant.R;
import com.drarotra.merchant.domain.bean.BuyParam;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.a.c_2;

import java.util.List;

/**
 * Shows selectable options, styling each one by its checked state.
 */
public class BuyAdapter extends BaseQuickAdapter<BuyParam, BaseViewHolder> {
    public BuyAdapter(int layoutResId, @Nullable List<BuyParam> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyParam item) {
        // The view at R.id.item_name must be an RTextView, since its helper supplies the styling
        // calls below.
        RTextView itemName = helper.getView(R.id.item_name);
        itemName.setText(item.getName());
        c_2 textHelper = itemName.getHelper_2();
        // Every branch sets all three colors, so a recycled view never keeps the previous item's
        // style.
        if (item.isCheck()) {
            textHelper.K(mContext.getResources().getColor(R.color._2CCA6E));
            textHelper.j(mContext.getResources().getColor(R.color._D8FAE6));
            textHelper.n(mContext.getResources().getColor(R.color._2CCA6E));
        } else {
            textHelper.K(mContext.getResources().getColor(R.color._3C3C3C));
            textHelper.j(mContext.getResources().getColor(R.color._F0F0F0));
            textHelper.n(mContext.getResources().getColor(R.color._F0F0F0));
        }
    }
}
