/*
 * Binds an order list entry to a card: product title and picture, shop name, a line with colour,
 * delivery type and quantity, the formatted total, a status label with the action buttons that
 * status allows, and the first logistics trace. Each action button and the logistics block are
 * registered as child clicks, and OrderFragment dispatches those clicks by view id. Which buttons
 * are visible on a card therefore decides which order actions a user can start.
 */
package com.drarotra.merchant.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotra.core.format.PriceFormatter;
import com.drarotra.merchant.R;
import com.drarotra.merchant.domain.response.OrderListResponse;
import com.ruffian.library.widget.RLinearLayout;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderListResponse.OrderInfo, BaseViewHolder> {
    public OrderAdapter(int layoutResId, @Nullable List<OrderListResponse.OrderInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListResponse.OrderInfo item) {

        // Product, order and business are read without null checks, so each entry must carry all
        // three.
        OrderListResponse.OrderInfo.Product product = item.getProduct();
        OrderListResponse.OrderInfo.Order order = item.getOrder();

        helper.setText(R.id.item_car_title, product.getTitle())
                .setText(R.id.item_shop_name, item.getBusiness().getShop_name())
                .setText(R.id.item_car_info, order.getColor_name() + "," + order.getDistribution_type() + ",X" + order.getNum())
                .setText(R.id.item_total_money, PriceFormatter.format(order.getTotal_price()));

        RLinearLayout logistics = helper.getView(R.id.item_logistics_layout);
        // Each case sets the label and all five views, so a recycled card does not keep another
        // order's buttons. Status 1 shows cancel and pay, 2 shows refund, 3 shows confirm and
        // logistics, and 4 and 5 show only the label. A status outside 1 to 5 matches no case and
        // leaves these views as they were.
        switch (order.getStatus()) {
            case 1:
                helper.setText(R.id.item_pay_status, "待支付");
                helper.getView(R.id.item_cancel_pay).setVisibility(View.VISIBLE);
                helper.getView(R.id.item_to_pay).setVisibility(View.VISIBLE);
                helper.getView(R.id.item_order_refund).setVisibility(View.GONE);
                helper.getView(R.id.item_order_confirm).setVisibility(View.GONE);
                logistics.setVisibility(View.GONE);
                break;
            case 2:
                helper.setText(R.id.item_pay_status, "待发货");
                helper.getView(R.id.item_cancel_pay).setVisibility(View.GONE);
                helper.getView(R.id.item_to_pay).setVisibility(View.GONE);
                helper.getView(R.id.item_order_refund).setVisibility(View.VISIBLE);
                helper.getView(R.id.item_order_confirm).setVisibility(View.GONE);
                logistics.setVisibility(View.GONE);
                break;
            case 3:
                helper.setText(R.id.item_pay_status, "待收货");
                helper.getView(R.id.item_cancel_pay).setVisibility(View.GONE);
                helper.getView(R.id.item_to_pay).setVisibility(View.GONE);
                helper.getView(R.id.item_order_refund).setVisibility(View.GONE);
                helper.getView(R.id.item_order_confirm).setVisibility(View.VISIBLE);
                logistics.setVisibility(View.VISIBLE);
                break;
            case 5:
                helper.setText(R.id.item_pay_status, "已完成");
                helper.getView(R.id.item_cancel_pay).setVisibility(View.GONE);
                helper.getView(R.id.item_to_pay).setVisibility(View.GONE);
                helper.getView(R.id.item_order_refund).setVisibility(View.GONE);
                helper.getView(R.id.item_order_confirm).setVisibility(View.GONE);
                logistics.setVisibility(View.GONE);
                break;
            case 4:
                helper.setText(R.id.item_pay_status, "退款成功");
                helper.getView(R.id.item_cancel_pay).setVisibility(View.GONE);
                helper.getView(R.id.item_to_pay).setVisibility(View.GONE);
                helper.getView(R.id.item_order_refund).setVisibility(View.GONE);
                helper.getView(R.id.item_order_confirm).setVisibility(View.GONE);
                logistics.setVisibility(View.GONE);
                break;
        }

        // This runs after the switch so it can hide the logistics block again. Even with status 3,
        // the block stays hidden when the express list is null or empty.
        List<OrderListResponse.OrderInfo.Express> express = order.getExpress();
        if (express != null && express.size() > 0) {
            // Only the first element of the express list is shown.
            OrderListResponse.OrderInfo.Express e = express.get(0);
            helper.setText(R.id.item_logistics_info, e.getAccept_station());
            helper.setText(R.id.item_logistics_time, e.getAccept_time());
        } else {
            logistics.setVisibility(View.GONE);
        }

        ImageView itemImg = helper.getView(R.id.item_car_img);
        // The product must have at least one main picture, or get(0) throws.
        Glide.with(mContext).load(product.getMain_pic().get(0).getUrl()).into(itemImg);

        /*
         * 给按钮添加点击事件
         */
        helper.addOnClickListener(R.id.item_cancel_pay)
                .addOnClickListener(R.id.item_to_pay)
                .addOnClickListener(R.id.item_order_refund)
                .addOnClickListener(R.id.item_order_confirm);

        // item_logistics_layout is registered separately from the four buttons. All of these ids
        // are the ones OrderFragment.onItemChildClick tests, so a new button needs a matching
        // branch there.
        helper.addOnClickListener(R.id.item_logistics_layout);
    }
}
