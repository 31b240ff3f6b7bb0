/*
 * Binds one order summary into a list row: route endpoints, car type, order number, creation time,
 * a type icon, the amount and a status label. OrdersActivity uses it for its paged order list.
 */
package com.drarotra.order.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotra.core.format.PriceFormatter;
import com.drarotra.order.R;
import com.drarotra.order.domain.response.OrdersResponse;

import java.util.List;

public class OrdersAdapter extends BaseQuickAdapter<OrdersResponse.ListBean, BaseViewHolder> {

    public OrdersAdapter(int layoutResId, @Nullable List<OrdersResponse.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrdersResponse.ListBean item) {
        helper.setText(R.id.item_order_send, item.getSend_point())
                .setText(R.id.item_order_receive, item.getReceive_point())
                .setText(R.id.item_car_type, item.getCar_type())
                .setText(R.id.item_order_no, "订单号:" + item.getOrder_no())
                .setText(R.id.item_order_time, item.getCreated_at());

        // An empty or null appointment time picks the plain order icon, and any other value picks
        // the reserve icon. Both branches set the image, so a reused row is always overwritten.
        if (TextUtils.isEmpty(item.getAppoint_at())) {
            helper.setImageResource(R.id.item_order_type_img, R.mipmap.ic_express_order);
        } else {
            helper.setImageResource(R.id.item_order_type_img, R.mipmap.ic_express_order_reserve);
        }
        // The amount arrives as a string and is parsed to a double before formatting, so a null or
        // non-numeric string throws here.
        helper.setText(R.id.item_money, PriceFormatter.format(Double.parseDouble(item.getMoney())));

        // Status values not listed clear item_status, so a recycled view does not keep the text
        // of an earlier row.
        switch (item.getStatus()) {
            case 1:
                helper.setText(R.id.item_status, "待接单");
                break;

            // Statuses 3 and 6 share the in-progress label.
            case 3:
            case 6:
                helper.setText(R.id.item_status, "进行中");
                break;

            case 4:
                helper.setText(R.id.item_status, "已完成");
                break;

            case 5:  //关闭
                helper.setText(R.id.item_status, "已关闭");
                break;

            default:
                helper.setText(R.id.item_status, "");
                break;
        }
    }
}
