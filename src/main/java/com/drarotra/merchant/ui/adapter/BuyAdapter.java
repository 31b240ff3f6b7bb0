/*
 * Binds each BuyParam to a row whose RTextView shows the item's name and switches its text,
 * background and border colours by the item's checked flag.
 */
package com.drarotra.merchant.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotra.merchant.R;
import com.drarotra.merchant.domain.bean.BuyParam;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RTextViewHelper;

import java.util.List;

public class BuyAdapter extends BaseQuickAdapter<BuyParam, BaseViewHolder> {
    public BuyAdapter(int layoutResId, @Nullable List<BuyParam> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyParam item) {
        RTextView itemName = helper.getView(R.id.item_name);
        itemName.setText(item.getName());
        // The helper sets the RTextView's normal-state colours, and the branches below fill all of
        // them in.
        RTextViewHelper textHelper = itemName.getHelper();
        // Both branches set all three colours on every bind. Rows are recycled, so a row styled
        // only in part would keep the look of the item it showed before.
        if (item.isCheck()) {
            textHelper.setTextColorNormal(mContext.getResources().getColor(R.color._2CCA6E));
            textHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color._D8FAE6));
            textHelper.setBorderColorNormal(mContext.getResources().getColor(R.color._2CCA6E));
        } else {
            textHelper.setTextColorNormal(mContext.getResources().getColor(R.color._3C3C3C));
            textHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color._F0F0F0));
            textHelper.setBorderColorNormal(mContext.getResources().getColor(R.color._F0F0F0));
        }
    }
}
