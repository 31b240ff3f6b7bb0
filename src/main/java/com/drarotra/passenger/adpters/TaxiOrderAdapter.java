/*
 * Lists taxi orders with fare, status text, creation time and start and end addresses. A tap on a
 * row reports the row view and its current adapter position to the OrderItemClickListener. The
 * click handler is attached when a holder is created, so setOnItemClickListener has to be called
 * before the list creates its rows; holders made earlier get no handler.
 */
package com.drarotra.passenger.adpters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.passenger.R;
import com.drarotra.passenger.mode.TaxiOrderMode;

import java.util.ArrayList;

public class TaxiOrderAdapter extends RecyclerView.Adapter<TaxiOrderAdapter.TaxiOrderViewHolder> {
    private ArrayList<TaxiOrderMode> orders;
    private Activity activity;
    private OrderItemClickListener listener;

    public TaxiOrderAdapter(ArrayList<TaxiOrderMode> orders, Activity activity) {
        this.orders = orders;
        this.activity = activity;
    }

    @Override
    public TaxiOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.order_item_user_order, parent, false);
        TaxiOrderViewHolder viewHolder = new TaxiOrderViewHolder(view);
        // Attached once per holder rather than on each bind; the handler reads the listener field
        // at tap time, so replacing the listener later still reaches holders that already have a
        // handler.
        if (listener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the holder's position at tap time, so the handler stays correct after
                    // the holder is rebound to another order; it is -1 (NO_POSITION) when the row
                    // is no longer in the adapter.
                    listener.onItemClick(viewHolder.itemView, viewHolder.getAdapterPosition());
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final TaxiOrderViewHolder holder, final int position) {
        // Shows the fare label followed by the price, e.g. price 25.5 gives "乘车费用：¥25.5".
        holder.priceText.setText("乘车费用：¥" + orders.get(position).getPrice());
        holder.statusText.setText(orders.get(position).getOrder_status_str());
        holder.timeText.setText(orders.get(position).getCreate_time());
        holder.startAddressText.setText(orders.get(position).getStart_address());
        holder.endAddressText.setText(orders.get(position).getEnd_address());
    }

    public void setOnItemClickListener(OrderItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    class TaxiOrderViewHolder extends RecyclerView.ViewHolder {
        TextView priceText;
        TextView statusText;
        TextView timeText;
        TextView startAddressText;
        TextView endAddressText;

        public TaxiOrderViewHolder(View itemView) {
            super(itemView);
            statusText = (TextView) itemView.findViewById(R.id.tv_order_status_str);
            timeText = (TextView) itemView.findViewById(R.id.tv_create_time);
            startAddressText = (TextView) itemView.findViewById(R.id.tv_start_address);
            endAddressText = (TextView) itemView.findViewById(R.id.tv_end_address);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
