package com.drarotra.wallet.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotra.wallet.R;
import com.drarotra.wallet.doman.response.ChargeRecordResponse;

import java.util.List;

/**
 * One recharge record per row: how it was paid, when, and the amount with a plus sign.
 */
public class ChargeAdapter extends BaseQuickAdapter<ChargeRecordResponse.ListBean, BaseViewHolder> {
    public ChargeAdapter(int layoutResId, @Nullable List<ChargeRecordResponse.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeRecordResponse.ListBean item) {
        helper.setText(R.id.tv_pay_type, item.getPay_type_desc())
                .setText(R.id.tv_time, item.getAdd_time())
                .setText(R.id.tv_money, "+" + item.getMoney());
    }
}
