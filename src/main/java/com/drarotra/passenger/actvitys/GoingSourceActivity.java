/*
 * Shows a ride in progress: the passenger's location, a driving route from the first location fix
 * to the endLat/endLon extras, the driver's details, and a car marker that follows the driver's
 * track. Every 10 seconds a Timer posts to locationHandler, so queryTrackPoints runs on the main
 * thread, appends the newest track point to trackPoints and has animateLastSegment slide the
 * marker over the last two points. Socket frames reach onSuccess, which stores the message code in
 * messageCode and posts the decoded payload to responseHandler. That handler then binds the client
 * id through ClientBindTask or opens PayActivity.
 */
package com.drarotra.passenger.actvitys;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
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
import com.amap.api.track.query.model.HistoryTrackRequest;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.bumptech.glide.Glide;
import com.drarotra.passenger.ChargeApp;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.socket.HexSocketClient;
import com.drarotra.passenger.ui.DriveRouteOverlay;
import com.drarotra.passenger.ui.ProgressTask;
import com.drarotra.passenger.utils.ActivityTracker;
import com.drarotra.passenger.utils.TrackCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements three listeners: map location changes start route planning, drive route results draw
 * the route, and socket frames feed responseHandler.
 */
public class GoingSourceActivity extends BaseActivity implements AMap.OnMyLocationChangeListener,RouteSearch.OnRouteSearchListener,HexSocketClient.SuccessListener{


