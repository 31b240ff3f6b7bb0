package com.drarotra.passenger.adpters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drarotra.passenger.R;
import com.drarotra.passenger.mode.CarStoreMode;

import java.util.List;

/**
 * Grid of mall products (picture, title, price); a tap is handed to the listener with the
 * product's position.
 */
public class CarStoreAdapter extends RecyclerView.Adapter<CarStoreAdapter.ViewHolder> {

    private List<CarStoreMode> products;
    private Context context;
    private OrderItemClickListener onItemClickListener;

    public CarStoreAdapter(List<CarStoreMode> products, Context context) {
        this.products = products;
        this.context = context;
    }

    public void setOnItemClickListener(OrderItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_store, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CarStoreMode product = products.get(position);
        holder.title.setText(product.getTitle());
        holder.price.setText("¥ " + product.getPrice());
        RequestBuilder requestBuilder = Glide.with(context).load(product.getSmall_pic());
        requestBuilder.placeholder(R.drawable.yatulogo);
        requestBuilder.into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView price;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
            price = itemView.findViewById(R.id.price);
        }
    }
}
