/*
 * Shows a passenger the driver's vehicle and live position while an order is under way. onCreate
 * reads the trip endpoints and driver details from the launching Intent, fills the driver card and
 * sets up the map. It then starts a Timer whose ticks go to a main-thread Handler, which calls
 * queryTrack every 10 seconds. queryTrack looks up the driver's terminal by tid, fetches the last
 * 10 seconds of track, appends the newest point to list and lets animateMarker slide the car icon
 * between the two latest points. The first usable location fix triggers a single driving route
 * search whose result is drawn, and a CountHolder event closes the page.
 */
package com.drarotra.passenger.actvitys.kuaiyun;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.query.model.HistoryTrackRequest;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.bumptech.glide.Glide;
import com.drarotra.core.model.CountHolder;
import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.drarotra.passenger.ui.DriveRouteOverlay;
import com.drarotra.passenger.utils.ActivityTracker;
import com.drarotra.passenger.utils.TrackCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own location, route-search and click listener, so the map, RouteSearch and the two
 * contact rows all call back into this one instance.
 */
public class GoingCarActivity extends BaseActivity implements AMap.OnMyLocationChangeListener, RouteSearch.OnRouteSearchListener, View.OnClickListener {

    private AMap aMap;
    public AMapLocationClientOption locationOption = null;


    private MyLocationStyle myLocationStyle;
    MapView mapView;
    /**
     * Coordinates arrive as decimal strings in the Intent and are parsed into mStartPoint and
     * mEndPoint in onCreate.
     */
    String startLon, startLat, endLon, endLat, Avatar_src;
    String size, License_no, car_type, score, served_num, nick_name;
    private TextView license_no_tv, car_type_tv, size_tv, score_tv, served_num_tv, nick_name_tv;
    private ImageView Avatar_src_iv;
    private SmoothMoveMarker moveMarker;
    private AMapTrackClient aMapTrackClient;
    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint;
    private LatLng mCurrentLatLng;
    private RouteSearch mRouteSearch;
    private DriveRouteResult mDriveRouteResult;
    private LinearLayout ll_police, ll_kefu;
    /**
     * Set on the first location fix with non-zero latitude, so the route is searched and drawn
     * only once per activity.
     */
    private boolean isSearchRoute = false;

    /**
     * Driver terminal name from the driver_tid extra; queryTrack sends it on every poll to get the
     * numeric terminal id.
     */
    String tid;

    /**
     * Flat list of coordinates, two values appended per successful poll; getTrackPoint reads each
     * even index as longitude and the next as latitude. It only grows while the activity lives.
     */
    List<Double> list = new ArrayList<>();

