/*
 * Shows each picture URL in the list as one row, loading it with Glide into the row's detail_pic
 * view and showing the app logo until it arrives. The list is read at bind time, so rows follow
 * later changes only as far as the adapter is notified of them.
 */
package com.drarotra.passenger.adpters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drarotra.passenger.R;

import java.util.List;

/**
 * The product's detail pictures, one full-width image a row.
 */
public class CarDetailAdapter extends RecyclerView.Adapter<CarDetailAdapter.PicViewHolder> {

    private List<String> picUrls;
    private Context context;
    /**
     * Fixed per adapter: one layout serves all rows, since onCreateViewHolder ignores viewType.
     */
    private final int rowLayout;

    class PicViewHolder extends RecyclerView.ViewHolder {
        ImageView picView;

        public PicViewHolder(View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.detail_pic);
        }
    }

    public CarDetailAdapter(List<String> picUrls, Context context) {
        this(picUrls, context, R.layout.item_car_detail_pic);
    }

    /** The same pictures in another layout whose image is detail_pic too. */
    protected CarDetailAdapter(List<String> picUrls, Context context, int rowLayout) {
        this.picUrls = picUrls;
        this.context = context;
        this.rowLayout = rowLayout;
    }

    @Override
    public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new PicViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PicViewHolder holder, int position) {
        // into() cancels any load still pending on a recycled holder's view, so a fast scroll does
        // not leave an older picture in the wrong row.
        Glide.with(context).load(picUrls.get(position)).placeholder(R.drawable.yatulogo).into(holder.picView);
    }

    @Override
    public int getItemCount() {
        // A null list throws here; an empty one shows no rows.
        return picUrls.size();
    }
}
