package com.drarotra.wallet.ui.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotra.core.format.PriceFormatter;
import com.drarotra.wallet.R;
import com.drarotra.wallet.doman.bean.CouponBean;

import java.util.List;

/**
 * One coupon per row: its value, until when it is valid, its state, and a mark on the chosen one.
 */
public class CouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    public CouponAdapter(@Nullable List<CouponBean> data) {
        super(R.layout.wallet_item_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        helper.setText(R.id.tv_coupon_value, PriceFormatter.pricePrefix() + item.getValue())
                .setText(R.id.tv_coupon_time, "有效期至 " + item.getEffective_at())
                .setText(R.id.tv_coupon_status, statusText(item.getStatus()));
        helper.getView(R.id.tv_coupon_checked).setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
    }

    /**
     * The states are the ones the coupon tabs filter by: 1 unused, 2 used, 3 expired.
     */
    private static String statusText(int status) {
        switch (status) {
            case 1:
                return "未使用";
            case 2:
                return "已使用";
            case 3:
                return "已过期";
            default:
                return "";
        }
    }
}