    /**
     * Created in onCreate and cancelled in onDestroy; its ticks only post messages, and the work
     * runs on the Handler.
     */
    private Timer timer;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_going_car);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        showBackButton(null);
        setPageTitle("前往目的地");
        // The track client is created and configured here, before the Timer below, because the
        // Timer's first tick has no delay and queryTrack uses this client.
        aMapTrackClient = new AMapTrackClient(getApplicationContext());
        aMapTrackClient.setInterval(2, 10);
        aMapTrackClient.setCacheSize(20);
        aMapTrackClient.setLocationMode(2);
        mapView = findViewById(R.id.map);

        // MapView must receive onCreate with the saved state before initMap calls getMap;
        // onDestroy is forwarded to it likewise.
        mapView.onCreate(savedInstanceState);

        license_no_tv = findViewById(R.id.tv_license_no);
        car_type_tv = findViewById(R.id.tv_car_type);
        size_tv = findViewById(R.id.tv_size);
        score_tv = findViewById(R.id.tv_score);
        served_num_tv = findViewById(R.id.tv_served_num);
        nick_name_tv = findViewById(R.id.tv_nick_name);
        Avatar_src_iv = findViewById(R.id.iv_avatar_src);

        Intent it = getIntent();
        startLon = it.getStringExtra("startLon");
        startLat = it.getStringExtra("startLat");
        endLon = it.getStringExtra("endLon");
        endLat = it.getStringExtra("endLat");
        Avatar_src = it.getStringExtra("Avatar_src");

        Glide.with(this).load(Avatar_src).into(Avatar_src_iv);

        size = it.getStringExtra("size");
        size_tv.setText(size);
        License_no = it.getStringExtra("License_no");
        license_no_tv.setText(License_no);
        car_type = it.getStringExtra("car_type");
        car_type_tv.setText(car_type);
        score = it.getStringExtra("score");
        score_tv.setText(score);
        served_num = it.getStringExtra("served_num");
        served_num_tv.setText(served_num);
        nick_name = it.getStringExtra("nick_name");
        nick_name_tv.setText(nick_name);

        tid = it.getStringExtra("driver_tid");

        // The four coordinate extras are required and must be numeric: a missing extra or
        // unparsable text makes Double.valueOf throw and onCreate fails. LatLonPoint takes
        // latitude first.
        mStartPoint = new LatLonPoint(Double.valueOf(startLat), Double.valueOf(startLon));
        mEndPoint = new LatLonPoint(Double.valueOf(endLat), Double.valueOf(endLon));


        ll_police = findViewById(R.id.ll_police);
        ll_police.setOnClickListener(this);

        ll_kefu = findViewById(R.id.ll_kefu);
        ll_kefu.setOnClickListener(this);

        onExtraInit();

        initMap();

        // The marker needs aMap, so it is created only after initMap has fetched the map.
        moveMarker = new SmoothMoveMarker(aMap);
        moveMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.car));

        // 每 10 秒查询一次司机轨迹
        timer = new Timer();
        // Zero delay and a 10000 ms period post the first query at once, then one every 10
        // seconds. run() executes on the Timer's own thread, so it only sends what=0 to handler,
        // and handler calls queryTrack.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 0;
                handler.sendMessage(message);
            }
        }, 0, 10000);




    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer first stops new ticks; removeMessages(0) then drops any tick
        // already queued but not yet handled, before the map is torn down.
        timer.cancel();
        handler.removeMessages(0);
        moveMarker.destroy();
        mapView.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountHolder msg) {

        String hint = "SocketEvent-->" + msg.value;
        switch (msg.value) {
            case 5: {
                showMessage("司机已到达收货点,订单完成");
            }
            case 3: {
                finish();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Fetches the map and applies the location style only on the first call; the location listener
     * is registered on every call.
     */
    private void initMap() {

        if (aMap == null) {
            aMap = mapView.getMap();
            setupLocationStyle();

        }

        aMap.setOnMyLocationChangeListener(this);
    }

    /**
     * Pairs up the flat list: with list = [120.1, 30.2, 120.2, 30.3] it returns (30.2, 120.1) and
     * (30.3, 120.2), since LatLng takes latitude first. An odd size would make list.get(i + 1)
     * throw, so values must always be appended in pairs.
     */
    private List<LatLng> getTrackPoint() {
        List<LatLng> latLngList = new ArrayList<>();

        for (int i = 0; i < list.size(); i = i + 2) {

            LatLng latLng = new LatLng(list.get(i + 1), list.get(i));
            latLngList.add(latLng);
        }

        return latLngList;
    }

    /**
     * Needs at least two track points; after the first poll there is one, so it returns without
     * moving. From then on it animates only the newest segment, e.g. points 4 and 5 after the
     * fifth poll, so each move starts where the previous one ended.
     */
    private void animateMarker() {
        List<LatLng> latLngList = getTrackPoint();
        // This local list shadows the field of the same name and holds only the segment to
        // animate.
        List<LatLng> list = new ArrayList<>();
        if (latLngList.size() >= 2) {
            list.add(latLngList.get(latLngList.size() - 2));
            list.add(latLngList.get(latLngList.size() - 1));
        } else {
            return;
        }

        /* 传入轨迹点，给 marker 添加动画*/
        moveMarker.setPoints(list);
        // A total duration of 10 seconds matches the 10-second poll period, so the car keeps
        // moving until the next point arrives.
        moveMarker.setTotalDuration(10);
        moveMarker.startSmoothMove();
    }

    /**
     * Two nested asynchronous requests: the first resolves tid to a terminal id, and only when its
     * response passes both checks does the second ask for the track from 10 s ago until now. That
     * window equals the poll period.
     */
    private void queryTrack() {


        QueryTerminalRequest queryTerminalRequest = new QueryTerminalRequest(8213, tid);

        aMapTrackClient.queryTerminal(queryTerminalRequest, new TrackCallback() {
            @Override
            public void onQueryTerminalCallback(QueryTerminalResponse response) {
                if(response.isSuccess() && response.isTerminalExist()) {

                    long terminalId = response.getTid();
                    // The same constant 8213 is also passed to the terminal lookup above.
                    long trackId = 8213;
                    long startTime = System.currentTimeMillis() - 10*1000;
                    long endTime = System.currentTimeMillis();

                    HistoryTrackRequest queryTrackRequest = new HistoryTrackRequest(
                            trackId,
                            terminalId,
                            startTime,
                            endTime,
                            0,
                            1,
                            100,
                            0,
                            1,
                            100,
                            ""
                    );

                    aMapTrackClient.queryHistoryTrack(queryTrackRequest, new TrackCallback() {
                        @Override
                        public void onHistoryTrackCallback(HistoryTrackResponse response) {
                            if(response.isSuccess()) {
                                com.amap.api.track.query.entity.HistoryTrack trackResponse = response.getHistoryTrack();
                                // Only the newest point of the window is used; the two values are
                                // appended in this order because getTrackPoint reads the first of
                                // each pair as longitude and the second as latitude.
                                if(trackResponse != null && trackResponse.getCount() != 0) {

                                    List<com.amap.api.track.query.entity.Point> track = trackResponse.getPoints();

                                    list.add(track.get(track.size() - 1).getLng());
                                    list.add(track.get(track.size() - 1).getLat());

                                    animateMarker();

                                }
                            }
                        }
                    });
                }
            }
        });


    }


    /**
     * Created during field initialisation on the main thread, so handleMessage runs there and
     * Timer ticks start queryTrack on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                queryTrack();
            }
        }
    };

    /*
     * 设置高德地图展示的样式
     */
    private void setupLocationStyle() {
        // A transparent stroke and fill hide the accuracy circle, so only the custom icon shows.
        // setMyLocationEnabled(true) starts the location updates that reach onMyLocationChange.
        myLocationStyle = new MyLocationStyle();

        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.home_location));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle.myLocationType(5));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setZoomControlsEnabled(false);// 设置默认缩放按钮是否显示
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。

        locationOption = new AMapLocationClientOption();
        locationOption.setOnceLocation(true);
    }


    /**
     * A latitude of 0 is treated as no fix yet. The search uses the Intent's start and end points,
     * not the current location, so the location only decides when the route is drawn.
     */
    @Override
    public void onMyLocationChange(Location location) {
        if (location != null) {
            mCurrentLatLng = new LatLng(location.getLatitude(),location.getLongitude());
            if (!isSearchRoute) {
                if (mCurrentLatLng.latitude != 0) {
                    isSearchRoute = true;
                    mRouteSearch = new RouteSearch(this);
                    mRouteSearch.setRouteSearchListener(this);
                    // Mode 2 selects the driving query in searchRoute, and 0 is passed through as
                    // the drive mode of DriveRouteQuery.
                    searchRoute(2,0);
                }
            }
            location.getExtras();
        }

    }

    /**
     * Only mode 2 sends a request; other modes do nothing. The result arrives asynchronously in
     * onDriveRouteSearched through the listener, so mRouteSearch and its listener must be set
     * before this call.
     */
    public void searchRoute(int mode,int busChoiceIndex) {
        if (mStartPoint == null) {
            Toast.makeText(this,"起点未设置",Toast.LENGTH_LONG).show();
            return;
        }
        if (mEndPoint == null) {
            Toast.makeText(this,"终点未设置",Toast.LENGTH_LONG).show();
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        switch (mode) {
            case 2:
                // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, busChoiceIndex, null, null, "");
                mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
                break;
            default:
                break;
        }
    }


    /**
     * 公交路线查询回调
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {

    }

    /**
     * 驾车路线查询回调
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        // 驾车路径规划
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // Draws only the first returned path; a non-success code, a null result or an empty
            // path list leaves the map unchanged.
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);

                    DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(
                            this, this.aMap,
                            drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos());
                    drivingRouteOverlay.getPrimaryColor();
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.drawRouteWithStartMarker();
                    drivingRouteOverlay.zoomToFit();
                    drivingRouteOverlay.setNodeIconVisibility(false);

                } else if (result != null) {
                    result.getPaths();
                }

            }
        }

    }

    /**
     * 步行路线查询回调
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {

    }

    /**
     * 骑行路线查询回调
     */
    @Override
    public void onRideRouteSearched(RideRouteResult result, int rCode) {

    }

    @Override
    public void onClick(View v) {
        String phone = "";
        switch (v.getId()) {
            case R.id.ll_police:
                phone ="110";
                break;
            case R.id.ll_kefu:
                phone = activity.getResources().getString(R.string.yatu_call);
                break;
            default:
                return;
        }
        showCallDialog(phone);
    }

    /**
     * The positive button opens the dialer with the number filled in through ACTION_DIAL, which
     * does not place the call itself; the other buttons do nothing further.
     */
    private void showCallDialog(final String phone) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.title("拨打");
        builder.content(phone);
        builder.positiveText("确定");
        builder.negativeText("取消");
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                switch (which) {
                    case POSITIVE: {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        startActivity(intent);
                        break;
                    }
                    case NEGATIVE: {
                        break;
                    }
                    case NEUTRAL: {
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });
        builder.show();
    }

    private long lastBackTime = 0;// 上次按返回键的时间

    /**
     * 退出
     */
    @Override
    public void onBackPressed() {
        long cur_time = System.currentTimeMillis();
        if (cur_time - lastBackTime >= 1000) {
            showMessage("正在前往目的地中,再按一次将退出app");
            lastBackTime = cur_time;
        } else {
            ActivityTracker.getInstance().finishAllActivities();
            finish();
        }
    }


}
