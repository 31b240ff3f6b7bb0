/*
 * Lists nearby charging stations (NearMode) with name, distance in km, last charge time, address
 * and image, and each row has a navigation button. A tap on that button reads the row position
 * stored in the button's tag, copies that station's coordinates into static fields and opens a
 * bottom dialog. The dialog's shared click listener then starts either the in-app NaviActivity or
 * Gaode navigation with those coordinates. The coordinates are written before the dialog is shown.
 * Because they are static, the last button tapped in any instance decides the destination.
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
import com.drarotra.passenger.mode.NearMode;
import com.drarotra.passenger.navi.NaviActivity;
import com.drarotra.passenger.ui.DialogBuilder;
import com.drarotra.passenger.utils.MapNaviUtils;

import java.util.ArrayList;

public class NearStationAdapter extends BaseAdapter implements View.OnClickListener {

    private ArrayList<NearMode> nearStations;
    private Activity activity;
    /**
     * Set by onClick from the tapped station and read by naviClickListener; static, so shared by
     * every instance.
     */
    private static double latitude, longitude;

    public NearStationAdapter(ArrayList<NearMode> nearStations, Activity activity) {
        this.nearStations = nearStations;
        this.activity = activity;

    }

    /**
     * All three dialog buttons share one listener; cancel matches neither branch there, so it
     * launches nothing.
     */
    private void showNaviDialog(String title) {
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setLayoutId(R.layout.bottom_navi_dialog);
        builder.addClickListener(R.id.localnavi, naviClickListener);
        builder.addClickListener(R.id.gaode, naviClickListener);
        builder.addClickListener(R.id.cancel, naviClickListener);
        builder.showWithTitle(title);
    }

    View.OnClickListener naviClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.localnavi) {
                Intent intent = new Intent(activity, NaviActivity.class);
                // Coordinates go to NaviActivity as double extras under the keys lat and lng.
                intent.putExtra("lat", latitude);
                intent.putExtra("lng", longitude);
                activity.startActivity(intent);
            } else if (v.getId() == R.id.gaode) {
                MapNaviUtils.openGaodeNavi(activity, latitude, longitude);
            }
        }
    };

    @Override
    public int getCount() {
        return nearStations.size();
    }

    @Override
    public Object getItem(int i) {
        return nearStations.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        NearStationViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(activity, R.layout.item_nearstation, null);
            viewHolder = new NearStationViewHolder();
            viewHolder.title = view.findViewById(R.id.title);
            viewHolder.distance = view.findViewById(R.id.dis);
            viewHolder.addTime = view.findViewById(R.id.addtime);
            viewHolder.image = view.findViewById(R.id.img);
            viewHolder.address = view.findViewById(R.id.address);
            viewHolder.naviButton = view.findViewById(R.id.navi);
            view.setTag(viewHolder);
        } else {
            viewHolder = (NearStationViewHolder) view.getTag();
        }
        // The position is stored under the navi id key on every bind, not only on inflate, because
        // a recycled button must point at the row it now shows.
        viewHolder.naviButton.setTag(R.id.navi, position);
        viewHolder.naviButton.setOnClickListener(this);
        viewHolder.title.setText(nearStations.get(position).getName());
        // Distance is shown as returned, with only a km suffix, while StationAdapter formats it
        // first.
        viewHolder.distance.setText(nearStations.get(position).getDistance() + "km");
        viewHolder.addTime.setText("上次充电时间:" + nearStations.get(position).getAddtime());

        viewHolder.address.setText(nearStations.get(position).getAddress());
        // The image is center-cropped at 300 by 300 pixels, with the logo shown while loading and
        // on failure.
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> sBuilder = com.bumptech.glide.Glide.with(activity).load(nearStations
                .get(position).getImage());
        sBuilder.centerCrop();
        sBuilder.override(300,300);
        sBuilder.placeholder(R.drawable.yatulogo);
        sBuilder.error(R.drawable.yatulogo);
        sBuilder.into(viewHolder.image);

        return view;
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.navi) {
            // Reads back the position that getView stored, so the station chosen matches the row
            // whose button was tapped.
            int index = (int) view.getTag(R.id.navi);
            latitude = nearStations.get(index).getLat();
            longitude = nearStations.get(index).getLng();
            showNaviDialog("将导航至: " + nearStations.get(index).getName());
        }
    }

    static class NearStationViewHolder {

        TextView title;
        TextView distance;
        TextView addTime;
        TextView address;
        ImageView image;
        LinearLayout naviButton;
    }
}
