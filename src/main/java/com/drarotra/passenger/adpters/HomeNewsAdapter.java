/*
 * Binds a list of HomeNewsMode news items to list rows showing title, author, time and a
 * thumbnail. Rows are recycled through a view holder kept as the row tag. Every field is rewritten
 * from the item at the position on each bind, so a reused row keeps no text from its previous
 * item.
 */
package com.drarotra.passenger.adpters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarotra.passenger.R;
import com.drarotra.passenger.mode.HomeNewsMode;

import java.util.ArrayList;

public class HomeNewsAdapter extends BaseAdapter {

    private ArrayList<HomeNewsMode> newsList;
    private Activity activity;

    public HomeNewsAdapter(ArrayList<HomeNewsMode> newsList, Activity activity) {
        this.newsList = newsList;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int i) {
        return newsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        HomeNewsViewHolder viewHolder;
        // Only a freshly inflated row looks up its child views; a recycled row gets them back from
        // its tag.
        if (view==null){
            view = View.inflate(activity, R.layout.item_homenews,null);
            viewHolder = new HomeNewsViewHolder();
            viewHolder.title = view.findViewById(R.id.title);
            viewHolder.author = view.findViewById(R.id.authoer);
            viewHolder.time = view.findViewById(R.id.time);
            viewHolder.image = view.findViewById(R.id.newsimg);
            view.setTag(viewHolder);
        }else {
            viewHolder = (HomeNewsViewHolder) view.getTag();
        }

        viewHolder.title.setText(newsList.get(position).getTitle());
        viewHolder.author.setText(newsList.get(position).getAuthor());
        viewHolder.time.setText(newsList.get(position).getTime());
        // The builder is held as a raw RequestBuilder; placeholder, a 300 by 300 pixel override
        // and center-crop are set on it one call at a time before into() starts the load.
        com.bumptech.glide.RequestBuilder request
                = com.bumptech.glide.Glide.with(activity).load(newsList.get(position).getImgur());
        request.placeholder(R.drawable.yatulogo);
        request.override(300,300);
        request.centerCrop();
        request.into(viewHolder.image);

        return view;
    }

    static class HomeNewsViewHolder {

        TextView title;
        ImageView image;
        TextView author;
        TextView time;
    }
}
