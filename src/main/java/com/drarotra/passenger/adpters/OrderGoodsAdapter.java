/*
 * Lists the goods of a confirmed order, each with title, colour, price, quantity and thumbnail,
 * and chooses which bottom buttons show from the order and refund status codes. Rows with order
 * status 1 or 3 turn the pay button into a refund button that opens RefundActivity with the goods'
 * details and the computed total. Visibility is set in successive steps, so later checks override
 * earlier ones; the status 5 check runs last and removes the whole bottom area.
 */
package com.drarotra.passenger.adpters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.RefundActivity;
import com.drarotra.passenger.mode.ConfirmOrderMode;

import java.util.List;

public class OrderGoodsAdapter extends RecyclerView.Adapter<OrderGoodsAdapter.GoodsViewHolder> {
    Context context;
    /**
     * Held by reference and read again when a refund button is tapped, not only at bind time.
     */
    List<ConfirmOrderMode.ListBean.ProMsgBean.ResBean> goodsList;

    public OrderGoodsAdapter(Context context, List<ConfirmOrderMode.ListBean.ProMsgBean.ResBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    @Override
    public OrderGoodsAdapter.GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OrderGoodsAdapter.GoodsViewHolder holder, final int position) {
        holder.titleView.setText(goodsList.get(position).getTitle());
        holder.colorView.setText(goodsList.get(position).getColor());
        // Sale type "2" is labelled as a deposit with the monthly rent paid offline; any other
        // value is labelled as a down payment with the full vehicle price paid offline.
        if (goodsList.get(position).getSale_type().equals("2")) {
            holder.priceView.setText("押金：¥ " + goodsList.get(position).getPrice() + "（月租线下支付）");
        } else {
            holder.priceView.setText("定金：¥ " + goodsList.get(position).getPrice() + "（整车费用线下支付）");
        }
        // Quantity is shown with an "x" prefix, e.g. "x2".
        holder.numView.setText("x" + goodsList.get(position).getNum());
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = com.bumptech.glide.Glide.with(context).load(goodsList.get(position).getPro_pic());
        requestBuilder.placeholder(R.drawable.yatulogo);
        requestBuilder.centerCrop();
        requestBuilder.into(holder.picView);
        // Views are recycled, so the pay button is shown again here; nothing below makes the cancel
        // button visible again, so a row once hidden for status 4 or 2 can keep it hidden when reused.
        holder.payButton.setVisibility(View.VISIBLE);
        if (goodsList.get(position).getOrder_status() == 4 || goodsList.get(position).getOrder_status() == 2) {
            holder.payButton.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
        }
        // Refund status 1, 2 or 3 hides the pay button, and none of the branches below make it
        // visible again, so such a row shows no refund button even for order status 1 or 3.
        if (goodsList.get(position).getRefund_status() == 1 || goodsList.get(position).getRefund_status() == 2 || goodsList.get(position).getRefund_status() == 3) {
            holder.payButton.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the bottom area's space but leaves it blank, unlike status 5 below,
        // which removes it with GONE.
        if (goodsList.get(position).getOrder_status() == 0) {
            holder.bottomLayout.setVisibility(View.INVISIBLE);
            holder.payButton.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
        } else if (goodsList.get(position).getOrder_status() == 1) {
            holder.bottomLayout.setVisibility(View.VISIBLE);
            holder.cancelButton.setVisibility(View.GONE);
            // The same button is relabelled as refund and its click handler is replaced, so a
            // reused row no longer carries the handler from its previous binding.
            holder.payButton.setText("退款");
            holder.payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RefundActivity.class);
                    intent.putExtra("title", goodsList.get(position).getTitle());
                    intent.putExtra("color", goodsList.get(position).getColor());
                    intent.putExtra("price", goodsList.get(position).getPrice() + "");
                    intent.putExtra("pro_pic", goodsList.get(position).getPro_pic());
                    intent.putExtra("pro_no", goodsList.get(position).getPro_no());
                    intent.putExtra("order_id", goodsList.get(position).getOrder_id());
                    // The total is quantity times unit price as a double turned into text, e.g.
                    // quantity 2 and price 1500.0 give "3000.0".
                    intent.putExtra("sum", (Double.valueOf(goodsList.get(position).getNum()) * goodsList.get(position).getPrice()) + "");
                    context.startActivity(intent);
                }
            });
        } else if (goodsList.get(position).getOrder_status() == 2) {

        } else if (goodsList.get(position).getOrder_status() == 3) {
            holder.bottomLayout.setVisibility(View.VISIBLE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.payButton.setText("退款");
            holder.payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RefundActivity.class);
                    intent.putExtra("title", goodsList.get(position).getTitle());
                    intent.putExtra("color", goodsList.get(position).getColor());
                    intent.putExtra("price", goodsList.get(position).getPrice() + "");
                    intent.putExtra("pro_pic", goodsList.get(position).getPro_pic());
                    intent.putExtra("pro_no", goodsList.get(position).getPro_no());
                    intent.putExtra("order_id", goodsList.get(position).getOrder_id());
                    intent.putExtra("sum", (Double.valueOf(goodsList.get(position).getNum()) * goodsList.get(position).getPrice()) + "");
                    context.startActivity(intent);
                }
            });
        }
        // Runs after the branches, so status 5 removes the bottom area whatever they set.
        if (goodsList.get(position).getOrder_status() == 5) {
            holder.bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, colorView, priceView, numView;
        ImageView picView;
        Button payButton, cancelButton;
        RelativeLayout bottomLayout;

        /**
         * Looks up the row's views once per holder so binds reuse them.
         */
        public GoodsViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            colorView = (TextView) itemView.findViewById(R.id.color);
            priceView = (TextView) itemView.findViewById(R.id.goods_price);
            numView = (TextView) itemView.findViewById(R.id.num);
            picView = (ImageView) itemView.findViewById(R.id.small_pic);
            payButton = (Button) itemView.findViewById(R.id.btn_pay);
            cancelButton = (Button) itemView.findViewById(R.id.btn_cancel);
            bottomLayout = (RelativeLayout) itemView.findViewById(R.id.rl_bottom);
        }
    }
}
