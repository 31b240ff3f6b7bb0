package com.drarotra.passenger.adpters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drarotra.passenger.R;
import com.drarotra.passenger.mode.CarStoreMode;

import java.util.List;

/**
 * The "you may also like" row of the product detail tabs: picture, title, price and guide price
 * of each related product; a tap reports its position.
 */
public class CarLikesAdapter extends RecyclerView.Adapter<CarLikesAdapter.LikeViewHolder> {

    private List<CarStoreMode> products;
    private Context context;
    private OrderItemClickListener clickListener;

    class LikeViewHolder extends RecyclerView.ViewHolder {
        ImageView picView;
        TextView titleView;
        TextView priceView;
        TextView originalPriceView;

        public LikeViewHolder(View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.small_pic);
            titleView = itemView.findViewById(R.id.title);
            priceView = itemView.findViewById(R.id.price);
            originalPriceView = itemView.findViewById(R.id.original_price);
        }
    }

    public CarLikesAdapter(List<CarStoreMode> products, Context context) {
        this.products = products;
        this.context = context;
    }

    @Override
    public LikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_like, parent, false);
        return new LikeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final LikeViewHolder holder, int position) {
        CarStoreMode product = products.get(position);
        Glide.with(context).load(product.getSmall_pic()).placeholder(R.drawable.yatulogo).into(holder.picView);
        holder.titleView.setText(product.getTitle());
        holder.priceView.setText("¥ " + product.getPrice());
        holder.originalPriceView.setText("指导价：¥ " + product.getOriginal_price());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    public void setOnItemClickListener(OrderItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
