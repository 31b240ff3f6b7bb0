/*
 * Loads the user's freight orders in the background and shows a waiting-for-driver screen: driver
 * details, pickup and delivery markers, and a driving route between them. OrderListTask fills the
 * shared string fields and the two LatLonPoints, then calls addMarkers and planDriveRoute, whose
 * result arrives in onDriveRouteSearched. The click handler and onEvent read those same fields
 * later, so they hold null until the task has finished. Buttons dial the driver, 110 or the
 * service line, or cancel the order. A CountHolder event with value 4 hands all fields to
 * GoingCarActivity, and values 3 and 4 close this screen.
 */
package com.drarotra.passenger.actvitys.kuaiyun;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotra.core.model.CountHolder;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.drarotra.passenger.bean.TransCancelOrderBean;
import com.drarotra.passenger.bean.TransOrderListBean;
import com.drarotra.passenger.http.ApiClient;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.ui.ProgressTask;
import com.drarotra.passenger.utils.DrivingRouteOverlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 快运-等待接车
 */

public class WaitingCarActivity extends BaseActivity implements View.OnClickListener, RouteSearch.OnRouteSearchListener {

    private MapView mapView;
    private AMap aMap;
    private LinearLayout policeLayout, mobileLayout, closeLayout, kefuLayout;
    private RouteSearch routeSearch;
    private DriveRouteResult driveRouteResult;
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    /**
     * Span-fitting zoom for the two points, set in onPostExecute before the route search starts
     * and read in onDriveRouteSearched to zoom out one level.
     */
    private float zoomLevel;
    private TextView licenseNoView, carTypeView, sizeView, scoreView, servedNumView, nickNameView;
    private ImageView avatarView;
    /**
     * Raw order and driver values kept as strings so onEvent can pass them unchanged to
     * GoingCarActivity; orderNo is what the cancel request sends.
     */
    String startLon, startLat, endLon, endLat, mobile, licenseNo, carType, size, score, servedNum, nickName, avatarSrc,orderNo,driverId;
    private OrderListTask orderTask;
    /**
     * Cleared and refilled on every successful order-list response, so it only ever holds the
     * latest page.
     */
    private List<TransOrderListBean.ListBean> orderList = new ArrayList<>();

