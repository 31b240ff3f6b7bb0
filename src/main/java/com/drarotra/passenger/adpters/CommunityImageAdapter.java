/*
 * Shows a post's picture URLs as square thumbnails and opens a full-screen viewer on tap. Each
 * getView loads the URL for its position through Glide, cropped to 200 by 200 pixels. It then sets
 * a click listener that starts ListImageActivity with the tapped position and the whole URL list,
 * so the viewer can page on from that picture.
 */
package com.drarotra.passenger.adpters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.ListImageActivity;

import java.util.ArrayList;
import java.util.List;

public class CommunityImageAdapter extends BaseAdapter {
    /**
     * The empty list is replaced by the constructor argument, so the adapter shares the caller's
     * list.
     */
    private List<String> imageUrls = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public CommunityImageAdapter(Context context, List<String> imageUrls) {
        this.imageUrls = imageUrls;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A reused view loads the picture of its new position too.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.community_img_lay, null);
        }
        ImageView imageView = convertView.findViewById(R.id.img);
        com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(context).load(imageUrls.get(position));
        requestBuilder.placeholder(R.drawable.yatulogo);
        // Requests a 200 by 200 decode that centerCrop fills by cutting the longer side, e.g. a
        // 400 by 300 picture is scaled to about 267 by 200 and trimmed equally left and right.
        requestBuilder.override(200, 200);
        requestBuilder.centerCrop();
        requestBuilder.into(imageView);
        // A new listener replaces the old one on each bind, so a reused view opens the viewer at
        // its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ListImageActivity.class);
                intent.putExtra("position", position);
                // The cast needs the list passed to the constructor to be an ArrayList of strings.
                intent.putStringArrayListExtra("list", (ArrayList<String>) imageUrls);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
