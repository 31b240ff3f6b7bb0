/*
 * Lists shop orders, one card per ProMsgBean, each with a nested list of its goods, a total, the
 * store name and a status line. Tapping the card opens OrderDetailActivity with the order's id,
 * address data and goods list. onBindViewHolder picks button labels, visibility and some click
 * handlers from order_status and refund_status. onCreateViewHolder attaches default pay and cancel
 * handlers that forward taps to the listeners given through setPayListener and setCancelListener,
 * so those setters must be called before holders are created, since a listener set later is not
 * attached to existing holders.
 */
package com.drarotra.passenger.adpters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.LogisticsActivty;
import com.drarotra.passenger.actvitys.MallEvaluateActivity;
import com.drarotra.passenger.actvitys.OrderDetailActivity;
import com.drarotra.passenger.mode.ConfirmOrderMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MallOrderShopAdapter extends RecyclerView.Adapter<MallOrderShopAdapter.OrderViewHolder> {


    Context context;
    private OrderItemClickListener payListener;
    private ItemClickListener cancelListener;
    List<ConfirmOrderMode.ListBean.ProMsgBean> orders;


    public MallOrderShopAdapter(Context context, List<ConfirmOrderMode.ListBean.ProMsgBean> orders, List<ConfirmOrderMode.ListBean.ProMsgBean.ResBean> data) {
        this.context = context;
        this.orders = orders;

    }


    class OrderViewHolder extends RecyclerView.ViewHolder {
        LinearLayout orderLayout;
        RecyclerView goodsList;
        TextView totalSum, storeName, statusText;
        Button cancelButton, payButton;
        RelativeLayout bottomBar;
        /**
         * Created in onCreateViewHolder and kept so that each bind can restore them after a status
         * 2 or 3 bind has replaced them; null when no listener was set at creation.
         */
        View.OnClickListener defaultPay, defaultCancel;

        public OrderViewHolder(View itemView) {
            super(itemView);
            orderLayout = itemView.findViewById(R.id.ll_order);
            storeName = itemView.findViewById(R.id.tv_store_name);
            statusText = itemView.findViewById(R.id.tv_status);
            totalSum = itemView.findViewById(R.id.tv_all_sum);
            goodsList = itemView.findViewById(R.id.rv_goods);
            cancelButton = itemView.findViewById(R.id.btn_cancel);
            payButton = itemView.findViewById(R.id.btn_pay);
            bottomBar = itemView.findViewById(R.id.rl_bottom1);

        }
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, final int position) {
        // position is captured at bind time, so the detail screen opens for the order this row
        // showed when it was bound.
        holder.orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(context, OrderDetailActivity.class);
                // The empty-string prefix turns each extra into a String, whatever type the getter
                // returns.
                intent1.putExtra("order_id", "" + orders.get(position).getOrder_id());
                intent1.putExtra("addressee", "" + orders.get(position).getAddressee());
                intent1.putExtra("addressee_phone", "" + orders.get(position).getAddressee_phone());
                intent1.putExtra("address", "" + orders.get(position).getAddress());
                intent1.putExtra("store_name", orders.get(position).getStore_name());
                Bundle bundle = new Bundle();
                // The cast succeeds only when the list object returned by getRes implements
                // Serializable.
                bundle.putSerializable("pro_msg", (Serializable) orders.get(position).getRes());

                intent1.putExtras(bundle);
                context.startActivity(intent1);
            }
        });


        // A new goods adapter and layout manager are made on each bind, so the nested list shows
        // this order's goods.
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(context, orders.get(position).getRes());
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        holder.goodsList.setLayoutManager(manager);
        holder.goodsList.setAdapter(adapter);
        holder.totalSum.setText("" + orders.get(position).getSum());
        holder.storeName.setText(orders.get(position).getStore_name());
        // refund_status 0 shows the server's order status message, while 1, 2 and 3 show fixed
        // refund labels.
        if (orders.get(position).getRefund_status() == 0) {
            holder.statusText.setText(orders.get(position).getOrder_status_msg());
        } else if (orders.get(position).getRefund_status() == 1) {
            holder.statusText.setText("退款申请中");
        } else if (orders.get(position).getRefund_status() == 2) {
            holder.statusText.setText("已退款");
        } else if (orders.get(position).getRefund_status() == 3) {
            holder.statusText.setText("退款取消");
        }

        // The status blocks below set views only for the states they know. A recycled row keeps
        // button text and visibility from the previous order unless a later block resets them.
        holder.cancelButton.setOnClickListener(holder.defaultCancel);
        // Restoring both defaults first undoes the handlers that a status 2 or 3 bind placed on a
        // recycled holder; when a default is null, the button is left with no click handler.
        holder.payButton.setOnClickListener(holder.defaultPay);
        // Status 5 here, and status 1 at the end, hide the bottom bar; the buttons inside keep
        // their last state.
        if (orders.get(position).getOrder_status() == 5) {
            holder.bottomBar.setVisibility(View.GONE);
        }


        // Status 0 shows both buttons, and their taps go through the default handlers.
        if (orders.get(position).getOrder_status() == 0) {//待支付的订单
            holder.bottomBar.setVisibility(View.VISIBLE);
            holder.payButton.setVisibility(View.VISIBLE);
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.cancelButton.setText("取消订单");
            holder.payButton.setText("支付订单");
        } else if (orders.get(position).getOrder_status() == 4) {//订单已完成
            holder.bottomBar.setVisibility(View.VISIBLE);
            // The cancel button is hidden only here and for status 3. Status 0 and 2 rows make it
            // visible again.
            holder.cancelButton.setVisibility(View.GONE);
            // Status 4 relabels the pay button but keeps its default handler, so a tap still goes
            // to payListener.
            holder.payButton.setText("删除订单");
         }

        // For status 2 the pay button keeps its default handler, so taps on its new label still
        // reach payListener with the row position.
        if (orders.get(position).getOrder_status() == 2) {//待收货订单
            holder.bottomBar.setVisibility(View.VISIBLE);
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.cancelButton.setText("查看物流");
            // This replaces, on this view, any cancel listener set in onCreateViewHolder, until
            // the holder is bound again.
            holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LogisticsActivty.class);
                    intent.putExtra("order_id", "" + orders.get(position).getOrder_id());
                    context.startActivity(intent);
                }
            });
            holder.payButton.setText("确认收货");
        }



        if (orders.get(position).getOrder_status() == 3) {//待评价订单
            holder.cancelButton.setVisibility(View.GONE);
            holder.bottomBar.setVisibility(View.VISIBLE);
            holder.payButton.setVisibility(View.VISIBLE);
            holder.payButton.setText("评价");
            // This replaces the pay listener set in onCreateViewHolder, until the holder is bound
            // again.
            holder.payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> lists = new ArrayList<>();
                    Intent i_evaluate = new Intent(context, MallEvaluateActivity.class);
                    // Collects the pro_no of every goods entry in order; an order with no goods
                    // sends an empty list.
                    for (int i = 0; i < orders.get(position).getRes().size(); i++) {
                        lists.add(orders.get(position).getRes().get(i).getPro_no());
                    }
                    i_evaluate.putExtra("order_id", "" + orders.get(position).getOrder_id());
                    // Only the order id and the product numbers are passed to the evaluation
                    // screen.
                    i_evaluate.putExtra("pro_list", (ArrayList<String>) lists);
                    String order = String.valueOf(orders.get(position).getOrder_id());
                    context.startActivity(i_evaluate);
                }
            });
        }



        if (orders.get(position).getOrder_status() == 1) {
            holder.bottomBar.setVisibility(View.GONE);
        }
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_order, parent, false);
        final OrderViewHolder holder = new OrderViewHolder(view);

        if (payListener != null) {
            holder.payButton.setOnClickListener(holder.defaultPay = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time, so the listener gets the row's
                    // current position, or -1 (RecyclerView.NO_POSITION) while the row has no
                    // position.
                    payListener.onItemClick(holder.payButton, holder.getAdapterPosition());
                }
            });
        }

        if (cancelListener != null) {
            holder.cancelButton.setOnClickListener(holder.defaultCancel = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel taps follow the same rule and report the row's position at tap time.
                    cancelListener.onItemClick(holder.cancelButton, holder.getAdapterPosition());
                }
            });
        }
        return holder;
    }

    public void setPayListener(OrderItemClickListener listener) {
        this.payListener = listener;
    }

    public void setCancelListener(ItemClickListener listener2) {
        this.cancelListener = listener2;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }
}
