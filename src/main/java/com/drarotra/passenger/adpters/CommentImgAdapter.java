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
 * The pictures of one product review, small squares in a row.
 */
public class CommentImgAdapter extends RecyclerView.Adapter<CommentImgAdapter.PicViewHolder> {

    private List<String> picUrls;
    private Context context;

    class PicViewHolder extends RecyclerView.ViewHolder {
        ImageView picView;

        public PicViewHolder(View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.comment_img);
        }
    }

    public CommentImgAdapter(List<String> picUrls, Context context) {
        this.picUrls = picUrls;
        this.context = context;
    }

    @Override
    public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_img, parent, false);
        return new PicViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PicViewHolder holder, int position) {
        Glide.with(context).load(picUrls.get(position)).placeholder(R.drawable.yatulogo).into(holder.picView);
    }

    @Override
    public int getItemCount() {
        return picUrls.size();
    }
}
