package com.drarotra.passenger.navi;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drarotra.passenger.ChargeApp;
import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.drarotra.passenger.utils.DistanceCalculator;
import com.drarotra.passenger.utils.GeoPoint;
import com.drarotra.passenger.utils.MapNaviUtils;

/**
 * Navigation to a point (the "lat" and "lng" extras): shows where it is and how far in a straight
 * line from the last location fix, and starts the drive there in the AMap app.
 */
public class NaviActivity extends BaseActivity {

    private double latitude;
    private double longitude;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_navi);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("导航");
        showBackButton(null);
        latitude = getIntent().getDoubleExtra("lat", 0);
        longitude = getIntent().getDoubleExtra("lng", 0);
        ((TextView) findViewById(R.id.navi_target)).setText(latitude + ", " + longitude);
        double distance = DistanceCalculator.calculateDistance(
                new GeoPoint(ChargeApp.getInstance().currentLocation.getLongitude(), ChargeApp.getInstance().currentLocation.getLatitude()),
                new GeoPoint(longitude, latitude));
        ((TextView) findViewById(R.id.navi_distance)).setText(MapNaviUtils.formatDistance(distance / 1000) + "km");
        findViewById(R.id.navi_start).setOnClickListener(v -> MapNaviUtils.openGaodeNavi(this, latitude, longitude));
    }
}
