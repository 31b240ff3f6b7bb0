/*
 * Lists the goods of one order, each row showing an OrderDetailMode's title, color, price,
 * quantity and picture. The list given to the constructor is used as is, so getItemCount follows
 * its size.
 */
package com.drarotra.passenger.adpters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drarotra.passenger.R;
import com.drarotra.passenger.mode.OrderDetailMode;

import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.OrderDetailViewHolder> {
    Context context;
    List<OrderDetailMode> items;

    public OrderDetailAdapter(Context context, List<OrderDetailMode> data) {
        this.context = context;
        this.items = data;
    }

    class OrderDetailViewHolder extends RecyclerView.ViewHolder {
        TextView title, color, price, quantity;
        ImageView picture;
        Button cancelButton, payButton;

        public OrderDetailViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            color = itemView.findViewById(R.id.color);
            price = itemView.findViewById(R.id.goods_price);
            quantity = itemView.findViewById(R.id.num);
            picture = itemView.findViewById(R.id.small_pic);
            payButton = itemView.findViewById(R.id.btn_pay);
            cancelButton = itemView.findViewById(R.id.btn_cancel);
        }
    }

    @Override
    public void onBindViewHolder(OrderDetailViewHolder holder, final int position) {

        // Each bind sets every text view, so a recycled row shows no text left over from an
        // earlier item.
        holder.title.setText(items.get(position).getPro_title());
        holder.color.setText(items.get(position).getPro_color());
        // The price gets a "¥ " prefix and the count an "x" prefix, so a price of 12.5 and a
        // quantity of 2 show as "¥ 12.5" and "x2".
        holder.price.setText("¥ "+items.get(position).getPro_price());
        holder.quantity.setText("x"+items.get(position).getPro_num());


        // The placeholder and crop options are set on the builder before into() starts the load.
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(context).load(items.get(position).getPro_pic());
        request.placeholder(R.drawable.yatulogo);
        request.centerCrop();
        request.into(holder.picture);
    }

    @Override
    public OrderDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_goods, parent, false);
        final OrderDetailAdapter.OrderDetailViewHolder holder = new OrderDetailViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
