/*
 * Keeps the passenger on a waiting screen after an order is placed, until a driver accepts it.
 * onCreate takes the map from the map view before calling initView. initView reads the start and
 * end coordinates and the order number from the launching intent, places start and end markers,
 * and starts an asynchronous drive route search, whose answer comes back through
 * onDriveRouteSearched. It also runs a five-minute countdown bar. The close button posts a cancel
 * request for the same order number. Order progress arrives as CountHolder events on the default
 * EventBus: value 2 opens the travel screen, and value 3 just closes this one.
 */
package com.drarotra.passenger.actvitys.kuaiyun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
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
import com.drarotra.core.model.CountHolder;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.drarotra.passenger.bean.TransCancelOrderBean;
import com.drarotra.passenger.http.ApiClient;
import com.drarotra.passenger.utils.CountDownProgressBar;
import com.drarotra.passenger.utils.DrivingRouteOverlay;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/taking/taking")
public class OrderTakingActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {
    private MapView mapView;
    private AMap aMap;
    /**
     * Created in initView with this activity as its listener, so every drive route answer lands in
     * onDriveRouteSearched.
     */
    private RouteSearch routeSearch;
    /**
     * Holds the last successful route result; it is set only when at least one path came back.
     */
    private DriveRouteResult driveRouteResult;
    private Double startLat;
    private Double startLon;
    private Double endLat;
    private Double endLon;

    /**
     * Both points are built once in initView from the intent extras and feed both the markers and
     * the route query.
     */
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    private CountDownProgressBar countDownBar;
    private ImageView closeButton;
    /**
     * Read from the "order_no" extra. It is sent in the cancel request and passed on to the travel
     * screen under the key "orderNo".
     */
    private String orderNo;


    /**
     * Posts the session token and the order number to the cancel endpoint. Only status 1 counts as
     * cancelled: the screen then shows a notice and closes. Any other status shows the server's
     * info text, and the screen stays open.
     */
    private void cancelOrder() {
        final Map<String, String> params = new HashMap<>();
        params.put("session_id", UserSession.getInstance().getToken());
        params.put("order_no", orderNo);
        ApiClient.request("/user/trans/cancelOrder", params, TransCancelOrderBean.class, new ApiClient.ApiCallback<TransCancelOrderBean>(this) {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(TransCancelOrderBean cancelOrderBean) {
                if (cancelOrderBean.getStatus() == 1){
                    showMessage("订单已取消");
                    finish();
                }else {
                    showMessage(cancelOrderBean.getInfo());
                }
            }
        });
    }

    /**
     * Converts a route search point into the map's LatLng, which is the type that marker options
     * take.
     */
    public static LatLng toLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * Builds a query from startPoint to endPoint with no pass-by points, avoid areas or avoid
     * road, and starts it asynchronously. routeSearch must already have its listener set, because
     * the answer is delivered only through onDriveRouteSearched.
     */
    private void calculateDriveRoute(int strategy, int traffic) {

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);

        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, strategy, null,
                null, "");
        routeSearch.calculateDriveRouteAsyn(query);
    }

    private void addStartEndMarkers() {
        // In this class both points are set together in initView, so checking startPoint alone
        // covers both markers.
        if (startPoint != null) {
            aMap.addMarker(new MarkerOptions().position(toLatLng(startPoint)).icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.home_start)));
            aMap.addMarker(new MarkerOptions().position(toLatLng(endPoint)).icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.home_end)));
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.actiivty_order_taking);

    }

    private void initView() {
        showBackButton(null);
        setPageTitle("司机接单中");

        Intent intent = getIntent();
        // Missing coordinate extras default to 0, so a launch without them puts both points at
        // latitude 0, longitude 0.
        startLat = intent.getDoubleExtra("startLat", 0);
        startLon = intent.getDoubleExtra("startLon", 0);
        endLat = intent.getDoubleExtra("endLat", 0);
        endLon = intent.getDoubleExtra("endLon", 0);

        orderNo = intent.getStringExtra("order_no");

        startPoint = new LatLonPoint(startLat, startLon);
        endPoint = new LatLonPoint(endLat, endLon);


        // The route search is created and given its listener before calculateDriveRoute runs;
        // otherwise the asynchronous answer would have no receiver.
        routeSearch = new RouteSearch(this);
        //设置监听器
        routeSearch.setRouteSearchListener(this);

        // These markers do not last: aMap.clear() removes them when the route answer arrives.
        addStartEndMarkers();

        calculateDriveRoute(2, 1);

        countDownBar = (CountDownProgressBar) findViewById(R.id.tv_time);

        // 5 * 60 * 1000 = 300000 ms, which is five minutes. The finish listener is empty, so
        // reaching zero neither cancels the order nor closes the screen.
        countDownBar.startCountDown(5 * 60 * 1000, new CountDownProgressBar.OnCountDownFinishListener() {
            @Override
            public void onFinish() {
            }
        });
        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               cancelOrder();
            }
        });
    }


    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the default bus stops holding this
        // activity once it is destroyed.
        EventBus.getDefault().register(this); //订阅EventBus
        // The map view is looked up right after super.onCreate, so the layout from setLayout must
        // already be in place. The saved state is forwarded to the MapView before its map is
        // taken.
        mapView = (MapView) findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);
        // aMap is null on a fresh creation, so the map is fetched here. initView needs it for the
        // markers.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        EventBus.getDefault().unregister(this); //取消订阅EventBus
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Clearing runs on every callback, success or failure, so even a failed search removes the
        // start and end markers drawn earlier.
        aMap.clear();// 清理地图上的所有覆盖物

        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            // Only the first path is drawn. A null result, a null or empty path list, or a null
            // first path leaves the map empty.
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {

                    driveRouteResult = result;
                    final DrivePath drivePath = driveRouteResult.getPaths().get(0);
                    if (drivePath == null) {
                        return;
                    }
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this, aMap, drivePath,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos(), null);
                    // The overlay draws the first path between the result's start and target
                    // positions with node icons hidden. zoomToSpan then moves the camera to fit
                    // the drawn route.
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.setIsColorfulline(true);
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                }
            }
        }

    }

    //=================eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountHolder event) {
        String message = "SocketEvent-->" + event.value;

        // Handled on the main thread, so it can show messages, navigate and finish. Value 2
        // announces the driver's acceptance, opens "/order/travel" with orderNo, and closes this
        // screen. Value 3 closes the screen without a message. Any other value is ignored.
        switch (event.value) {
            case 2:
                showMessage("司机已接单");
                ARouter.getInstance().build("/order/travel")
                        .withString("orderNo", orderNo)
                        .navigation();
                finish();
                break;
            case 3:
                finish();
                break;

        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }
}
