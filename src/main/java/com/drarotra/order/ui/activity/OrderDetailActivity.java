/*
 * Shows a finished trip ("已完成行程") as a map plus a list of order items, and lets the user dial the
 * order's contacts. On every resume it fetches the order detail through OrderViewModel, keyed by
 * the "orderNo" intent extra, and hands each result to OrderDetailCallback. drawRoute takes two
 * "longitude,latitude" strings, places sender and receiver markers and starts an asynchronous AMap
 * drive-route search; the answer arrives in onDriveRouteSearched, which draws the first path as an
 * overlay. initMap must run before drawRoute, because it creates both map and routeSearch. The
 * MapView is fed the activity's lifecycle calls, and CountHolder events from EventBus close the
 * screen or show status toasts.
 */
package com.drarotra.order.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotra.passenger.ui.DriveRouteOverlay;
import com.drarotra.core.model.CountHolder;
import com.drarotra.core.ui.BaseActivity;
import com.drarotra.core.util.UserSession;
import com.drarotra.order.R;
import com.drarotra.order.databinding.OrderActivityOrderDetailBinding;
import com.drarotra.order.domain.response.OrderDetailResponse;
import com.drarotra.order.ui.adapter.OrderDetailAdapter;
import com.drarotra.order.viewmodel.OrderViewModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/order/detail")
public class OrderDetailActivity extends BaseActivity<OrderActivityOrderDetailBinding, OrderViewModel>
        implements RouteSearch.OnRouteSearchListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Supplies the sender and receiver numbers in onItemChildClick and must be set before a
     * contact row is tapped. It is package-private, so other classes in this package can assign
     * it.
     */
    OrderDetailResponse.ListBean order;
    private RouteSearch routeSearch;
    private String orderNo;
    private UiSettings uiSettings;
    private AMap map;
    /**
     * Keeps the last route result that had at least one path; this class only writes it.
     */
    private DriveRouteResult driveResult;
    private Marker sendMarker;
    private Marker receiveMarker;
    private DriveRouteOverlay routeOverlay;


    // start、end 为"经度,纬度"格式，标记两端并发起驾车路线规划
    final void drawRoute(String start, String end) {
        // Each string is split on the comma, with index 0 as longitude and index 1 as latitude:
        // "116.40,39.90" gives lat 39.90 and lng 116.40. A string with no comma throws
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        double receiveLat = Double.parseDouble(end.split(",")[1]);
        double receiveLng = Double.parseDouble(end.split(",")[0]);
        double sendLat = Double.parseDouble(start.split(",")[1]);
        double sendLng = Double.parseDouble(start.split(",")[0]);
        map.getZoomToSpanLevel(new LatLng(sendLat, sendLng), new LatLng(receiveLat, receiveLng));
        // Fixed zoom of 14 whatever the distance; a successful route search later replaces it
        // through zoomToSpan.
        map.moveCamera(CameraUpdateFactory.zoomTo(14));
        if (sendMarker != null) {
            sendMarker.remove();
        }
        if (receiveMarker != null) {
            receiveMarker.remove();
        }
        sendMarker = map.addMarker(new MarkerOptions()
                .position(new LatLng(sendLat, sendLng))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_sender)));
        receiveMarker = map.addMarker(new MarkerOptions()
                .position(new LatLng(receiveLat, receiveLng))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_receive)));
        // LatLonPoint takes latitude first, like LatLng, so the sender is the route start and the
        // receiver the target.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(sendLat, sendLng), new LatLonPoint(receiveLat, receiveLng));
        RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(
                fromAndTo,
                1,
                null,
                null,
                "");// 第一个参数表示路径规划的起点和终点
        // Returns at once; the result comes back through the listener set in initMap, so
        // routeSearch must already exist or this line throws NullPointerException.
        routeSearch.calculateDriveRouteAsyn(driveRouteQuery);
    }

    /**
     * List given to OrderDetailAdapter when initRecyclerView builds it.
     */
    List<OrderDetailResponse.ListBean> orderItems;
    OrderDetailAdapter adapter;

    private void initRecyclerView() {
        adapter = new OrderDetailAdapter(R.layout.order_item_order_detail, orderItems);
        binding.recycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.recycler.setAdapter(adapter);
        // Makes this activity receive taps on child views inside list items, so the contact rows
        // reach onItemChildClick.
        adapter.setOnItemChildClickListener(this);
        binding.recycler.setNestedScrollingEnabled(true);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OrderDetailResponse.ListBean item = (OrderDetailResponse.ListBean) adapter.getItem(position);
        String phone;
        // Chooses the number by the id of the tapped view. Sender and receiver numbers come from
        // the order field rather than from the tapped item, the customer row uses a fixed number,
        // and any other id returns without a dialog.
        if (view.getId() == R.id.sender_layout) {
            phone = order.getSender_mobile();
        } else if (view.getId() == R.id.receive_layout) {
            phone = order.getReceiver_mobile();
        } else if (view.getId() == R.id.customer_layout) {
            phone = "0000-12345678";
        } else {
            return;
        }
        callPhone(phone);
    }

    /**
     * Opens a confirmation dialog that shows the number; only the POSITIVE button acts, and the
     * other buttons do nothing.
     */
    private void callPhone(String phone) {
        new MaterialDialog.Builder(activity)
                .title("拨打")
                .content(phone)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        switch (which) {
                            case POSITIVE:
                                // ACTION_DIAL opens the dialer with the number already filled in
                                // but does not place the call, so no call permission is needed.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + phone));
                                startActivity(intent);
                                break;
                            case NEUTRAL:
                                break;
                            case NEGATIVE:
                                break;
                        }
                    }
                })
                .show();
    }

    private void initView() {
        initMap();
        initRecyclerView();
    }

    private void observeOrder() {
        // Runs on every onResume and subscribes again each time, with this activity as lifecycle
        // owner. The token comes from the UserSession singleton.
        viewModel
                .getOrderDetail(UserSession.getInstance().getToken(), orderNo)
                .observe(this, resource -> resource.handle(new OrderDetailCallback(this)));
    }

    private void readOrderNo() {
        Intent intent = getIntent();
        // Null if the extra is missing; the value is passed on to getOrderDetail unchanged.
        orderNo = intent.getStringExtra("orderNo");
    }

    private void initMap() {
        // The map object is fetched only once, but the UI settings, location style and route
        // search below are set up again on every call.
        if (map == null) {
            map = binding.mapView.getMap();
        }
        uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(true);

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);

        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.setMyLocationStyle(myLocationStyle);
        map.setMyLocationEnabled(true);

        // The route search is bound to this activity as its listener, and drawRoute relies on it.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // Replaces the toolbar text that BaseActivity set in super.initTitleBar.
        toolbarTitle.setText("已完成行程");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_activity_order_detail;
    }

    @Override
    protected void initData() {
        // orderNo must be read before anything that uses it; the order itself is loaded in
        // onResume, not here.
        readOrderNo();
        initView();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView has to receive the activity's onCreate, onResume, onPause,
        // onSaveInstanceState and onDestroy, which the matching overrides below forward. This line
        // uses binding, so it runs after super.onCreate.
        binding.mapView.onCreate(savedInstanceState);
    }

    /**
     * 在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.mapView.onDestroy();
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Draws only when the code is 1000 and at least one path exists; any other case leaves the
        // map unchanged and says nothing.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null
                    && result.getPaths().size() > 0) {
                driveResult = result;
                final DrivePath drivePath = driveResult.getPaths()
                        .get(0);
                if (drivePath == null) {
                    return;
                }
                if (routeOverlay != null) {
                    routeOverlay.removeFromMap();
                }
                // Only the first path is drawn, with node icons hidden and a multicolour line.
                DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(
                        this, map, drivePath,
                        driveResult.getStartPos(),
                        driveResult.getTargetPos());
                drivingRouteOverlay.setNodeIconVisibility(false);
                drivingRouteOverlay.removeFromMap();
                drivingRouteOverlay.drawRouteWithStartMarker();
                routeOverlay = drivingRouteOverlay;
                // Fits the camera to the drawn route, replacing the fixed zoom 14 set in
                // drawRoute.
                drivingRouteOverlay.zoomToFit();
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
    protected void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }

    /**
     * Runs on the main thread, so finish and showToast can touch the UI. Value 3 closes the
     * screen, 4 reports that the driver reached the pickup point, 5 reports arrival at the
     * delivery point and a completed order, and any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountHolder holder) {
        String log = "SocketEvent-->" + holder.value;
        switch (holder.value) {
            case 3:
                finish();
                break;
            case 4:
                showToast("司机已到达发货点");
                break;
            case 5:
                showToast("司机已到达收货点,订单完成");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mapView.onResume();
        // Loading here rather than in initData refreshes the order whenever the screen comes back
        // to the foreground.
        observeOrder();
    }
}
