/*
 * Shows charging stations as markers on an AMap map around the user's location. onCreate starts
 * the map lifecycle, configures the location layer and starts a background StationLoadTask; its
 * result is parsed into the stations list, which ChargeStationMarkers turns into markers whose
 * indexes line up with that list. Location updates keep currentLatLng current for the locate
 * button and center the camera once. Marker taps zoom to the matching station and open a custom
 * info window whose navigation button stores the marker's position in static fields read by the
 * navigation dialog listener.
 */
package com.drarotra.passenger.actvitys;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.drarotra.passenger.R;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.markers.ChargeStationMarkers;
import com.drarotra.passenger.mode.LatngModel;
import com.drarotra.passenger.navi.NaviActivity;
import com.drarotra.passenger.ui.DialogBuilder;
import com.drarotra.passenger.ui.ProgressTask;
import com.drarotra.passenger.utils.MapNaviUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能：充电站地图页面
 */
@Route(path = "/main/stationMap")
public class StationMap extends BaseActivity implements AMap.OnMyLocationChangeListener,
        AMap.InfoWindowAdapter, AMap.OnMarkerClickListener {

    /**
     * One per instance; onDestroy cancels and clears it.
     */
    private StationMap.StationLoadTask loadTask;
    private AMap aMap;
    private MyLocationStyle locationStyle;
    /**
     * Last reported position; null until the first location update, and used by the locate button.
     */
    private LatLng currentLatLng;

    /**
     * Replaced as a whole on each successful load; markerManager.indexOf results index into this
     * list, so both are built from the same instance.
     */
    private List<LatngModel> stations;
    /**
     * Null until the first successful load.
     */
    private ChargeStationMarkers markerManager;

    @BindView(R.id.mapview)
    MapView mapview;
    @BindView(R.id.page_skip_button)
    TextView pageSkipButton;
    /**
     * Makes the camera jump to the user only on the first valid fix, so later updates leave the
     * map where it is.
     */
    private boolean cameraCentered = false;

    private static final int strokeColor = Color.argb(0, 3, 145, 255);// 定位蓝色愿圈边框颜色
    private static final int fillColor = Color.argb(10, 0, 0, 80);// 定位蓝色圆圈填充色

    // 定位按钮点击事件
    @OnClick(R.id.locnow)
    public void onViewClicked() {
        //如果已定位就移动地图
        if (currentLatLng != null && currentLatLng.latitude != 0) {
            // Animates to zoom 14 with no tilt or rotation, over 500 ms via animateCamera.
            animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng, 14, 0, 0)), null);
        }
    }

    private class StationLoadTask extends ProgressTask<String, Void, JSONObject> {
        /**
         * Set on a failure that is not a MyException; for a MyException it stays empty.
         */
        private String errorMessage = "";

        public StationLoadTask() {
            super(StationMap.this, null);
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            // A null result means doInBackground caught an exception.
            if (result == null) {
                toastMessage(errorMessage);
                return;
            }
            // Only status 1 builds markers; any other status leaves the map unchanged without a
            // message.
            if (result.optInt("status") == 1) {
                JSONArray jsonarray = result.optJSONArray("list");
                stations = new ArrayList<>();
                // Each entry is read with opt getters, so a missing field yields NaN for
                // coordinates or an empty string for text rather than an exception.
                for (int i = 0; i < jsonarray.length(); i++) {
                    LatngModel info = new LatngModel();
                    JSONObject job = (JSONObject) jsonarray.opt(i);
                    info.setLatitude(job.optDouble("latitude"));
                    info.setLongitude(job.optDouble("longitude"));
                    info.setName(job.optString("name"));
                    info.setDistance(job.optString("distance"));
                    info.setAddress(job.optString("address"));
                    stations.add(info);
                }
                // Markers are created from the list just built, which onMarkerClick relies on to
                // map a marker back to its station.
                markerManager = new ChargeStationMarkers(aMap, stations);
                markerManager.showMarkers();
            }
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            // Sends an empty JSON body; the server's response is returned as is and parsed on the
            // main thread in onPostExecute.
            JSONObject job = new JSONObject();
            try {
                JSONObject result = HttpProxy.excuteRequest("station/get-station", job, false);
                return result;
            } catch (Exception e) {
                // A MyException leaves errorMessage empty; any other failure gets the generic
                // network message.
                if (!(e instanceof MyException)) {
                    errorMessage = "网络不佳，请检查";
                }
                e.printStackTrace();
            }
            return null;
        }
    }

    private void animateCamera(CameraUpdate location, AMap.CancelableCallback callback) {
        // Every programmatic camera move in this screen animates over 500 ms.
        this.aMap.animateCamera(location, 500L, callback);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.stationmap);
    }

    private void setupMap() {
        // The map and location style are set up once; the listeners are attached on every call.
        if (aMap == null) {
            aMap = mapview.getMap();
            configureLocationStyle();
        }
        aMap.setInfoWindowAdapter(this);
        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnMarkerClickListener(this);
    }

    private void configureLocationStyle() {
        locationStyle = new MyLocationStyle();
        locationStyle.strokeColor(strokeColor);
        locationStyle.strokeWidth(5);
        // Requests a location update every 2000 ms.
        locationStyle.interval(2000);
        locationStyle.radiusFillColor(fillColor);
        this.aMap.setMyLocationStyle(this.locationStyle.myLocationType(5));
        this.aMap.setMyLocationStyle(this.locationStyle);
        this.aMap.getUiSettings().setZoomControlsEnabled(false);//设置地图默认的缩放按钮是否显示
        this.aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        // Turns on the location layer, which starts the calls to onMyLocationChange.
        this.aMap.setMyLocationEnabled(true);
    }

    /**
     * Static and shared across instances; set from the tapped info window and read by
     * naviClickListener.
     */
    private static double targetLatitude;
    private static double targetLongitude;

    private void showNaviDialog(String title) {
        // Bottom dialog whose three buttons share naviClickListener and are told apart by view id.
        DialogBuilder builder = new DialogBuilder(this);
        builder.setLayoutId(R.layout.bottom_navi_dialog);
        builder.addClickListener(R.id.localnavi, naviClickListener);
        builder.addClickListener(R.id.gaode, naviClickListener);
        builder.addClickListener(R.id.cancel, naviClickListener);
        builder.showWithTitle(title);
    }

    /**
     * 选择到哪去
     */
    View.OnClickListener naviClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both choices use the coordinates stored by the info window's button; cancel matches
            // neither branch.
            if (v.getId() == R.id.localnavi) {
                Intent intent = new Intent(StationMap.this, NaviActivity.class);
                intent.putExtra("lat", targetLatitude);
                intent.putExtra("lng", targetLongitude);
                startActivity(intent);
            } else if (v.getId() == R.id.gaode) {
                MapNaviUtils.openGaodeNavi(StationMap.this, targetLatitude, targetLongitude);
            }
        }
    };

    /**
     * info的页面展示
     *
     * @param marker
     */
    @Override
    public View getInfoContents(Marker marker) {
        // Returns null while getInfoWindow supplies a whole view, so the custom window replaces
        // the default one.
        return null;
    }

    @Override
    public View getInfoWindow(final Marker marker) {
        // Inflated anew each time a window is shown; the name and address come from the marker's
        // title and snippet.
        View infoWindow = getLayoutInflater().inflate(
                R.layout.infotest, null);
        TextView name = (TextView) infoWindow.findViewById(R.id.name);
        TextView address = (TextView) infoWindow.findViewById(R.id.address);
        RelativeLayout navi = (RelativeLayout) infoWindow.findViewById(R.id.navi);
        navi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the marker position when the button is tapped, not when the window is
                // built, and stores it in the static targets before showing the dialog.
                targetLatitude = marker.getPosition().latitude;
                targetLongitude = marker.getPosition().longitude;
                String title = "将导航至: " + marker.getTitle();
                showNaviDialog(title);
            }
        });
        name.setText(marker.getTitle());
        address.setText(marker.getSnippet());
        return infoWindow;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(null);
        setPageTitle("充电站");
        // The MapView receives onCreate before setupMap calls getMap.
        mapview.onCreate(savedInstanceState);
        setupMap();
        // Started after setupMap so aMap exists when the result builds markers.
        loadTask = new StationLoadTask();
        loadTask.execute();
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending load and clears the reference.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        // The MapView is destroyed before the activity's own teardown.
        mapview.onDestroy();
        super.onDestroy();
    }

    /**
     * marker点击事件
     *
     * @param marker
     * @return
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // The index comes from markerManager and matches the order of stations; -1 means the
        // marker is not one of the station markers.
        int i = markerManager.indexOfMarker(marker);
        if (i != -1) {
            // Zooms to 15, one step closer than the locate button, centered on the station's
            // stored coordinates.
            animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng
                            (stations.get(i).getLatitude(), stations.get(i).getLongitude()),
                    15, 0, 0)), null);
            marker.showInfoWindow();
        }
        // Always returns true, so the map's default marker-click handling is skipped; the info
        // window is shown explicitly above.
        return true;
    }

    /**
     * 定位状态改变
     *
     * @param location 新的位置
     */
    @Override
    public void onMyLocationChange(Location location) {
        if (location != null) {
            // Updated on every fix so the locate button always uses the newest position.
            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            // For example, an update at latitude 0 does not center the map; the first non-zero fix
            // moves the camera once to zoom 13, without animation.
            if (!cameraCentered && currentLatLng.latitude != 0) {
                cameraCentered = true;
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 13));
            }
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                int errorCode = bundle.getInt("errorCode");
                String errorInfo = bundle.getString("errorInfo");
                int locationType = bundle.getInt("locationType");
            }
        } else {
            // A null location shows a message but keeps the previous currentLatLng.
            showMessage("定位失败---");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView is paused after the activity's onPause and resumed before its onResume.
        mapview.onPause();
    }

    @Override
    protected void onResume() {
        mapview.onResume();
        super.onResume();
    }

}
