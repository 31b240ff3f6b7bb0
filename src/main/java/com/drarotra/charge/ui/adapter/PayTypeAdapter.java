/*
 * Binds each PayType to a row of the pay type list through BaseQuickAdapter. Every row gets its
 * icon and name, only the item with id 0 shows its amount, and the checked flag picks the selected
 * or unchecked icon.
 */
package com.drarotra.charge.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotra.charge.R;
import com.drarotra.charge.domain.bean.PayType;
import com.drarotra.core.format.PriceFormatter;

import java.util.List;

public class PayTypeAdapter extends BaseQuickAdapter<PayType, BaseViewHolder> {

    public PayTypeAdapter(int layoutResId, @Nullable List<PayType> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayType item) {
        helper.setImageResource(R.id.item_pay_type_image,item.getSource());
        helper.setText(R.id.item_pay_type_name,item.getPayName());
        TextView tvMoney = (TextView) helper.getView(R.id.item_pay_type_money);
        // Rows are recycled, so visibility is set in both branches; without the GONE branch, a
        // reused row could keep the amount from the wallet row.
        if (item.getId() == 0) {
            tvMoney.setVisibility(View.VISIBLE);
            tvMoney.setText("(" + PriceFormatter.format(item.getPayMoney()) + ")");
        } else {
            tvMoney.setVisibility(View.GONE);
        }
        ImageView imvSelect  = (ImageView) helper.getView(R.id.item_pay_type_select);
        imvSelect.setImageResource(item.isChecked() ? R.mipmap.app_shopping_icon_select : R.mipmap.app_shopping_icon_unchecked);
    }
}
