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
 * Adapter for the station list; each row's navigate button opens a bottom dialog offering in-app
 * navigation or Gaode navigation to that station.
 */
public class NaviStationAdapter extends BaseAdapter implements View.OnClickListener {
    private ArrayList<StationMode> stations;
    private Activity activity;

    /**
     * The list is kept by reference, so later changes to it show after notifyDataSetChanged.
     */
    public NaviStationAdapter(ArrayList<StationMode> stations, Activity activity) {
        this.stations = stations;
        this.activity = activity;
    }

    /**
     * The destination is static, so it is shared by every instance and holds the station last
     * tapped until another tap overwrites it.
     */
    private static double destLat;
    private static double destLng;

    /**
     * Shows the bottom dialog; all three buttons share one listener, which tells them apart by
     * view id.
     */
    private void showNaviDialog(String address) {
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setLayoutId(R.layout.bottom_navi_dialog);
        builder.addClickListener(R.id.localnavi, naviClickListener);
        builder.addClickListener(R.id.gaode, naviClickListener);
        builder.addClickListener(R.id.cancel, naviClickListener);
        builder.showWithTitle(address);
    }

    /**
     * Reads the static destination set in onClick, so a station must be tapped before this runs.
     * Cancel matches neither branch and does nothing here.
     */
    View.OnClickListener naviClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.localnavi) {
                Intent intent = new Intent(activity, NaviActivity.class);
                intent.putExtra("lat", destLat);
                intent.putExtra("lng", destLng);
                activity.startActivity(intent);
            } else if (v.getId() == R.id.gaode) {
                MapNaviUtils.openGaodeNavi(activity, destLat, destLng);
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

    /**
     * Reuses the row view and its holder when the list recycles one; otherwise inflates a row and
     * caches its child views in the tag.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        StationViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(activity, R.layout.item_wash_car, null);
            viewHolder = new StationViewHolder();
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.distance = view.findViewById(R.id.dis);
            viewHolder.price = view.findViewById(R.id.dushu);
            viewHolder.image = view.findViewById(R.id.img);
            viewHolder.address = view.findViewById(R.id.address);
            viewHolder.naviButton = view.findViewById(R.id.navi);
            view.setTag(viewHolder);
        } else {
            viewHolder = (StationViewHolder) view.getTag();
        }
        // The position is stored on the button under its own id key, because a recycled button
        // would otherwise keep an older row's position.
        viewHolder.naviButton.setTag(R.id.navi, i);
        viewHolder.naviButton.setOnClickListener(this);
        viewHolder.title.setText(stations.get(i).getName());
        // The formatted distance gets the "km" suffix here, so formatDistance must return a bare
        // number string.
        String currentdistance = MapNaviUtils.formatDistance(stations.get(i).getDistance());
        viewHolder.distance.setText(currentdistance+"km");
        // The price is passed to setText as returned by getPrice; an int there would be read as a
        // string resource id.
        viewHolder.price.setText(stations.get(i).getPrice());
        viewHolder.address.setText(stations.get(i).getAddress());
        // The station image is loaded into the row with the same drawable set for two states and a
        // 300 by 300 size; the last call binds it to the ImageView.
        com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(activity).load(stations.get(i).getImage());
        requestBuilder.dontAnimate();
        requestBuilder.error(R.drawable.yatulogo);
        requestBuilder.override(300,300);
        requestBuilder.placeholder(R.drawable.yatulogo);
        requestBuilder.into(viewHolder.image);

        return view;
    }

    static class StationViewHolder {
        TextView title, distance, price, address;
        ImageView image;
        LinearLayout naviButton;
    }

    /**
     * Shared click handler for every row's navigate button; it saves the tapped station's
     * coordinates, then opens the dialog.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.navi) {
            // The tag was set in getView, so it always holds the row position as an Integer.
            int position = (int) view.getTag(R.id.navi);
            destLat = stations.get(position).getLat();
            destLng = stations.get(position).getLng();
            showNaviDialog("将导航至: " + stations.get(position).getName());
        }
    }
}
