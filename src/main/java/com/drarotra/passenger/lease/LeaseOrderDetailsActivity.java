/*
 * Shows one lease order. It reads the order number from the "order_no" extra and fetches the order
 * with the session token. It then fills in the title, days, price and start and end times, and
 * places markers on an AMap map. The map view must receive each lifecycle call from the activity,
 * which is why every lifecycle override forwards to mMapView. Markers are added only from the
 * fetch's success callback.
 */
package com.drarotra.passenger.lease;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.http.dto.OrderDetailsDTO;
import com.drarotra.passenger.WDUnit.http.dto.OrderDetailsRequestDTO;
import com.drarotra.passenger.WDUnit.http.map.CodeMap;
import com.drarotra.passenger.WDUnit.http.request.GetOrderDetailRequest;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.brirevel.retrofit.request.model.ResponseCallback;

public class LeaseOrderDetailsActivity extends BaseActivity
{
    private String orderNo;
    @BindView(R.id.head_base_layout) LinearLayout headBaseLayout;

    @BindView(R.id.map) MapView mMapView;
    /**
     * Obtained from mMapView after mMapView.onCreate has run.
     */
    private AMap aMap;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_day) TextView tvDay;
    @BindView(R.id.tv_start_time) TextView tvStartTime;
    @BindView(R.id.tv_money) TextView tvMoney;
    @BindView(R.id.tv_end_time) TextView tvEndTime;

    /**
     * Filled from the order response just before the markers are drawn.
     */
    private float storeLatitude;
    private float storeLongitude;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_lease_order_details);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showBackButton(view -> {
            onBackPressed();
        });
        setPageTitle("租赁订单详情");

        orderNo = getIntent().getStringExtra("order_no");

        // The map view must get its onCreate, with the saved bundle, before getMap or any other
        // map call.
        mMapView.onCreate(savedInstanceState);

        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        loadOrderDetails();
    }

    @Override
    protected void onResume() {
        // Forwarding keeps the map's rendering in step with the activity. onSaveInstanceState
        // likewise lets the map restore its own state when onCreate next passes the bundle.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        mMapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * 设置起点、终点标记和地图位置
     */
    private void showStoreMarkers()
    {
        double myLatitude = storeLatitude;
        double myLongitude = storeLongitude;
        LatLng point = new LatLng(myLatitude, myLongitude);

        // Hides the zoom buttons and moves the camera at once, without animation. The camera
        // centres on the marker point at zoom 16 with no tilt or bearing.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(
                new CameraPosition(point, 16f, 0, 0));
        aMap.moveCamera(mCameraUpdate);

        aMap.addMarker(new MarkerOptions()
                .position(point)
                .title("")
                .icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(getResources(), R.drawable.qidian))));

        aMap.addMarker(new MarkerOptions()
                .position(point)
                .title("")
                .icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(getResources(), R.drawable.zhongdian))));
    }

    /**
     * Sends the token and order number, and the callback formats the values for display. For
     * example, lease_days 3 becomes "3天" and pro_price 200 becomes "￥200". The start and end times
     * are prefixed with "起：" and "止：".
     */
    private void loadOrderDetails() {
        GetOrderDetailRequest request = new GetOrderDetailRequest(activity, new ResponseCallback<OrderDetailsRequestDTO>() {
            @Override
            public void onNext(OrderDetailsRequestDTO orderDetailsDTO) {
                OrderDetailsDTO dto = orderDetailsDTO.getOrder();
                tvTitle.setText(dto.getPro_title());
                tvDay.setText(dto.getLease_days() + "天");
                tvMoney.setText("￥" + dto.getPro_price());
                tvStartTime.setText("起：" + dto.getLease_start_time());
                tvEndTime.setText("止：" + dto.getLease_end_time());

                storeLatitude = dto.getStore_latitude();
                storeLongitude = dto.getStore_longitude();

                showStoreMarkers();
            }
        }, UserSession.getInstance().getToken(), orderNo);
        retrofitHelper.send(request, new CodeMap());
    }
}