    /**
     * Converts a search-API point to a map-API point; both take latitude first, so no swap is
     * needed.
     */
    public static LatLng toLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * Only the positive button acts; ACTION_DIAL opens the dialer with the number filled in and
     * does not place the call itself.
     */
    private void callPhone(final String phoneNumber) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.title("拨打");
        builder.content(phoneNumber);
        builder.positiveText("确定").negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                switch (which) {
                    case POSITIVE:
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phoneNumber);
                        intent.setData(data);
                        startActivity(intent);
                        break;
                    case NEGATIVE:
                        break;
                    case NEUTRAL:
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * The route uses only the two stored points and strategy as the query mode, with no waypoints
     * or avoid areas; the result comes back asynchronously through onDriveRouteSearched.
     */
    private void planDriveRoute(int strategy, int type) {
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, strategy, null, null, "");
        routeSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * startPoint and endPoint must already be set, or toLatLng fails on null.
     */
    private void addMarkers() {
        aMap.addMarker(new MarkerOptions().position(toLatLng(startPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.home_start)));
        aMap.addMarker(new MarkerOptions().position(toLatLng(endPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.home_end)));
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_waiting_car);
    }

    private void initView() {
        licenseNoView = (TextView) findViewById(R.id.tv_license_no);
        carTypeView = (TextView) findViewById(R.id.tv_car_type);
        sizeView = (TextView) findViewById(R.id.tv_size);
        scoreView = (TextView) findViewById(R.id.tv_score);
        servedNumView = (TextView) findViewById(R.id.tv_served_num);
        nickNameView = (TextView) findViewById(R.id.tv_nick_name);
        avatarView = (ImageView) findViewById(R.id.iv_avatar_src);
        policeLayout = (LinearLayout) findViewById(R.id.ll_police);
        policeLayout.setOnClickListener(this);
        mobileLayout = (LinearLayout) findViewById(R.id.ll_mobile);
        mobileLayout.setOnClickListener(this);
        closeLayout = (LinearLayout) findViewById(R.id.ll_close);
        closeLayout.setOnClickListener(this);
        kefuLayout = (LinearLayout) findViewById(R.id.ll_kefu);
        kefuLayout.setOnClickListener(this);
        // The task finishes later on the main thread, so every view and field it touches must be
        // assigned above it.
        orderTask = new OrderListTask();
        orderTask.execute();
        // Created after execute, yet still ready in time, because onPostExecute cannot run until
        // this main-thread call chain returns.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onClick(View v) {
        String phoneNumber;
        switch (v.getId()) {
            case R.id.ll_mobile:
                phoneNumber = mobile;//司机电话：mobile
                break;
            case R.id.ll_police:
                phoneNumber = "110";
                break;
            case R.id.ll_close:
                // Until the order list has loaded, orderNo is still null and goes into the request
                // as is.
                Map<String, String> map = new HashMap<>();
                map.put("session_id", UserSession.getInstance().getToken());
                map.put("order_no", orderNo);
                ApiClient.request("/user/trans/cancelOrder", map, TransCancelOrderBean.class, new ApiClient.ApiCallback<TransCancelOrderBean>(this) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(TransCancelOrderBean data) {
                        // Any status other than 1 leaves the screen open and shows nothing.
                        if (data.getStatus() == 1) {
                            showMessage("订单取消");
                            finish();
                        }
                    }
                });
                // Returns instead of breaking, because cancelling must not fall through to
                // callPhone.
                return;
            case R.id.ll_kefu:
                phoneNumber = activity.getResources().getString(R.string.yatu_call);
                break;
            default:
                return;
        }
        callPhone(phoneNumber);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        showBackButton(null);
        setPageTitle("司机正在前往发货点");

        // mapView.onCreate must run before getMap and before the task's result uses aMap for
        // markers and zoom.
        mapView = (MapView) findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
        // Clears everything first, including the markers from addMarkers, so repeated results do
        // not stack routes; it runs even when the search failed.
        aMap.clear();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {

                    this.driveRouteResult = driveRouteResult;
                    // Only the first suggested path is drawn.
                    final DrivePath drivePath = driveRouteResult.getPaths().get(0);
                    if (drivePath == null) {
                        return;
                    }
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this, aMap, drivePath,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.setIsColorfulline(true);
                    // Removing before adding keeps a single copy of this overlay if the same
                    // instance were drawn again.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                    // Runs after zoomToSpan so it overrides the fitted zoom, e.g. a span level of
                    // 12 ends at 11, leaving a margin around the route.
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel - 1));
                }
            }
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * Delivered on the main thread because the handler shows messages and starts or finishes
     * activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountHolder socketEvent) {
        // Any value other than 3 or 4 is ignored.
        switch (socketEvent.value) {
            case 4:
                showMessage("司机已到达发货点");
                // Bundle keys must match what GoingCarActivity reads, including the mixed-case
                // "License_no" and "Avatar_src".
                Intent intent = new Intent(this, GoingCarActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("mobile", mobile);
                bundle.putString("License_no", licenseNo);
                bundle.putString("car_type", carType);
                bundle.putString("size", size);
                bundle.putString("score", score);
                bundle.putString("served_num", servedNum);
                bundle.putString("nick_name",nickName);
                bundle.putString("Avatar_src", avatarSrc);
                bundle.putString("startLon", startLon);
                bundle.putString("startLat", startLat);
                bundle.putString("endLon", endLon);
                bundle.putString("endLat", endLat);
                bundle.putString("driver_tid", driverId);
                intent.putExtras(bundle);
                startActivity(intent);
                // falls through to finish()
            case 3:
                finish();
                break;
        }
    }

    public class OrderListTask extends ProgressTask<String, Void, JSONObject> {
        /**
         * Set in doInBackground and read in onPostExecute; it stays empty when the request
         * succeeds.
         */
        private String errorMessage = "";

        public OrderListTask() {
            super(WaitingCarActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                // The request is described as numbered key/value pairs: key1 holds the field name
                // and value1 its value; on a new key, accumulate stores the value like put.
                JSONObject json = new JSONObject();
                json.put("key1", "session_id");
                json.accumulate("value1", UserSession.getInstance().getToken());
                json.put("key2", "page");
                json.accumulate("value2", 1);
                JSONObject testjson = HttpProxy.excuteRequest("trans/order-list",
                        json, false);
                return testjson;
            } catch (Exception e) {
                // A MyException keeps its own text for the user; any other failure is reported as
                // missing network.
                if (e instanceof MyException) {
                    errorMessage = e.toString();
                } else {
                    errorMessage = "暂无网络，请检测网络连接";
                }
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            // A null result means doInBackground failed, so the saved message is shown and nothing
            // else changes.
            if (result == null) {
                toastMessage(errorMessage);
                return;
            }
            int status = result.optInt("status");
            if (status == 1) {
                orderList.clear();
                JSONArray jsonArray = result.optJSONArray("list");
                Gson gson = new Gson();
                // Gson turns the raw "list" array into ListBean objects; an empty array gives an
                // empty list and the loops below do nothing.
                List<TransOrderListBean.ListBean> list = gson.fromJson(jsonArray.toString(), new TypeToken<List<TransOrderListBean.ListBean>>() {
                }.getType());
                for (TransOrderListBean.ListBean order : list) {
                    orderList.addAll(Collections.singleton(order));
                }
                // The first order with status "3" is the one a driver has taken: its markers, route
                // and driver are shown.
                for (int i = 0; i < orderList.size(); i++) {
                    if (orderList.get(i).getStatus().equals("3")) {
                        String slocation = orderList.get(i).getSend_location();
                        String rlocation = orderList.get(i).getReceive_location();
                        driverId = orderList.get(i).getDriver_id();
                        mobile = orderList.get(i).getDriver().getMobile();
                        licenseNo = orderList.get(i).getTrans_driver().getLicense_no();
                        licenseNoView.setText(orderList.get(i).getTrans_driver().getLicense_no());
                        carType = orderList.get(i).getCar_type();
                        carTypeView.setText(orderList.get(i).getCar_type());
                        size = orderList.get(i).getSize();
                        sizeView.setText("车内长宽高" + orderList.get(i).getSize());
                        score = orderList.get(i).getTrans_driver().getScore();
                        scoreView.setText(orderList.get(i).getTrans_driver().getScore());
                        servedNum = orderList.get(i).getTrans_driver().getServed_num();
                        servedNumView.setText(orderList.get(i).getTrans_driver().getServed_num());
                        nickName = orderList.get(i).getDriver().getNick_name();
                        nickNameView.setText(orderList.get(i).getDriver().getNick_name());
                        avatarSrc = orderList.get(i).getDriver().getAvatar_src();
                        com.bumptech.glide.Glide.with(WaitingCarActivity.this).load(avatarSrc).into(avatarView);
                        orderNo = orderList.get(i).getOrder_no();
                        // locations are "lon,lat"
                        startLon = slocation.substring(0, slocation.indexOf(","));
                        startLat = slocation.substring(slocation.indexOf(",") + 1);
                        endLon = rlocation.substring(0, rlocation.indexOf(","));
                        endLat = rlocation.substring(rlocation.indexOf(",") + 1);
                        // LatLonPoint takes latitude first, so the parsed parts are passed in
                        // reverse of their order in the string.
                        startPoint = new LatLonPoint(Double.valueOf(startLat), Double.valueOf(startLon));
                        endPoint = new LatLonPoint(Double.valueOf(endLat), Double.valueOf(endLon));
                        // Computed here, because onDriveRouteSearched needs it once the route
                        // comes back.
                        zoomLevel = aMap.getZoomToSpanLevel(toLatLng(startPoint), toLatLng(endPoint));
                        addMarkers();
                        // The first argument, 2, becomes the query's route mode; the second is
                        // not used inside planDriveRoute.
                        planDriveRoute(2, 1);
                        break;
                    }
                }
            }
        }
    }
}
