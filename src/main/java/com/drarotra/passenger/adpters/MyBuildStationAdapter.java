/*
 * Binds the user's MybuildMode station applications to list rows with name, address, submission
 * time, a build status label and an image. Rows are recycled through a view holder stored as the
 * row tag. Every field is rewritten on each bind, so reused rows never show old values. Compared
 * with AuditBuildStationAdapter, it uses different success and failure labels, and its image
 * request also sets an error image and a 300 by 300 size.
 */
package com.drarotra.passenger.adpters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarotra.passenger.R;
import com.drarotra.passenger.mode.MybuildMode;

import java.util.ArrayList;

public class MyBuildStationAdapter extends BaseAdapter {

    private ArrayList<MybuildMode> buildStations;
    private Activity activity;

    public MyBuildStationAdapter(ArrayList<MybuildMode> buildStations, Activity activity) {
        this.buildStations = buildStations;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return buildStations.size();
    }

    @Override
    public Object getItem(int position) {
        return buildStations.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        MyBuildStationViewHolder viewHolder;
        // A fresh row is inflated and its five child views are cached in the holder; recycled rows
        // read the holder back from the tag.
        if (view==null){
            view = View.inflate(activity, R.layout.item_my_buildstation,null);
            viewHolder = new MyBuildStationViewHolder();
            viewHolder.title = view.findViewById(R.id.title);
            viewHolder.address = view.findViewById(R.id.address);
            viewHolder.time = view.findViewById(R.id.time);
            viewHolder.state = view.findViewById(R.id.state);
            viewHolder.image = view.findViewById(R.id.img);
            view.setTag(viewHolder);
        }else {
            viewHolder = (MyBuildStationViewHolder) view.getTag();
        }

        viewHolder.title.setText(buildStations.get(position).getName());
        viewHolder.address.setText(buildStations.get(position).getAddress());
        viewHolder.time.setText("提交时间: "+buildStations.get(position).getTime());
        // Status 1 shows the success label and 2 the under-review label; any other value shows the
        // failure label.
        if (buildStations.get(position).getStatus()==1){
            viewHolder.state.setText("建站成功");
        }else if(buildStations.get(position).getStatus()==2) {
            viewHolder.state.setText("正在审核");
        }else {
            viewHolder.state.setText("申请失败");
        }
        // The logo is used both while loading and if loading fails, and the image is requested at
        // 300 by 300 pixels, center-cropped; all options are set before into() starts the load.
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> stringBuilder = com.bumptech.glide.Glide.with(activity).load(buildStations
                .get(position).getImgurl());
        stringBuilder.centerCrop();
        stringBuilder.placeholder(R.drawable.yatulogo);
        stringBuilder.error(R.drawable.yatulogo);
        stringBuilder.override(300,300);
        stringBuilder.into(viewHolder.image);


        return view;
    }

    static class MyBuildStationViewHolder{

        TextView title;
        ImageView image;
        TextView address;
        TextView time;
        TextView state;

    }
}
