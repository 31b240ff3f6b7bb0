/*
 * Shows reason strings as chips and highlights the row at selectedPosition with a filled
 * background and white text; the others get an outline style and blue text. Clicks go to an
 * OrderItemClickListener with the row's current adapter position. The adapter never changes the
 * selection itself, so the caller moves it by calling setSelectedPosition, which redraws every
 * row.
 */
package com.drarotra.passenger.adpters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.passenger.R;

import java.util.List;

public class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder> {
    private OrderItemClickListener listener;
    List<String> reasons;
    Activity activity;
    /**
     * Starts at 0, so the first reason is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = 0;
    public ReasonAdapter(List<String> reasons, Activity activity) {
        this.reasons = reasons;
        this.activity = activity;
    }

    @Override
    public ReasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_reason, parent, false);
        return new ReasonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ReasonViewHolder holder, final int position) {
        holder.nameText.setText("" + reasons.get(position));
        if (selectedPosition == position) {
            holder.nameText.setBackgroundResource(R.drawable.bill_yes);
            holder.nameText.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.nameText.setBackgroundResource(R.drawable.bill_no);
            holder.nameText.setTextColor(Color.parseColor("#38adff"));
        }
        // The listener is attached at bind time, so one set after rows are bound reaches them only
        // when they are bound again, as setSelectedPosition does.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position at tap time, which can differ from the bound position
                    // after items move.
                    listener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            });
        }
    }

    public void setOnItemClickListener(OrderItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh redraws both the previously selected row and the new one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    class ReasonViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        public ReasonViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
