/*
 * Renders a row of color swatches from color strings and overlays a selection drawable on the
 * swatch at selectedIndex and a gray drawable on the others. Taps are only reported through an
 * OrderItemClickListener; the caller must call setSelectedIndex to move the highlight.
 */
package com.drarotra.passenger.adpters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.passenger.R;

import java.util.List;

public class CarColorAdapter extends RecyclerView.Adapter<CarColorAdapter.ColorViewHolder> {

    Activity activity;
    List<String> colors;
    private OrderItemClickListener clickListener;
    /**
     * Starts at 0, so the first swatch is highlighted until it is told otherwise.
     */
    private int selectedIndex = 0;

    class ColorViewHolder extends RecyclerView.ViewHolder {

        ImageView colorImage;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorImage = itemView.findViewById(R.id.color_img);
        }
    }

    public CarColorAdapter(List<String> colors, Activity activity) {
        this.colors = colors;
        this.activity = activity;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_color, parent, false);
        ColorViewHolder viewHolder = new ColorViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ColorViewHolder holder, final int position) {
        // The background is painted only when the list has more than one entry. Color.parseColor
        // throws IllegalArgumentException on a string it cannot parse.
        if (colors != null && colors.size() > 1) {
            holder.colorImage.setBackgroundColor(Color.parseColor(colors.get(position)));
        }
        if (selectedIndex == position) {
            holder.colorImage.setImageResource(R.drawable.select_color);
        } else {
            holder.colorImage.setImageResource(R.drawable.btn_gray222);
        }
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            });
        }
    }

    public void setClickListener(OrderItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Rebinds every row, since both the old and the new selected swatch need new drawables.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
