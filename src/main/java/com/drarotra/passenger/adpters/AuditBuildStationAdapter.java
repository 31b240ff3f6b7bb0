/*
 * Binds a list of MybuildMode records to list rows, showing each record's name, address,
 * submission time, a review status label and a remote image. getView reuses a recycled row when
 * the framework passes one. It finds the row's child views once, keeps them in a view holder
 * stored as the row's tag, and then fills every view from the record at the given position. The
 * list and activity are held by reference, so the adapter reads the caller's current list contents
 * on each call.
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

public class AuditBuildStationAdapter extends BaseAdapter {

    private ArrayList<MybuildMode> buildStations;
    private Activity activity;

    public AuditBuildStationAdapter(ArrayList<MybuildMode> buildStations, Activity activity) {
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
        AuditBuildStationViewHolder viewHolder;
        // A null view means no recycled row is available, so one is inflated and its child views
        // are cached in the holder; later binds of that row skip the findViewById lookups.
        if (view==null){
            view = View.inflate(activity, R.layout.item_my_buildstation,null);
            viewHolder = new AuditBuildStationViewHolder();
            viewHolder.title = view.findViewById(R.id.title);
            viewHolder.address = view.findViewById(R.id.address);
            viewHolder.time = view.findViewById(R.id.time);
            viewHolder.state = view.findViewById(R.id.state);
            viewHolder.image = view.findViewById(R.id.img);
            view.setTag(viewHolder);
        }else {
            viewHolder = (AuditBuildStationViewHolder) view.getTag();
        }

        viewHolder.title.setText(buildStations.get(position).getName());
        viewHolder.address.setText(buildStations.get(position).getAddress());
        viewHolder.time.setText("提交时间: "+buildStations.get(position).getTime());
        // Status 1 and status 2 each get their own label; any other value, including 0 or a
        // negative number, falls through to the failure label.
        if (buildStations.get(position).getStatus()==1){
            viewHolder.state.setText("审核成功");
        }else if(buildStations.get(position).getStatus()==2) {
            viewHolder.state.setText("正在审核");
        }else {
            viewHolder.state.setText("审核失败");
        }
        // Glide loads the image URL into the holder's ImageView with center-crop and shows the
        // logo drawable while loading; the options are set before into(), which starts the load.
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> stringBuilder
                = com.bumptech.glide.Glide.with(activity).load(buildStations
                .get(position).getImgurl());
        stringBuilder.centerCrop();
        stringBuilder.placeholder(R.drawable.yatulogo);
        stringBuilder.into(viewHolder.image);


        return view;
    }

    static class AuditBuildStationViewHolder {

        TextView title;
        ImageView image;
        TextView address;
        TextView time;
        TextView state;

    }
}
