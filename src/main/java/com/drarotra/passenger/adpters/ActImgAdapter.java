/*
 * Feeds a list of activity banner items to a list or grid, one row per item, showing the item's
 * picture loaded through Glide and a status badge over it. A row view is inflated only when no
 * recycled one is offered, and its two image views are cached in a holder stored as the view's
 * tag, so later binds skip the lookups.
 */
package com.drarotra.passenger.adpters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.drarotra.passenger.R;
import com.drarotra.passenger.mode.ActImgMode;

import java.util.ArrayList;

public class ActImgAdapter extends BaseAdapter {
    /**
     * Held by reference and read on every call, so the list's size and contents at call time
     * decide what is shown.
     */
    private ArrayList<ActImgMode> images ;
    private Activity activity;

    public ActImgAdapter(ArrayList<ActImgMode> images, Activity activity) {
        this.images = images;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        // convertView is null only when no recycled row is available; the holder is then built and
        // attached as the tag that the else branch reads back.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_img_list, null);
            holder = new ImageViewHolder();
            holder.advImage = convertView.findViewById(R.id.advimg);
            holder.stateImage = convertView.findViewById(R.id.state);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }

        // Status 1 shows the in-progress badge; every other value, including unknown ones, shows
        // the ended badge.
        if (images.get(position).getStatus() == 1) {
            holder.stateImage.setBackgroundResource(R.drawable.act_in);
        } else {
            holder.stateImage.setBackgroundResource(R.drawable.act_end);
        }

        com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(activity).load(images.get(position).getImgurl());
        // The same drawable serves while loading and when loading fails, so a failed URL still
        // shows the placeholder.
        requestBuilder.placeholder(R.drawable.act_p);
        requestBuilder.error(R.drawable.act_p);
        requestBuilder.into(holder.advImage);

        return convertView;
    }

    static class ImageViewHolder{
        ImageView advImage;
        ImageView stateImage;
    }
}
