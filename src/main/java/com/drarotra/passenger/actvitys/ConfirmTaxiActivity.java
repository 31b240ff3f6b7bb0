/*
 * Waits for a driver to accept a passenger's ride order. On creation it reads the order and trip
 * coordinates from the Intent and starts a five-minute chronometer. It also runs an asynchronous
 * nearby-driver search around the start point and opens a socket, whose frames are parsed and
 * handed to a main-thread Handler. Search results go to the server as one push request. A 00c8
 * frame binds the socket's client id to the session, and a 0066 frame opens WaitingWelcomeActivity
 * with the driver's details. Back, the cancel views and the timeout all lead to the cancel-order
 * request.
 */
package com.drarotra.passenger.actvitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.nearby.NearbyInfo;
import com.amap.api.services.nearby.NearbySearch;
import com.amap.api.services.nearby.NearbySearchFunctionType;
import com.amap.api.services.nearby.NearbySearchResult;
import com.drarotra.passenger.ChargeApp;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.socket.HexSocketClient;
import com.drarotra.passenger.ui.ProgressTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmTaxiActivity extends BaseActivity implements NearbySearch.NearbyListener, HexSocketClient.SuccessListener{

    /**
     * orderId comes from the launching Intent and goes into every server request; clientId is
     * filled from a 00c8 socket frame just before BindClientIdTask reads it.
     */
    String orderId, clientId;
    HexSocketClient socket;
    @BindView(R.id.tv_num)
    TextView tv_num;
    // 附近司机的查询条件，按驾车距离查询。
    NearbySearch.NearbyQuery nearbyQuery;
    /**
     * Trip coordinates from the Intent, 0.0 when an extra is missing; the start point centres the
     * driver search and all four are forwarded to the next screen.
     */
    double startLat, startLon, endLat, endLon;
    /**
     * Comma-joined driver ids and distances in matching order, written by onNearbyInfoSearched and
     * read by PushNearbyDriverTask in its background step.
     */
    String driverTid, driverDistance;
    /**
     * These task fields hold the most recent task started by this instance.
     */
    private PushNearbyDriverTask pushNearbyDriverTask;
    private CancelOrderTask cancelOrderTask;
    private BindClientIdTask bindClientIdTask;
    private Handler handler;
    private ProgressBar progressBar;
    private Chronometer chronometer;

    /**
     * Turns a hex string into text: spaces are dropped, each pair of digits becomes one byte, and
     * the bytes are decoded as UTF-8. Null or empty input returns null. With an odd length the
     * last digit is ignored, e.g. 7 digits give 3 bytes; a pair that fails to parse leaves its
     * byte at 0. If decoding throws, the space-stripped hex itself is returned.
     */
    public static String hexToString(String hex) {
        if(hex ==null||hex.equals("")) {
            return null;
        }
        hex = hex.replace(" ", "");
        byte[] baKeyword = new byte[hex.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            try {
                baKeyword[i] = (byte) (0xff & Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            hex = new String(baKeyword, "UTF-8");//使用这个构造器 指明解码所使用的字符集
            new String();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return hex;
    }

    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    private void showCancelDialog(){
        final AlertDialog dialog= new AlertDialog.Builder(ConfirmTaxiActivity.this).create();
        LayoutInflater inflater=LayoutInflater.from(ConfirmTaxiActivity.this);
        final View layout=inflater.inflate(R.layout.alert_dialog_cancel,null);
        dialog.setView(layout);
        dialog.show();
        // After show() the window content is replaced with a fresh inflation of the same layout,
        // so the buttons are looked up on the dialog rather than on layout.
        dialog.getWindow().setContentView(R.layout.alert_dialog_cancel);
        dialog.setCanceledOnTouchOutside(false);

        TextView tx_ok= dialog.findViewById(R.id.tx_ok);
        TextView tx_cancel= dialog.findViewById(R.id.tx_cancel);
        // tx_ok only closes the dialog and the passenger keeps waiting; tx_cancel is the button
        // that actually cancels the order.
        tx_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tx_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The screen is closed later by CancelOrderTask once the server answers, not here.
                cancelOrderTask = new CancelOrderTask();
                cancelOrderTask.execute();
            }
        });
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_confirm_taxi);
    }

    /**
     * The listener is registered before the new client is started.
     */
    public void connectSocket() {
        socket = new HexSocketClient(ChargeApp.SOCKET_HOST, 9696);
        socket.close();
        socket.setListener(this);
        socket.start();
    }

    @Override
    public void onNearbyInfoSearched(NearbySearchResult result, int error) {
        // A push is sent only for a successful search with at least one driver; otherwise the
        // count shows 0 and nothing is sent.
        if (error == AMapException.CODE_AMAP_SUCCESS && result != null && result.getNearbyInfoList() != null && result.getNearbyInfoList().size() > 0) {
                // The count shown is the full list size, even though at most five drivers are
                // pushed.
                tv_num.setText(result.getNearbyInfoList().size()+"");
                NearbyInfo nearbyInfo = result.getNearbyInfoList().get(0);
                driverTid = nearbyInfo.getUserID();
                driverDistance = nearbyInfo.getDistance()+"";
                // Example: three results with ids a, b, c and distances 120, 300, 450 give
                // driverTid "a,b,c" and driverDistance "120,300,450"; results after the fifth are
                // dropped.
                if (result.getNearbyInfoList().size()>1) {
                    // 最多取前5位司机
                    for (int i = 1; i < 5 && i < result.getNearbyInfoList().size(); i++) {
                        NearbyInfo nearbyInfo_1 = result.getNearbyInfoList().get(i);
                        driverTid = driverTid + "," + nearbyInfo_1.getUserID();
                        driverDistance = driverDistance + "," + nearbyInfo_1.getDistance();
                    }
                    // A single push is sent once the full list has been built.
                    pushNearbyDriverTask = new PushNearbyDriverTask();
                    pushNearbyDriverTask.execute();
                } else {
                    // With a single result these repeat the values already set above, so both
                    // branches push the same kind of data.
                    driverTid = nearbyInfo.getUserID();
                    driverDistance = String.valueOf(nearbyInfo.getDistance());
                    pushNearbyDriverTask = new PushNearbyDriverTask();
                    pushNearbyDriverTask.execute();
                }
        } else {
            tv_num.setText(String.valueOf(0));
        }
    }

    @Override
    public void onNearbyInfoUploaded(int i) {

    }

    @OnClick({R.id.btn_cancel, R.id.lay100})
    public void onClick(View v){
        // Both bound views open the cancel dialog.
        switch (v.getId()){
            case R.id.btn_cancel:
            case R.id.lay100:
                showCancelDialog();
                break;
        }
    }

    @Override
    public void onUserInfoCleared(int i) {
    }

    @Override
    public void onSuccess(String messages) {
        // The response code travels in the Message together with its own payload.
        String code = messages.substring(12, 16);
        // Frame layout as parsed here: characters 12 to 15 are the four-digit response code, and
        // the payload runs from 16 up to six characters before the end. For a 40-character frame
        // that is characters 16 to 33, 18 hex digits or 9 bytes. A frame shorter than 22
        // characters makes substring throw.
        messages = hexToString(messages.substring(16, messages.length() - 6));
        Message message = new Message();
        message.what = 1;
        message.obj = new String[]{code, String.valueOf(messages)};
        handler.sendMessage(message);
        String logText = "onSuccess: " + messages;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("确认打车");

        progressBar = findViewById(R.id.pb_load);
        chronometer = findViewById(R.id.chronometer);
        // The timeout is measured from the chronometer's base against elapsedRealtime, not from
        // when the search or socket finish.
        chronometer.setFormat("%s");
        chronometer.start();
        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                /**
                 * 如果当前时间与开始计时的时间相差5分钟,那么就认为超时
                 */
                if ((SystemClock.elapsedRealtime() - chronometer
                        .getBase()) > (1000 * 60 * 5)) {
                    // 超时后处理操作
                    cancelOrderTask = new CancelOrderTask();
                    // Once more than 300000 ms (5 × 60 × 1000) have passed, a tick cancels the
                    // order and closes the screen.
                    cancelOrderTask.execute();
                    ConfirmTaxiActivity.this.finish();
                }
            }
        });



        orderId = getIntent().getStringExtra("order_id");
        startLat = getIntent().getDoubleExtra("startLat", 0.00);
        startLon = getIntent().getDoubleExtra("startLon", 0.00);
        endLat = getIntent().getDoubleExtra("endLat", 0.00);
        endLon = getIntent().getDoubleExtra("endLon", 0.00);

        // The listener is added before the query is sent so the asynchronous result reaches
        // onNearbyInfoSearched.
        NearbySearch.getInstance(getApplicationContext()).addNearbyListener(this);

        nearbyQuery = new NearbySearch.NearbyQuery();
        // 设置查询点。
        nearbyQuery.setCenterPoint(new LatLonPoint(startLat, startLon));
        // 设置经纬度类型为高德经纬度 amap设置
        nearbyQuery.setCoordType(1);
        // 设置查询半径，以米为单位。
        nearbyQuery.setRadius(10000);
        // 设置时间范围。
        nearbyQuery.setTimeRange(10000);
        // 设置查询方式，有驾车距离查询和直线距离查询(NearbySearchFunctionType)
        nearbyQuery.setType(NearbySearchFunctionType.DRIVING_DISTANCE_SEARCH);
        // 调用异步查询接口
        NearbySearch.getInstance(getApplicationContext()).searchNearbyInfoAsyn(nearbyQuery);

        // The no-argument Handler binds to the Looper of the thread running onCreate, the main
        // thread, so frames are acted on there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    try {
                        String[] frame = (String[]) msg.obj;
                        // Only 00c8 and 0066 lead to any action; 0064 and any other code are
                        // ignored.
                        String responseCode = frame[0];
                        // The payload must be JSON object text; otherwise the JSONException is
                        // caught and the frame is dropped.
                        JSONObject jsonData = new JSONObject(frame[1]);
                        if (responseCode.equals("00c8")) {
                            // 00c8 supplies the socket client id, which BindClientIdTask then
                            // registers together with the session token.
                            clientId = jsonData.optString("client_id");
                            bindClientIdTask = new BindClientIdTask();
                            bindClientIdTask.execute();
                        }
                        else if (responseCode.equals("0066")) {
                            // 0066 carries the accepting driver's details under driver_info; those
                            // fields and the trip data move on to WaitingWelcomeActivity.
                            JSONObject jsonDriverInfo = jsonData.optJSONObject("driver_info");
                            Intent intent = new Intent(ConfirmTaxiActivity.this, WaitingWelcomeActivity.class);
                            intent.putExtra("order_id", orderId);
                            intent.putExtra("startLat", startLat);
                            intent.putExtra("startLon", startLon);
                            intent.putExtra("endLat", endLat);
                            intent.putExtra("endLon", endLon);
                            intent.putExtra("avatar_src", jsonDriverInfo.optString("avatar_src"));
                            intent.putExtra("driver_mobile", jsonDriverInfo.optString("driver_mobile"));
                            intent.putExtra("driver_tid", jsonDriverInfo.optString("driver_tid"));
                            intent.putExtra("true_name", jsonDriverInfo.optString("true_name"));
                            intent.putExtra("car_color", jsonDriverInfo.optString("car_color"));
                            intent.putExtra("car_brand", jsonDriverInfo.optString("car_brand"));
                            intent.putExtra("car_license_plate", jsonDriverInfo.optString("car_license_plate"));
                            startActivity(intent);
                            // Finishing removes this screen, so back from the next one does not
                            // return to waiting.
                            finish();
                        } else if (responseCode.equals("0064")) {

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // The socket starts once handler exists: its first frame may come at once.
        connectSocket();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (socket != null) {
            // Closes the connection opened in connectSocket, then NearbySearch.destroy tears down
            // the search instance used by the query.
            socket.close();
        }
        NearbySearch.destroy();
    }

    /**
     * Sends orderId with the comma-joined driver ids and distances to the server; a new task
     * starts for each successful search result.
     */
    public class PushNearbyDriverTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public PushNearbyDriverTask() {
            super(ConfirmTaxiActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            try {
                // Parameters go as numbered pairs, keyN naming a field and valueN holding its
                // value; accumulate on a new key stores a plain value, like put.
                JSONObject param = new JSONObject();
                param.put("key1", "session_id");
                param.accumulate("value1", UserSession.getInstance().getToken());
                param.put("key2", "order_id");
                param.accumulate("value2", orderId);
                param.put("key3", "driver_tid");
                param.accumulate("value3", driverTid);
                param.put("key4", "driver_to_user_distance");
                param.accumulate("value4", driverDistance);
                JSONObject result = HttpProxy.excuteRequest("user-car-order/push-nearby-driver", param ,false);
                return result;
            } catch (Exception e) {
                // A MyException keeps its own text; any other failure shows a no-network message.
                // Returning null tells onPostExecute that the request failed.
                errorMessage = (e instanceof MyException) ? e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if (result == null) {
                toastMessage(errorMessage);
                return;
            }
            JSONObject j_result = result.optJSONObject("data");
            // The request only counts as successful when data.code is 0 and status is 1. Any other
            // result is treated as an expired session and sends the user to login. A missing
            // "data" object reads as code 0.
            if ((j_result == null || j_result.optInt("code") == 0) && result.optInt("status") == 1) {

            } else {
                toastMessage("账号已过期");
                ARouter.getInstance().build("/user/login").navigation();
                finish();
            }
        }
    }

    /**
     * Cancels orderId on the server; started from the cancel dialog and from the five-minute
     * timeout.
     */
    public class CancelOrderTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public CancelOrderTask() {
            super(ConfirmTaxiActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            try {
                JSONObject param = new JSONObject();
                param.put("key1", "session_id");
                param.accumulate("value1", UserSession.getInstance().getToken());
                param.put("key2", "order_id");
                param.accumulate("value2", orderId);
                JSONObject result = HttpProxy.excuteRequest("user-car-order/user-cancel-order", param ,false);
                return result;
            } catch (Exception e) {
                errorMessage = (e instanceof MyException) ? e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if (result == null) {
                toastMessage(errorMessage);
                return;
            }
            JSONObject j_result = result.optJSONObject("data");
            if ((j_result == null || j_result.optInt("code") == 0) && result.optInt("status") == 1) {
                toastMessage(result.optString("info"));
            } else {
                toastMessage("账号已过期");
                ARouter.getInstance().build("/user/login").navigation();
            }
            // Any server answer closes the screen, whether the order was cancelled or the user was
            // sent to login; only a failed request leaves it open for another try.
            ConfirmTaxiActivity.this.finish();
        }
    }

    /**
     * Registers clientId from the 00c8 frame with the session token; success needs no further
     * action, and any other answer sends the user to login and closes the screen.
     */
    public class BindClientIdTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public BindClientIdTask() {
            super(ConfirmTaxiActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            try {
                JSONObject param = new JSONObject();
                param.put("key1", "session_id");
                param.accumulate("value1", UserSession.getInstance().getToken());
                param.put("key2", "client_id");
                param.accumulate("value2", clientId);
                JSONObject result = HttpProxy.excuteRequest("user/bind-client-id", param ,false);
                return result;
            } catch (Exception e) {
                errorMessage = (e instanceof MyException) ? e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if (result == null) {
                toastMessage(errorMessage);
                return;
            }
            JSONObject j_result = result.optJSONObject("data");
            if ((j_result == null || j_result.optInt("code") == 0) && result.optInt("status") == 1) {
            } else {
                toastMessage("账号已过期");
                ARouter.getInstance().build("/user/login").navigation();
                ConfirmTaxiActivity.this.finish();
            }
        }
    }
}
