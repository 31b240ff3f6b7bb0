/*
 * Binds each CarStoreMode to a cell inflated from the given layout: Glide loads its small picture,
 * and its title, price and guide price fill three text views. Taps go to an OrderItemClickListener
 * that may be set at any time, since each tap reads the current listener.
 */
package com.drarotra.passenger.adpters;

import android.content.Context;
import android.text.TextUtils;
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
 * Grid cells of the mall's product lists: picture, title, price and guide price (where the row has
 * one); a tap reports the cell's position.
 */
public class CarStoreAdapter extends RecyclerView.Adapter<CarStoreAdapter.StoreViewHolder> {

    private List<CarStoreMode> products;
    private Context context;
    /**
     * One layout for all cells; a subclass's layout must hold small_pic, title, price and
     * original_price, or findViewById returns null and binding throws.
     */
    private final int cellLayout;
    private OrderItemClickListener clickListener;

    class StoreViewHolder extends RecyclerView.ViewHolder {
        ImageView picView;
        TextView titleView;
        TextView priceView;
        TextView originalPriceView;

        public StoreViewHolder(View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.small_pic);
            titleView = itemView.findViewById(R.id.title);
            priceView = itemView.findViewById(R.id.price);
            originalPriceView = itemView.findViewById(R.id.original_price);
        }
    }

    public CarStoreAdapter(List<CarStoreMode> products, Context context) {
        this(products, context, R.layout.item_car_store);
    }

    /** The same cells in another layout that holds the same views. */
    protected CarStoreAdapter(List<CarStoreMode> products, Context context, int cellLayout) {
        this.products = products;
        this.context = context;
        this.cellLayout = cellLayout;
    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(cellLayout, parent, false);
        return new StoreViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final StoreViewHolder holder, int position) {
        CarStoreMode product = products.get(position);
        Glide.with(context).load(product.getSmall_pic()).placeholder(R.drawable.yatulogo).into(holder.picView);
        holder.titleView.setText(product.getTitle());
        // The price is shown as given with a yen prefix: "99" becomes "¥ 99", with no number
        // formatting.
        holder.priceView.setText("¥ " + product.getPrice());
        // Cleared explicitly when there is no guide price, because recycled holders would
        // otherwise keep the previous product's text; "150" becomes 指导价：¥ 150, while null or ""
        // gives an empty line.
        holder.originalPriceView.setText(TextUtils.isEmpty(product.getOriginal_price()) ? "" : "指导价：¥ " + product.getOriginal_price());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // getAdapterPosition gives the cell's index at tap time, which can differ from
                    // the bound one after moves, and is NO_POSITION (-1) if the item was removed
                    // before layout caught up.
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
