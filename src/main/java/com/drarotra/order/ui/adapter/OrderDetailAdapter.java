/*
 * Binds one order's details into a row: order number and time, send and receive addresses, sender
 * contact, an optional remark and the fee breakdown. The sender, receiver and customer areas are
 * registered as child click targets, so taps on them reach the adapter's item-child click
 * listener.
 */
package com.drarotra.order.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotra.core.format.PriceFormatter;
import com.drarotra.order.R;
import com.drarotra.order.domain.response.OrderDetailResponse;

import java.util.List;

public class OrderDetailAdapter extends BaseQuickAdapter<OrderDetailResponse.ListBean, BaseViewHolder> {

    public OrderDetailAdapter(int layoutResId, @Nullable List<OrderDetailResponse.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailResponse.ListBean item) {
        helper.setText(R.id.order_no, "订单号:" + item.getOrder_no());
        helper.setText(R.id.order_time, item.getCreated_at());
        helper.setText(R.id.send_address, item.getSend_point());
        helper.setText(R.id.send_address_info, item.getSend_point_info());
        helper.setText(R.id.receive_address, item.getReceive_point());
        helper.setText(R.id.receive_address_info, item.getReceive_point_info());

        // Sender name and mobile share one text view, separated by four spaces.
        helper.setText(R.id.order_sender_info, item.getSender() + "    " + item.getSender_mobile());

        LinearLayout remarkLayout = helper.getView(R.id.remark_layout);
        // Visibility is set in both branches because row views are reused; an empty or null note
        // hides the remark area.
        if (!TextUtils.isEmpty(item.getNote())) {
            remarkLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.order_remark, item.getNote());
        } else {
            remarkLayout.setVisibility(View.GONE);
        }


        helper.setText(R.id.start_mileage, item.getStart_mileage() + "公里");
        helper.setText(R.id.start_mileage_cost, PriceFormatter.format(item.getStart_mileage_cost()) +  "元");
        // Over mileage is mile minus start mileage, so 12 and 5 show 7公里.
        helper.setText(R.id.over_mileage, (item.getMile() - item.getStart_mileage()) + "公里");
        // Over-mileage cost is the whole amount minus the start cost, printed with
        // PriceFormatter.
        helper.setText(R.id.over_mileage_cost, PriceFormatter.format(item.getMoney() -item.getStart_mileage_cost()) + "元");
        helper.setText(R.id.money, PriceFormatter.format(item.getMoney()));

        // Each click on these areas is reported with its row position through the adapter's
        // item-child listener.
        helper.addOnClickListener(R.id.sender_layout);
        helper.addOnClickListener(R.id.receive_layout);
        helper.addOnClickListener(R.id.customer_layout);
    }
}
