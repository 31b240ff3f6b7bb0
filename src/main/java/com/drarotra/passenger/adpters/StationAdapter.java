/*
 * Lists charging stations with name, formatted distance, price, address and image, and each row
 * has a navigation button. The button's tag holds its row position. onClick uses that position to
 * store the station's coordinates in static fields before showing the navigation dialog, whose
 * listener then launches NaviActivity or Gaode navigation with them. Because the coordinates are
 * static they are shared across instances, so the station tapped last decides the destination.
 */
package com.drarotra.passenger.adpters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotra.passenger.R;
import com.drarotra.passenger.mode.StationMode;
import com.drarotra.passenger.navi.NaviActivity;
import com.drarotra.passenger.ui.DialogBuilder;
import com.drarotra.passenger.utils.MapNaviUtils;

import java.util.ArrayList;

/**
 * Same flow as NearStationAdapter but backed by StationMode, with price shown and distance
 * formatted.
 */
public class StationAdapter extends BaseAdapter implements View.OnClickListener {

    private ArrayList<StationMode> stations;
    private Activity activity;
    /**
     * Written only by onClick and read only by naviClickListener. The dialog is shown after the
     * write, so the chosen station's coordinates are in place before any dialog button can be
     * tapped.
     */
    private static double latitude, longitude;

    public StationAdapter(ArrayList<StationMode> stations, Activity activity) {
        this.stations = stations;
        this.activity = activity;
    }

    /**
     * The layout's local, Gaode and cancel buttons all go to naviClickListener; cancel matches no
     * branch there, so nothing is launched.
     */
    private void showNaviDialog(String title){

        DialogBuilder builder = new DialogBuilder(activity);
        builder.setLayoutId(R.layout.bottom_navi_dialog);
        builder.addClickListener(R.id.localnavi,naviClickListener);
        builder.addClickListener(R.id.gaode,naviClickListener);
        builder.addClickListener(R.id.cancel,naviClickListener);
        builder.showWithTitle(title);
    }

    View.OnClickListener naviClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId()==R.id.localnavi){

                // Local navigation passes the coordinates as double extras named lat and lng.
                Intent intent = new Intent(activity, NaviActivity.class);
                intent.putExtra("lat",latitude);
                intent.putExtra("lng",longitude);
                activity.startActivity(intent);

            }else if (v.getId()==R.id.gaode){
                // Hands the same coordinates to MapNaviUtils for Gaode navigation.
                MapNaviUtils.openGaodeNavi(activity,latitude,longitude);
            }
        }
    };


    @Override
    public int getCount() {
        return stations.size();
    }

    @Override
    public Object getItem(int i) {
        return stations.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        StationViewHolder viewHolder;
        if (view==null){
            view = View.inflate(activity, R.layout.item_station,null);
            viewHolder = new StationViewHolder();
            viewHolder.title = view.findViewById(R.id.title);
            viewHolder.distance = view.findViewById(R.id.dis);
            viewHolder.price = view.findViewById(R.id.dushu);
            viewHolder.image = view.findViewById(R.id.img);
            viewHolder.address = view.findViewById(R.id.address);
            viewHolder.naviButton = view.findViewById(R.id.navi);
            view.setTag(viewHolder);
        }else {
            viewHolder = (StationViewHolder) view.getTag();
        }
        // The position tag and the listener are set on every bind, so a recycled button always
        // refers to the row it now shows.
        viewHolder.naviButton.setTag(R.id.navi,position);
        viewHolder.naviButton.setOnClickListener(this);
        viewHolder.title.setText(stations.get(position).getName());
        // Distance goes through MapNaviUtils.formatDistance before the km suffix is added.
        viewHolder.distance.setText(MapNaviUtils.formatDistance(stations.get(position).getDistance())+"km");
        viewHolder.price.setText(stations.get(position).getPrice());
        viewHolder.address.setText(stations.get(position).getAddress());
        // The image is center-cropped at 300 by 300 pixels with the logo as both placeholder and
        // error image; into() starts the load after the options are set.
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> stringBuilder
                = com.bumptech.glide.Glide.with(activity).load(stations
                .get(position).getImage());
        stringBuilder.centerCrop();
        stringBuilder.placeholder(R.drawable.yatulogo);
        stringBuilder.override(300,300);
        stringBuilder.error(R.drawable.yatulogo);
        stringBuilder.into(viewHolder.image);


        return view;
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.navi) {
            // The stored position picks the station, so the dialog title and the coordinates
            // belong to the tapped row.
            int index = (int) view.getTag(R.id.navi);
            latitude = stations.get(index).getLat();
            longitude = stations.get(index).getLng();
            showNaviDialog("将导航至: " + stations.get(index).getName());
        }
    }

    static class StationViewHolder{

        TextView title;
        TextView distance,price,address;
        ImageView image;
        LinearLayout naviButton;

    }
}
