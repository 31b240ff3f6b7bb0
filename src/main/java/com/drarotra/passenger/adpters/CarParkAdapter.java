/*
 * Lists car parks with name, address, type and a distance label. Tapping a row copies the park's
 * detail address into a supplied TextView. A navigation button opens a bottom dialog that starts
 * either NaviActivity or MapNaviUtils.openGaodeNavi. The coordinates the dialog uses live in
 * shared fields that every bind overwrites, so the button handler first resets them to its own
 * item.
 */
package com.drarotra.passenger.adpters;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotra.passenger.R;
import com.drarotra.passenger.bean.CarParkBean;
import com.drarotra.passenger.navi.NaviActivity;
import com.drarotra.passenger.ui.DialogBuilder;
import com.drarotra.passenger.utils.DistanceCalculator;
import com.drarotra.passenger.utils.GeoPoint;
import com.drarotra.passenger.utils.MapNaviUtils;

import java.text.DecimalFormat;
import java.util.List;

public class CarParkAdapter extends BaseQuickAdapter<CarParkBean, BaseViewHolder> {
    /**
     * Shared by all rows; they hold the last tapped navigation target, or else the last bound
     * item.
     */
    private String detailAddress;
    private double longitude, latitude;
    private TextView addressView;

    public CarParkAdapter(int layoutResId, @Nullable List<CarParkBean> data, TextView textView) {
        super(layoutResId, data);
        this.addressView = textView;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CarParkBean item) {
        // Measures from the item's getLongitudes/getLatitudes point to its
        // getLongitude/getLatitude point. The division by 1000 and the km label treat the
        // calculator's result as meters.
        double distance = DistanceCalculator.calculateDistance(new GeoPoint(item.getLongitudes(), item.getLatitudes()), new GeoPoint(item.getLongitude(), item.getLatitude()));
        distance = distance / 1000;
        DecimalFormat df = new DecimalFormat("#.00");
        DecimalFormat df1 = new DecimalFormat("#");
        detailAddress = item.getDetailAddress();
        longitude = item.getLongitude();
        latitude = item.getLatitude();
        helper.setText(R.id.tv_name, item.getDetailAddress())
                .setText(R.id.tv_address, "地址：" + item.getCity() + item.getAdName() + item.getText())
                .setText(R.id.tv_type, "停车场类型：" + item.getParkingType())
                .addOnClickListener(R.id.iv_daohang);
        ((TextView) helper.getView(R.id.tv_jl)).setText(distance >= 1 ? "距我" + df.format(distance) + "km" : "距我" + df1.format(distance * 1000) + "m");
        RelativeLayout relativeLayout = helper.getView(R.id.rl_1);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressView.setText(item.getDetailAddress());
            }
        });
        (helper.getView(R.id.iv_daohang)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                longitude = item.getLongitude();
                latitude = item.getLatitude();
                detailAddress = "将导航至: " + item.getDetailAddress();
                showNavDialog(detailAddress);
            }
        });

    }

    /**
     * The address becomes the dialog title, and all three buttons share navi_listener.
     */
    private void showNavDialog(String address) {
        DialogBuilder dialogBuilder = new DialogBuilder(mContext);
        dialogBuilder.setLayoutId(R.layout.bottom_navi_dialog);
        dialogBuilder.addClickListener(R.id.localnavi, navi_listener);
        dialogBuilder.addClickListener(R.id.gaode, navi_listener);
        dialogBuilder.addClickListener(R.id.cancel, navi_listener);
        dialogBuilder.showWithTitle(address);
    }

    View.OnClickListener navi_listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cancel id matches neither branch, so it starts nothing.
            if (v.getId() == R.id.localnavi) {
                Intent intent = new Intent(mContext, NaviActivity.class);
                intent.putExtra("lat", latitude);
                intent.putExtra("lng", longitude);
                mContext.startActivity(intent);
            } else if (v.getId() == R.id.gaode) {
                MapNaviUtils.openGaodeNavi(mContext, latitude, longitude);
            }
        }
    };
}
