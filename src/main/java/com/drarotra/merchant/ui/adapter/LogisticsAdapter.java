/*
 * Renders logistics traces as a timeline. Each row shows the station text and its time, the first
 * row gets its own text colour and spot icon, and the connecting line is hidden under the last
 * row.
 */
package com.drarotra.merchant.ui.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotra.merchant.R;
import com.drarotra.merchant.domain.response.LogisticsResponse;

import java.util.List;

public class LogisticsAdapter extends BaseQuickAdapter<LogisticsResponse.Detail.Traces, BaseViewHolder> {
    public LogisticsAdapter(int layoutResId, @Nullable List<LogisticsResponse.Detail.Traces> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsResponse.Detail.Traces item) {
        helper.setText(R.id.item_accept_station, item.getAccept_station())
                .setText(R.id.item_time, item.getAccept_time());

        View lineImg = helper.getView(R.id.item_logistics_line);
        // Position 0 is the top of the list. Every other row takes the _B4B4B4 text colour and the
        // other spot image.
        if (helper.getLayoutPosition() == 0) {
            helper.setTextColor(R.id.item_accept_station, mContext.getResources().getColor(R.color._2CCA6E));
            helper.setImageResource(R.id.item_img, R.mipmap.logistics_spot_grey);
        } else {
            helper.setTextColor(R.id.item_accept_station, mContext.getResources().getColor(R.color._B4B4B4));
            helper.setImageResource(R.id.item_img, R.mipmap.logistics_spot_green);
        }
        // Example: with 4 traces and no header or footer, getItemCount() is 4, so only position 3
        // loses its line. A single trace shows no line at all.
        lineImg.setVisibility(helper.getLayoutPosition() == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }
}