    @BindView(R.id.lay100)
    LinearLayout lay100;
    @BindView(R.id.iv_drivers)
    CircleImageView iv_drivers;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_driver_info)
    TextView tv_driver_info;

    /**
     * Assigned once in initMap from mapView; every map call below, including the SmoothMoveMarker
     * built in onCreate, depends on initMap having run first.
     */
    private AMap aMap;
    MapView mapView;
    /**
     * Updated on every location fix; only its latitude is read, to skip fixes with latitude 0
     * before planning the route.
     */
    private LatLng currentLatLng;
    private MyLocationStyle locationStyle;//定位蓝点的显示样式
    //定位
    public AMapLocationClientOption locationOption = null;
    //路径规划
    private RouteSearch routeSearch;

    /**
     * Refreshed on every location fix, but the route is planned only from the value at the first
     * usable fix, so later movement never replans.
     */
    private LatLonPoint startPoint;//起点
    private LatLonPoint endPoint;//终点
    /**
     * One-shot flag set just before the first route search, so later location fixes never create a
     * new RouteSearch or query again.
     */
    private boolean routeSearched=false;
    private DriveRouteResult driveRouteResult;

    /**
     * Destination coordinates read from the intent in onCreate; endPoint is built from them once,
     * right after.
     */
    double endLat;
    double endLon;

    String avatarSrc;
    String driverMobile;
    String driverTid;
    String trueName;
    String carColor; // 车辆颜色
    String carBrand;  //车辆品牌
    String carLicensePlate;  //车牌号
    String orderId;  //订单id
    /**
     * Four hex characters cut from each socket frame in onSuccess; responseHandler reads the copy
     * carried in the Message, not this field.
     */
    String messageCode;

    HexSocketClient socketClient;
    /**
     * Filled from the "client_id" of a "00c8" response and sent to the server by ClientBindTask.
     */
    String clientId; //客户端id
    private ClientBindTask bindClientTask=null;


    /**
     * Configured in onCreate and used only by queryTrackPoints for its two chained lookups.
     */
    private com.amap.api.track.AMapTrackClient trackClient;
    //平滑移动
    private SmoothMoveMarker smoothMoveMarker;

    /**
     * Started in onCreate; its task only posts to locationHandler.
     */
    private Timer timer;

    /**
     * Flat list holding each track point as two entries, longitude then latitude, so its size is
     * always even; entries are only appended, two at a time, in queryTrackPoints.
     */
    List<Double> trackPoints = new ArrayList<>();


    /**
     * Created when the activity is constructed on the main thread, so it handles messages there;
     * the Timer thread sends what 0 to it so track queries and marker animation run on the UI
     * thread.
     */
    private Handler locationHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==0){
                queryTrackPoints();
            }
        }
    };

    //服务端返回的信息
    private Handler responseHandler;

    /**
     * ACTION_DIAL only opens the dialer with the driver's number filled in; the user still places
     * the call, so no call permission is needed.
     */
    @OnClick({R.id.iv_phone})
    public void onClick(View view){
        int id = view.getId();
        if ( id == R.id.iv_phone) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+driverMobile)));

        }
    }


    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(null);

        setPageTitle("前往目的地");

        lay100.setVisibility(View.GONE);

        trackClient = new com.amap.api.track.AMapTrackClient(getApplicationContext());
        trackClient.setInterval(2, 10);
        trackClient.setCacheSize(20);
        trackClient.setLocationMode(2);

        //获取地图控件引用
        mapView = (MapView) findViewById(R.id.map);
        //创建地图
        mapView.onCreate(savedInstanceState);

        // Order matters: initMap reads the map from mapView, so it must follow mapView.onCreate
        // above, and the SmoothMoveMarker below needs the aMap it sets.
        initMap();

        // Missing extras read as 0, so the destination then defaults to latitude 0, longitude 0.
        endLat = getIntent().getDoubleExtra("endLat", 0);
        endLon = getIntent().getDoubleExtra("endLon", 0);
        endPoint = new LatLonPoint(endLat, endLon);

        orderId = getIntent().getStringExtra("order_id");
        avatarSrc = getIntent().getStringExtra("avatar_src");
        driverMobile = getIntent().getStringExtra("driver_mobile");
        driverTid = getIntent().getStringExtra("driver_tid");
        trueName = getIntent().getStringExtra("true_name");
        carColor = getIntent().getStringExtra("car_color");
        carBrand = getIntent().getStringExtra("car_brand");
        carLicensePlate = getIntent().getStringExtra("car_license_plate");

        //加载司机头像
        Glide.with(this).load(avatarSrc).into(iv_drivers);
        tv_name.setText(trueName);
        tv_phone.setText(driverMobile);
        // Builds a line such as "white • A12345 Brand" from the three car extras; a missing extra
        // shows as the text null through string concatenation.
        tv_driver_info.setText(carColor+" • "+carLicensePlate+" "+carBrand);


        smoothMoveMarker = new SmoothMoveMarker(aMap);
        // 设置滑动的图标
        smoothMoveMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.car));

        // First run is immediate (delay 0), then every 10 000 ms; the task runs on the Timer's own
        // thread, so it only posts a message instead of touching the map.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 0;
                locationHandler.sendMessage(message);
            }
        },0, 10*1000);

        //服务端返回
        responseHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The payload is JSON, but the branch is chosen by the message code saved in
                // onSuccess, not by anything inside the JSON.
                if(msg.what==1){
                    try {
                        JSONObject resJson = new JSONObject(String.valueOf(msg.obj));
                        String messageCodeStr = msg.getData().getString("messageCode");
                        //绑定clientId
                        if (messageCodeStr.equals("00c8")) {
                            clientId = resJson.optString("client_id");
                            GoingSourceActivity.ClientBindTask clientBindTask = new GoingSourceActivity.ClientBindTask();
                            bindClientTask = clientBindTask;
                            // Runs the bind request in the background; a failed request shows a
                            // toast and a rejected bind sends the user to the login route.
                            clientBindTask.execute();
                        }else if(messageCodeStr.equals("0068")){ //跳转支付页面
                            Intent intent1 = new Intent(GoingSourceActivity.this, PayActivity.class);
                            // All trip fields come from the nested "info" object; the server key
                            // "extra_price" is passed on under the name "mileage_price".
                            intent1.putExtra("order_id",resJson.optJSONObject("info").optString("order_id"));
                            intent1.putExtra("driver_nick_name",resJson.optJSONObject("info").optString("driver_true_name"));
                            intent1.putExtra("driver_mobile",resJson.optJSONObject("info").optString("driver_mobile"));
                            intent1.putExtra("start_address",resJson.optJSONObject("info").optString("start_address"));
                            intent1.putExtra("end_address",resJson.optJSONObject("info").optString("end_address"));
                            intent1.putExtra("start_step_price",resJson.optJSONObject("info").optString("start_step_price"));
                            intent1.putExtra("mileage_price",resJson.optJSONObject("info").optString("extra_price"));
                            intent1.putExtra("price",resJson.optJSONObject("info").optString("price"));
                            intent1.putExtra("car_color",resJson.optJSONObject("info").optString("car_color"));
                            intent1.putExtra("car_license_plate",resJson.optJSONObject("info").optString("car_license_plate"));
                            intent1.putExtra("car_brand",resJson.optJSONObject("info").optString("car_brand"));
                            intent1.putExtra("driver_avatar_src",resJson.optJSONObject("info").optString("driver_avatar_src"));
                            startActivity(intent1);
                            // Closes this screen so Back from the payment page does not return to
                            // the trip map.
                            finish();
                        }else if(messageCodeStr.equals("0064")){
                        }
                    } catch (JSONException e) {
                        // A payload that is not valid JSON is logged and otherwise ignored.
                        e.printStackTrace();
                    }
                }
            }
        };
        // The socket starts once responseHandler exists: its first frame may come at once.
        onExtraInit();

    }



    //十六进制字符串转Utf8
    public static String hexToUtf8(String hexStr){
        // Null or empty input returns null. Otherwise spaces are stripped, each pair of hex digits
        // becomes one byte and the bytes are decoded as UTF-8; for example "41 42" becomes "4142",
        // bytes 0x41 0x42, and the string "AB".
        if(hexStr==null || hexStr.equals("")){
            return null;
        }
        hexStr=hexStr.replace(" ", "");

        // Integer division drops a trailing odd digit, e.g. 5 hex characters give 2 bytes.
        byte[] baKeyword = new byte[hexStr.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            try {
                // A pair that is not valid hex leaves that byte at 0 and only logs the error, so
                // the loop carries on with the next pair.
                baKeyword[i] = (byte) (0xff & Integer.parseInt(hexStr.substring(i * 2, i * 2 + 2), 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            hexStr = new String(baKeyword, "UTF-8");
            new String();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return hexStr;
    }


    /**
     * Animates only the newest segment, from the second-to-last point to the last. With fewer than
     * two points, as after the very first poll, nothing moves; from the second poll on, each call
     * slides the car from the previous point to the new one.
     */
    private void animateLastSegment() {
        List<LatLng> latLngs = toLatLngList();
        List<LatLng> list = new ArrayList<>();
        if (latLngs.size() >= 2) {
            list.add(latLngs.get(latLngs.size() - 2));
            list.add(latLngs.get(latLngs.size() - 1));
            smoothMoveMarker.setPoints(list);
            // A total duration of 10, in seconds for SmoothMoveMarker, lasts about as long as the
            // 10-second gap between polls.
            smoothMoveMarker.setTotalDuration(10);
            smoothMoveMarker.startSmoothMove();
        }
    }




    /**
     * The null check means the map and location style are set up only once; the location listener
     * is registered on every call.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            initLocationStyle();
        }
        aMap.setOnMyLocationChangeListener(this);
    }

    // 轨迹点按经度、纬度交替存放
    private List<LatLng> toLatLngList(){
        // Reads each pair as longitude at the even index and latitude after it; e.g. [120.1, 30.2,
        // 120.2, 30.3] gives LatLng(30.2, 120.1) and LatLng(30.3, 120.2). Relies on the list size
        // being even.
        List<LatLng> list = new ArrayList<>();
        for (int index = 0; index < trackPoints.size(); index += 2) {
            list.add(new LatLng(trackPoints.get(index +1), trackPoints.get(index)));
        }
        return list;
    }


    /*
    *   初始化蓝点
    * */
    private void initLocationStyle(){
        locationStyle = new MyLocationStyle();
        locationStyle .myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.home_location));
        //设置蓝点方法
        locationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置定位蓝点精度圆圈的边框颜色的方法。
        // Alpha 0 for both the border (set just above) and the fill hides the accuracy circle,
        // leaving only the home_location icon.
        locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//设置定位蓝点精度圆圈的填充颜色的方法。

        aMap.setMyLocationStyle(locationStyle.myLocationType(5));
        aMap.setMyLocationStyle(locationStyle);

        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false); //设置默认定位按钮是否显示，如果设置为true表示显示默认的定位按钮，非必需设置。
        // Turning location on is what starts the onMyLocationChange callbacks that trigger route
        // planning.
        aMap.setMyLocationEnabled(true);//设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位。

        locationOption = new AMapLocationClientOption();//初始化定位参数
        locationOption.setOnceLocation(true);

    }


    private void queryTrackPoints(){
        // 查询终端
        trackClient.queryTerminal(new QueryTerminalRequest(8213L, driverTid), new TrackCallback(){
            @Override
            public void onQueryTerminalCallback(QueryTerminalResponse response) {
                if (response.isSuccess() && response.isTerminalExist()) {
                    long terminalId = response.getTid();
                    // 查询轨迹点
                    HistoryTrackRequest request = new HistoryTrackRequest(8213L, terminalId, System.currentTimeMillis() - 10 * 1000,
                            System.currentTimeMillis(), 0,1,100, 0, 1, 100, "");
                    trackClient.queryHistoryTrack(request, new TrackCallback(){
                        @Override
                        public void onHistoryTrackCallback(HistoryTrackResponse response1) {
                            if (response1.isSuccess()) {
                                com.amap.api.track.query.entity.HistoryTrack historyTrack = response1.getHistoryTrack();
                                // A null track, or one whose b() is 0, adds nothing, so the marker
                                // stays where it is until a poll returns data.
                                if (historyTrack != null && historyTrack.getCount() != 0) {
                                    List<com.amap.api.track.query.entity.Point> points = historyTrack.getPoints();
                                    // Appends e() then d() of the newest point; toLatLngList reads
                                    // the first as longitude and the second as latitude.
                                    trackPoints.add(points.get(points.size()-1).getLng());
                                    trackPoints.add(points.get(points.size()-1).getLat());
                                    animateLastSegment();
                                }
                            }
                        }
                    });
                }
            }
        });
    }


    // 进行路线规划
    public void searchRoute(final int type, final int searchType)
    {
        // startPoint and routeSearch are both set only in onMyLocationChange, so this must run
        // after the first location fix; before it, only the toast appears.
        if (startPoint == null) {
            Toast.makeText(this,"起点未设置",Toast.LENGTH_LONG).show();
            return;
        }
        if (endPoint == null) {
            Toast.makeText(this,"终点未设置",Toast.LENGTH_LONG).show();
        }
        final  RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);

        // Only type 2 (driving) is handled; other types build the FromAndTo and do nothing.
        // searchType is the drive mode, passed as 0 from onMyLocationChange.
        if (type== 2)// 驾车路径规划
        {
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, searchType, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            // The result arrives later in onDriveRouteSearched, registered as the listener in
            // onMyLocationChange.
            routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }


    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // A route is drawn only on success with at least one path; any error code or empty result
        // leaves the map without a route and tells the user nothing.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    driveRouteResult = result;
                    // When several paths come back, only the first is drawn.
                    final DrivePath drivePath = driveRouteResult.getPaths()
                            .get(0);
                    DriveRouteOverlay driveRouteOverlay = new DriveRouteOverlay(this, aMap, drivePath,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos());
                    driveRouteOverlay.removeFromMap();
                    driveRouteOverlay.drawRoute();
                    driveRouteOverlay.zoomToFit();
                    driveRouteOverlay.setNodeIconVisibility(false);
                } else if (result != null) {
                    result.getPaths();
                }
            }

        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }


    @Override
    public void onMyLocationChange(Location location) {
        // Null fixes are ignored, so currentLatLng and startPoint keep the last good values.
        if (location == null) {
            return;
        }
        currentLatLng = new LatLng(location.getLatitude(),location.getLongitude());

        startPoint = new LatLonPoint(location.getLatitude(),location.getLongitude());


        // A latitude of exactly 0 is treated as no fix yet; the first fix with a nonzero latitude
        // sets the flag before searching, so planning happens once per activity.
        if(!routeSearched && currentLatLng.latitude!=0){
            routeSearched = true;
            // RouteSearch is created lazily here, which is why searchRoute cannot run before this
            // point.
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
            // 进行路线规划
            searchRoute(2,0);
        }

        location.getExtras();
    }


    @Override
    public void setLayout() {
        setContentView(R.layout.activity_going_source);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        smoothMoveMarker.destroy();
        // Mirrors the mapView.onCreate call made in onCreate.
        mapView.onDestroy();
        timer.cancel();
        locationHandler.removeMessages(0);
        socketClient.close();
    }

    @Override
    public void onBackPressed() {
        // Two presses less than 1000 ms apart close every tracked activity; e.g. presses at 5000
        // ms and 5600 ms exit, while 5000 ms and 6200 ms only show the hint again.
        final long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime >= 1000L) {
            showMessage("正在前往目的地中,再按一次将退出app");
            lastBackPressTime = currentTime;
        } else {
            ActivityTracker.getInstance().finishAllActivities();
            finish();
        }
    }
    /**
     * Time of the last hint in ms; starting at 0 makes the first press always count as a lone
     * press.
     */
    private long lastBackPressTime = 0;




    //    更新客户端id
    public class ClientBindTask extends ProgressTask<String, Void, JSONObject> {


        /**
         * Set in doInBackground when the request throws and shown by onPostExecute when the result
         * is null.
         */
        private String errorMessage = "";

        public ClientBindTask() {
            super(GoingSourceActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            // Sends the session token and clientId as key/value pairs to user/bind-client-id;
            // accumulate on a key not yet present stores the value just like put.
            try {
                final JSONObject jObject = new JSONObject();
                jObject.put("key1", "session_id");
                jObject.accumulate("value1", UserSession.getInstance().getToken());
                jObject.put("key2", "client_id");
                jObject.accumulate("value2", clientId);
                JSONObject result = HttpProxy.excuteRequest("user/bind-client-id",jObject,false);
                return result;
            } catch (Exception e) {
                // MyException keeps its own text; any other failure is reported as no network.
                errorMessage =  e instanceof MyException ? e.toString() :  "暂无网络，请检测网络连接";
                e.printStackTrace();
            }
            return  null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            // A null result means doInBackground caught an exception.
            if (result == null) {
                toastMessage(errorMessage);
                return;
            }
            // The bind counts as accepted only when data.code is 0 and status is 1; anything else
            // is handled as an expired session: toast, the login route, and this screen closed.
            JSONObject data = result.optJSONObject("data");
            int code = data == null ? 0 : data.optInt("code");
            int status = result.optInt("status");
            if (code != 0 || status != 1) {
                toastMessage("账号已过期");
                ARouter.getInstance().build("/user/login").navigation();
                GoingSourceActivity.this.finish();
                return;
            }
        }

    }




    @Override
    public void onSuccess(String data) {
        // Characters 12 to 15 of the hex string are the message code, and everything from 16 up to
        // the last two characters is the payload; e.g. a 40-character frame gives a 22-character
        // payload, which hexToUtf8 turns into 11 bytes.
        String orderCode = data.substring(12, 16);
        messageCode = orderCode;
        String info = data.substring(16, data.length() - 2);
        String utf8Info = hexToUtf8(info);
        // The Message carries the payload and this frame's code; responseHandler picks its branch
        // from that code.
        Message message = new Message();
        message.what = 1;
        message.getData().putString("messageCode", orderCode);
        message.obj = utf8Info;
        responseHandler.sendMessage(message);

        String result = utf8Info + "~~~" + messageCode + "~~~~~~";
    }


    @Override
    public void onExtraInit() {
        //连接socket
        socketClient = new HexSocketClient(ChargeApp.SOCKET_HOST,9696);
        socketClient.close();
        // The listener is set before start, so frames received once the client starts are
        // delivered to onSuccess.
        socketClient.setListener(this);
        socketClient.start();
    }
}
