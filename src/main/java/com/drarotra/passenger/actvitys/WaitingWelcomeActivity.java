/*
 * Runs the wait-for-pickup screen: a map centred on the pickup point, the driver's card, a drive
 * route from the current location to the pickup point, and a car marker that follows the driver's
 * recent track points. onCreate reads the order and driver extras, starts the socket client and
 * the map, and schedules a timer that reaches queryTerminalTrack on the main thread through
 * messageHandler2. Socket frames enter at onSuccess, which posts the status code with the
 * decoded body to handler. handler then either binds the socket client id through
 * BindClientTask or hands off to GoingSourceActivity. Cancel taps go through CancelOrderTask,
 * which may open showOverTimeDialog and then OverTimeCancelTask.
 */
package com.drarotra.passenger.actvitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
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
import com.drarotra.passenger.utils.TrackCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class WaitingWelcomeActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener, AMap.OnMyLocationChangeListener, HexSocketClient.SuccessListener{
    /**
     * Created and started in onExtraInit, which onCreate calls before initMap; its frames arrive
     * in onSuccess.
     */
    HexSocketClient hexSocketClient;
    @BindView(R.id.iv_drivers)
    CircleImageView iv_drivers;

    public AMapLocationClientOption locationOption = null;
    private AMap aMap;
    private MyLocationStyle locationStyle;
    /**
     * Built and configured in onCreate before anything else. queryTerminalTrack chains its b and a
     * calls, so the client must exist before the first timer tick.
     */
    private com.amap.api.track.AMapTrackClient aMapTrackClient;
    /**
     * Created in onCreate after the map exists; startCarAnimation moves it between the two newest
     * track points.
     */
    private SmoothMoveMarker smoothMoveMarker;
    MapView mapView;
    /**
     * Flat list of alternating longitude and latitude values, two appended per successful track
     * poll and never removed, so its size is always even.
     */
    List<Double> coord = new ArrayList<Double>();
    private Timer timer;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_driver_info)
    TextView tv_driver_info;
    private Handler handler;
    /**
     * Built during field initialisation with the no-argument Handler constructor, so it runs on
     * the looper of the thread that creates the activity. The Timer thread posts what 0 here, so
     * the track query starts from that thread and not from the timer.
     */
    private Handler messageHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 0) {
                queryTerminalTrack();//查询终端轨迹
            }
        }
    };

    /**
     * Fetches the map and applies the location style only on the first call, while the location
     * listener is registered on every call.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            setupLocationStyle();
        }
        aMap.setOnMyLocationChangeListener(this);
    }


    /**
     * Two chained asynchronous lookups: the first resolves the terminal from the fixed service
     * number and driverTid and continues only when resp.e() and resp.g() are both true. The second
     * asks for that terminal's points over the last ten seconds, using resp.f() as the track id.
     */
    private void queryTerminalTrack() {
        // 先查询司机终端，再查询其最近10秒的轨迹
        aMapTrackClient.queryTerminal(new QueryTerminalRequest(8213L, driverTid), new TrackCallback() {
            @Override
            public void onQueryTerminalCallback(QueryTerminalResponse resp) {
                if (resp.isSuccess() && resp.isTerminalExist()) {
                    long terminalTrackId = resp.getTid(); //获取查询终端轨迹id
                    // The window runs from ten thousand milliseconds before now until now. For
                    // example, at 1,000,000 ms it covers 990,000 to about 1,000,000.
                    HistoryTrackRequest queryTrackRequest =
                            new HistoryTrackRequest(8213L, terminalTrackId, System.currentTimeMillis()-10000,System.currentTimeMillis(), 0, 1, 100, 0, 1, 100, "");
                    aMapTrackClient.queryHistoryTrack(queryTrackRequest, new TrackCallback() {
                                @Override
                                public void onHistoryTrackCallback(HistoryTrackResponse response) {
                                    if(response.isSuccess()) {
                                        com.amap.api.track.query.entity.HistoryTrack tracks = response.getHistoryTrack();
                                        // When the result is missing or b() is 0, nothing is
                                        // appended and the marker stays where it is for this
                                        // cycle.
                                        if(tracks != null && tracks.getCount() != 0) {
                                            List historyPoints = tracks.getPoints();
                                            // 记录最新的轨迹点并移动车辆图标
                                            coord.add(((com.amap.api.track.query.entity.Point) historyPoints.get(historyPoints.size() -1 )).getLng());
                                            coord.add(((com.amap.api.track.query.entity.Point) historyPoints.get(historyPoints.size() -1 )).getLat());
                                            startCarAnimation();
                                        }
                                    }
                                }
                            }
                    );
                }
            }
        });
    }

    /**
     * Rebuilds every position from coord and animates only between the last two. After the first
     * successful poll there is a single point, so the marker first moves on the second one. For
     * example, with points A then B the marker slides from A to B.
     */
    private void startCarAnimation() {
        List<LatLng> latLngs = getLatLngs();
        List<LatLng>latList =  new ArrayList<LatLng>();
        if (latLngs.size() >= 2) {
            latList.add(latLngs.get(latLngs.size() -2 ));
            latList.add(latLngs.get(latLngs.size() -1 ));
            smoothMoveMarker.setPoints( latList);
            smoothMoveMarker.setTotalDuration(10);
            smoothMoveMarker.startSmoothMove();
        }
    }

    /**
     * Pairs coord entries two at a time into LatLng(latitude, longitude). For example, [120.1,
     * 30.2] becomes LatLng(30.2, 120.1). The loop relies on the even size kept by
     * queryTerminalTrack.
     */
    private List<LatLng> getLatLngs() {
        List<LatLng> latLngs = new ArrayList<LatLng>();
        // coord 中依次存放经度、纬度
        for (int i = 0; i < coord.size(); i = i+2) {
            LatLng latLng = new LatLng(coord.get(i+1),coord.get(i));
            latLngs.add(latLng);
        }

        return latLngs;
    }

    /**
     * Fully transparent stroke and fill colours hide the accuracy circle around the custom
     * location icon. It also turns off the zoom and location buttons and turns on location
     * display, which makes onMyLocationChange start firing.
     */
    private void setupLocationStyle(){
        locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.home_location));
        locationStyle.strokeColor(Color.argb(0,0,0, 0));
        locationStyle.radiusFillColor(android.graphics.Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(locationStyle.myLocationType(5));
        aMap.setMyLocationStyle(locationStyle);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
        locationOption = new AMapLocationClientOption();
        locationOption.setOnceLocation(true);
    }

    private BindClientTask bindClientTask;
    /**
     * Sends the session token and the socket client id to user/bind-client-id as key1/value1 and
     * key2/value2 pairs. Any answer other than code 0 with status 1 is treated as an expired
     * session: a toast, the login route, and the screen closes.
     */
    public class BindClientTask extends ProgressTask<String, Void, JSONObject> {
        private String mErrorMessage = "";

        public BindClientTask() {
            super(WaitingWelcomeActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                JSONObject parma = new JSONObject();
                parma.put("key1","session_id");
                // accumulate on a key not yet present stores the value just as put would.
                parma.accumulate("value1", UserSession.getInstance().getToken());
                parma.put("key2","client_id");
                // Reads the outer clientId, which handler assigns just before it creates and runs
                // this task.
                parma.accumulate("value2", clientId);

                return HttpProxy.excuteRequest("user/bind-client-id", parma, false);
            } catch (Exception e) {
                // A MyException's own text is shown to the user, and any other exception shows the
                // generic no-network message. Returning null sends onPostExecute down its toast
                // path.
                if (e instanceof MyException) {
                    mErrorMessage = e.toString();
                } else {
                    mErrorMessage = "暂无网络，请检测网络连接";
                }
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if (result == null) {
                toastMessage(mErrorMessage);
                return;
            }
            JSONObject data = result.optJSONObject("data");
            int code = data == null ? 0 : data.optInt("code");
            // optInt gives 0 for a missing status, so a reply without one counts as a failure.
            int status = result.optInt("status");
            if (code == 0 && status == 1) {
            } else {
                toastMessage("账号已过期");
                ARouter.getInstance().build("/user/login").navigation();
                finish();
            }
        }
    }

    /**
     * Splits a socket frame: characters 12 to 15 are the status code, and everything from 16 up to
     * the last two characters is hex-encoded payload. For example, a 40-character frame gives its
     * code from indices 12 to 15 and payload from 16 to 37. The code travels with the posted
     * message so handler can read it.
     */
    @Override
    public void onSuccess(String msg) {
        String resultCode = msg.substring(12, 12 + 4);//返回状态码
        String resultInfo = msg.substring(12+4, (msg.length()) - 2);//返回数据，未解码
        String resultInfoDec = decodeHex(resultInfo);//返回解码后的数据
        // JSON parsing and any screen change are passed to handler with what 1, not done in this
        // callback.
        Message message = new Message();
        message.what = 1;
        message.getData().putString("code", resultCode);
        message.obj =  String.valueOf(resultInfoDec);
        handler.sendMessage(message);
        final StringBuffer sb = new StringBuffer();
        sb.append(msg).append("~~~").append(resultCode).append("~~~~~~").append(resultInfoDec);
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    driveRouteResult = result;
                    final DrivePath drivePath = driveRouteResult.getPaths()
                            .get(0);
                    DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(
                            this, aMap, drivePath,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos());
                    drivingRouteOverlay.getAltColor();
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.drawAltRoute();
                    drivingRouteOverlay.zoomToFit();
                    drivingRouteOverlay.setNodeIconVisibility(false);
                } else if (result != null) {
                    result.getPaths();
                }
            }
        }
    }



    // 将十六进制字符串按UTF-8解码为文本
    public static String decodeHex(String hexStr) {
        if (hexStr == null || "".equals(hexStr))
            return null;
        hexStr = hexStr.replace(" ", "");
        byte[] baKeyword = new byte[hexStr.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            try {
                // A pair that fails to parse leaves its byte at 0 and the loop goes on. The cast
                // keeps the low eight bits, so "ff" becomes -1.
                baKeyword[i] = (byte) (0xff & Integer.parseInt(hexStr.substring(i * 2, i * 2 + 2), 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // When decoding throws, hexStr still holds the space-stripped hex text, and that text
            // is returned.
            hexStr = new String(baKeyword, "UTF-8");
            new String();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return hexStr;
    }

    /**
     * routeSearch is created on the first usable location fix. fromPoint follows every fix, and
     * toPoint is the pickup point set in onCreate.
     */
    private RouteSearch routeSearch;
    private DriveRouteResult driveRouteResult;
    private LatLonPoint fromPoint;
    private LatLonPoint toPoint;


    /**
     * Filled from intent extras in onCreate and forwarded unchanged to GoingSourceActivity on
     * handoff.
     */
    String avatarSrc;
    String driverMobile;
    String driverTid;
    String trueName;
    String carColor;
    String carBrand;
    String carLicensePlate;

    /**
     * The back key opens the cancel dialog instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    /**
     * lay100 and pick_up both open the cancel dialog. iv_phone opens the dialer with driverMobile
     * filled in, and ACTION_DIAL places no call by itself.
     */
    @OnClick({R.id.lay100,R.id.pick_up,R.id.iv_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay100:
                showCancelDialog();
                break;
            case R.id.iv_phone:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + driverMobile)));;
                break;
            case R.id.pick_up:
                showCancelDialog();
                break;
        }
    }

    /**
     * tx_ok only closes the dialog, while tx_cancel closes it and starts CancelOrderTask.
     */
    private void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog alertDialog = builder.create();
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_cancel, null);//定义的布局
        alertDialog.setView(view);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // Swaps the window content after show(), so the findViewById calls below resolve against
        // this layout.
        window.setContentView(R.layout.alert_dialog_cancel);
        alertDialog.setCanceledOnTouchOutside(false);
        TextView tx_ok = (TextView)alertDialog.findViewById(R.id.tx_ok);
        TextView tx_cancel = (TextView)alertDialog.findViewById(R.id.tx_cancel);
        tx_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        tx_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                cancelOrderTask = new CancelOrderTask();
                cancelOrderTask.execute();
            }
        });

    }

    /**
     * Reuses the cancel layout but replaces its text with the overtime-fee notice. Here tx_cancel
     * starts OverTimeCancelTask.
     */
    private void showOverTimeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog alertDialog = builder.create();
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_cancel, null);//定义的布局
        alertDialog.setView(view);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.alert_dialog_cancel);
        alertDialog.setCanceledOnTouchOutside(false);
        TextView tx_content = (TextView)alertDialog.findViewById(R.id.tx_content);
        TextView tx_ok = (TextView)alertDialog.findViewById(R.id.tx_ok);
        TextView tx_cancel = (TextView)alertDialog.findViewById(R.id.tx_cancel);
        tx_content.setText("取消超时，取消订单需支付3元,是否确认取消打车？");
        tx_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        tx_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                overTimeCancelTask = new OverTimeCancelTask();
                overTimeCancelTask.execute();
            }
        });

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult arg0, int errorCode) {
    }

    /**
     * A missing fromPoint shows a toast and stops. Only route 2 issues a request, handing
     * routeOptionType to an asynchronous drive query whose result arrives in onDriveRouteSearched.
     */
    public void searchRoute(final int route, int routeOptionType) {
        if (fromPoint == null) {
            Toast.makeText(this, "起点未设置", Toast.LENGTH_LONG).show();
            return;
        }
        if (toPoint == null) {
            Toast.makeText(this, "终点未设置", Toast.LENGTH_LONG).show();
        }

        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                fromPoint, toPoint);
        if (route == 2) {// 驾车路径规划
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                    fromAndTo, routeOptionType, null,
                    null, "");
            routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    private LatLng currentLatLng;
    /**
     * Makes the route to the pickup point get planned only once for the life of the activity,
     * however many fixes arrive.
     */
    private boolean routeSearched = false;
    @Override
    public void onMyLocationChange(Location location) {
        // 定位回调监听
        if (location != null) {
            currentLatLng = new LatLng(location.getLatitude(),location.getLongitude());
            fromPoint  = new LatLonPoint(location.getLatitude(),location.getLongitude());;
            // 首次拿到有效定位时规划到上车点的路线
            if (!routeSearched && currentLatLng.latitude != 0){
                routeSearched = true;
                routeSearch = new RouteSearch(this);
                routeSearch.setRouteSearchListener(this);
                searchRoute(2, 0);
            }
            Bundle bundle = location.getExtras();
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult arg0, int arg1) {

    }
    /**
     * These default to 0 when the extra is missing. The start pair is the pickup point and camera
     * centre, and the end pair is forwarded to the next screen.
     */
    double endLat;
    double endLon;
    double startLat;
    double startLon;
    String orderId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("等待接驾");
        //初始化轨迹服务
        aMapTrackClient = new com.amap.api.track.AMapTrackClient(getApplicationContext());
        aMapTrackClient.setInterval(2, 10);
        aMapTrackClient.setCacheSize(20);
        aMapTrackClient.setLocationMode(2);

        mapView = findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        initMap();
        endLat = getIntent().getDoubleExtra("endLat", 0);
        endLon = getIntent().getDoubleExtra("endLon", 0);
        startLat = getIntent().getDoubleExtra("startLat", 0);
        startLon = getIntent().getDoubleExtra("startLon", 0);
        orderId = getIntent().getStringExtra("order_id");

        avatarSrc = getIntent().getStringExtra("avatar_src");
        driverMobile = getIntent().getStringExtra("driver_mobile");
        driverTid = getIntent().getStringExtra("driver_tid");
        trueName = getIntent().getStringExtra("true_name");
        carColor = getIntent().getStringExtra("car_color");
        carBrand = getIntent().getStringExtra("car_brand");
        carLicensePlate = getIntent().getStringExtra("car_license_plate");

        // The pickup point is the destination of the drive route planned from the user's location.
        toPoint = new LatLonPoint(startLat,startLon);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        CameraUpdate cameraUpdate2 =
                CameraUpdateFactory.newLatLngZoom(new LatLng(startLat, startLon), 18);
        aMap.moveCamera(cameraUpdate2);   //参数1，是经纬度信息 参数2，是地图缩放级别

        Glide.with(this).load(avatarSrc).into(iv_drivers);
        tv_name.setText(trueName);
        tv_phone.setText(driverMobile);
        // Joins the car fields as colour, bullet, plate, space, brand. For example, "white", "X1"
        // and "Y" give "white • X1 Y".
        tv_driver_info.setText(carColor + " • " + carLicensePlate + " " + carBrand);

        smoothMoveMarker = new SmoothMoveMarker(aMap);
        smoothMoveMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.car));


        // 每10秒查询一次司机轨迹
        timer = new Timer();
        // The first run is immediate and each later run comes 10,000 ms after the last. The
        // TimerTask runs on the Timer's own thread, so it only posts what 0 and leaves map work to
        // messageHandler2.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 0;
                messageHandler2.sendMessage(msg);
            }
        },0,10000);

        // The body is parsed as JSON first, so a non-JSON body skips every branch and only prints
        // a stack trace. The action is chosen by msgCode: "00c8" takes client_id and starts
        // BindClientTask. "0067" opens GoingSourceActivity with the order, driver and destination
        // extras and finishes this screen. "0064" does nothing.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // 处理服务端推送的数据
                    case 1:

                        try {
                            JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
                            msgCode = msg.getData().getString("code");
                            String status = msgCode;
                            if (msgCode.equals("00c8")){
                                JSONObject dataObject = jsonObject;
                                clientId = dataObject.optString("client_id");
                                bindClientTask = new BindClientTask();
                                bindClientTask.execute();
                            }else if(msgCode.equals("0067")){
                                Intent intent = new Intent(WaitingWelcomeActivity.this,GoingSourceActivity.class);
                                intent.putExtra("endLat", endLat);
                                intent.putExtra("endLon", endLon);
                                intent.putExtra("order_id", orderId);
                                intent.putExtra("avatar_src", avatarSrc);
                                intent.putExtra("driver_mobile", driverMobile);
                                intent.putExtra("driver_tid", driverTid);
                                intent.putExtra("true_name", trueName);
                                intent.putExtra("car_color", carColor);
                                intent.putExtra("car_brand", carBrand);
                                intent.putExtra("car_license_plate", carLicensePlate);
                                startActivity(intent);
                                finish();
                            }else if(msgCode.equals("0064")){
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // Starts the socket connection once handler, which handles its frames, exists: the
        // first frame may come at once.
        onExtraInit();
    }

    /**
     * Written and read by handler from the code carried by each posted message.
     */
    String msgCode;
    @Override
    public void onRideRouteSearched(RideRouteResult arg0, int arg1) {

    }

    String clientId;
    @Override
    public void onExtraInit() {
        hexSocketClient = new HexSocketClient(ChargeApp.SOCKET_HOST, 9696);
        hexSocketClient.close();
        hexSocketClient.setListener(this);
        hexSocketClient.start();//开始连接
    }
    private OverTimeCancelTask overTimeCancelTask;
    /**
     * Posts the session token and orderId to user-car-order/user-over-time-cancel-order. With code
     * 0 it toasts the server info; status 1 also opens OverTimePayActivity and finishes, while any
     * other status leaves the screen open. A non-zero code sends the user to login and finishes.
     */
    public class OverTimeCancelTask extends ProgressTask<String, Void, JSONObject> {
        private String mErrorMessage = "";

        public OverTimeCancelTask() {
            super(WaitingWelcomeActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                JSONObject parma = new JSONObject();
                parma.put("key1","session_id");
                parma.accumulate("value1", UserSession.getInstance().getToken());

                parma.put("key2","order_id");
                parma.accumulate("value2", orderId);

                return HttpProxy.excuteRequest("user-car-order/user-over-time-cancel-order", parma, false);
            } catch (Exception e) {
                if (e instanceof MyException) {
                    mErrorMessage = e.toString();
                } else {
                    mErrorMessage = "暂无网络，请检测网络连接";
                }
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if (result == null) {
                toastMessage(mErrorMessage);
                return;
            }
            JSONObject data = result.optJSONObject("data");
            int code = data == null ? 0 : data.optInt("code");
            int status = result.optInt("status");
            if (code == 0) {
                toastMessage(result.optString("info"));
                if (status == 1) {
                    Intent intent = new Intent(WaitingWelcomeActivity.this, OverTimePayActivity.class);
                    // Every value passed to the payment screen comes from the reply's "list"
                    // object, not from this activity's fields.
                    intent.putExtra("order_id", result.optJSONObject("list").optString("order_id"));
                    intent.putExtra("driver_nick_name", result.optJSONObject("list").optString("driver_true_name"));
                    intent.putExtra("driver_mobile", result.optJSONObject("list").optString("driver_mobile"));
                    intent.putExtra("price", result.optJSONObject("list").optString("price"));
                    intent.putExtra("car_color", result.optJSONObject("list").optString("car_color"));
                    intent.putExtra("car_license_plate", result.optJSONObject("list").optString("car_license_plate"));
                    intent.putExtra("car_brand", result.optJSONObject("list").optString("car_brand"));
                    intent.putExtra("driver_avatar_src", result.optJSONObject("list").optString("driver_avatar_src"));
                    startActivity(intent);
                } else {
                    return;
                }
            } else {
                toastMessage("账号已过期");
                ARouter.getInstance().build("/user/login").navigation();
            }
            finish();
        }
    }
    private CancelOrderTask cancelOrderTask;
    /**
     * Posts the session token and orderId to user-car-order/user-cancel-order. Code 0 with status
     * 1 closes the screen. Status 3 opens the overtime dialog and stays, and other statuses just
     * stay. A non-zero code sends the user to login and finishes.
     */
    public class CancelOrderTask extends ProgressTask<String, Void, JSONObject> {
        private String mErrorMessage = "";

        public CancelOrderTask() {
            super(WaitingWelcomeActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                JSONObject parma = new JSONObject();
                parma.put("key1","session_id");
                parma.accumulate("value1", UserSession.getInstance().getToken());

                parma.put("key2","order_id");
                parma.accumulate("value2", orderId);

                return HttpProxy.excuteRequest("user-car-order/user-cancel-order", parma, false);
            } catch (Exception e) {
                if (e instanceof MyException) {
                    mErrorMessage = e.toString();
                } else {
                    mErrorMessage = "暂无网络，请检测网络连接";
                }
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if (result == null) {
                toastMessage(mErrorMessage);
                return;
            }
            JSONObject data = result.optJSONObject("data");
            int code = data == null ? 0 : data.optInt("code");
            int status = result.optInt("status");
            if (code == 0) {
                toastMessage(result.optString("info"));
                if (status != 1) {
                    // 状态3表示已超时取消，需要确认支付
                    if (status == 3) {
                        showOverTimeDialog();
                    }
                    return;
                }
            } else {
                toastMessage("账号已过期");
                ARouter.getInstance().build("/user/login").navigation();
            }
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        // Forwards destruction to the MapView, which in this file gets only onCreate and
        // onDestroy.
        super.onDestroy();
        smoothMoveMarker.destroy();
        mapView.onDestroy();
        timer.cancel();
        messageHandler2.removeCallbacksAndMessages(null);
        hexSocketClient.close();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_waiting_welcome);
    }

}
