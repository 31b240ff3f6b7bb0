/*
 * Follows an accepted trip live on a map. Each resume reloads the order detail through
 * TravelViewModel, and initData starts an Rx stream whose every item calls refreshTravelStatus to
 * fetch the driver location for TravelStatusCallback. drawRoute marks the car and the receiver and
 * starts an asynchronous drive-route search. onDriveRouteSearched draws the first path and sets
 * the camera only on the first success, using zoomLevel and the cameraMoved flag. CountHolder
 * events from EventBus reload the order and, on value 5, open a rating dialog whose submit sends
 * the rating through updateTripStatus. ContactHandler, bound to the layout, dials the store, the
 * driver or 110, and its cancelTravel calls startTrip.
 */
package com.drarotra.order.ui.activity;

import android.animation.Animator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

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
import com.drarotra.core.vo.Resource;
import com.drarotra.core.vo.Status;
import com.drarotra.order.R;
import com.drarotra.order.databinding.OrderActivityTravelDetailBinding;
import com.drarotra.order.domain.response.DriverLocation;
import com.drarotra.order.domain.response.OrderDetailResponse;
import com.drarotra.order.viewmodel.TravelViewModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

@Route(path = "/order/travel")
public class OrderTravelActivity extends BaseActivity<OrderActivityTravelDetailBinding, TravelViewModel>
        implements RouteSearch.OnRouteSearchListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Read by the contact rows and by ContactHandler.callDriver, which also dereferences
     * getDriver(), so both must be loaded before those taps.
     */
    OrderDetailResponse.ListBean order;
    private RouteSearch routeSearch;
    private String orderNo;
    /**
     * These fields are not read in this class; the parameters of drawRoute have the same names and
     * shadow them inside that method.
     */
    double carLat;//车的位置
    double carLng;
    double receiveLat;//收货点位置
    double receiveLng;
    private UiSettings uiSettings;
    private AMap map;
    private DriveRouteResult driveResult;
    private Marker carMarker;
    private Marker receiveMarker;
    private DriveRouteOverlay routeOverlay;
    /**
     * Assigned by the subscriber's a(Disposable) callback in startCountdown and disposed in
     * onDestroy; it stays null until that callback runs.
     */
    private Disposable countdownDisposable;
    /**
     * Whole stars taken from the rating bar, starting at 0; the submit action refuses to send
     * while the value is 0.
     */
    private int rating;
    /**
     * Computed in drawRoute from the car and receiver points; the first drawn route zooms to one
     * level below it. It is 0 until drawRoute runs.
     */
    private float zoomLevel;
    /**
     * Never reset, so once the first route is drawn, later redraws leave the camera where the user
     * put it.
     */
    private boolean cameraMoved = false;//镜头是否已经移动过了

    /**
     * The title bar's text, which OrderTravelDetailCallback sets from the order status.
     */
    TextView titleView;

    final void refreshTravelStatus() {
        // Called for each stream item from startCountdown and subscribes anew each time, with this
        // activity as lifecycle owner; each observer goes once its answer is in.
        LiveData<Resource<DriverLocation>> location =
                viewModel.getDriverLocation(UserSession.getInstance().getToken(), orderNo);
        location.observe(this, new androidx.lifecycle.Observer<Resource<DriverLocation>>() {
            @Override
            public void onChanged(Resource<DriverLocation> resource) {
                if (resource.status != Status.LOADING) {
                    location.removeObserver(this);
                }
                resource.dispatch(new DriverLocationCallback(OrderTravelActivity.this), false);
            }
        });
    }

    private void initView() {
        initMap();
    }

    private void loadOrderDetail() {
        // Called from onResume and again on socket events 4 and 5, so the detail reflects each
        // status change.
        viewModel
                .getOrderDetail(UserSession.getInstance().getToken(), orderNo)
                .observe(this, resource -> resource.handle(new OrderTravelDetailCallback(this)));
    }

    private void readOrderNo() {
        Intent intent = getIntent();
        // Null if the extra is missing; every request below sends it unchanged.
        orderNo = intent.getStringExtra("orderNo");
    }

    private void initMap() {
        // The map object is fetched only once, but the rest of the setup runs again on every call.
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

        // drawRoute depends on this route search and this listener, so initMap must run first.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
    }

    // 标记车辆与收货点，并发起两点间的驾车路线规划
    final void drawRoute(double carLat, double carLng, double receiveLat, double receiveLng) {
        // Stored before the asynchronous search starts, so the value is ready when
        // onDriveRouteSearched first fits the camera.
        zoomLevel = map.getZoomToSpanLevel(new LatLng(carLat, carLng), new LatLng(receiveLat, receiveLng));
        if (carMarker != null) {
            carMarker.remove();
        }
        if (receiveMarker != null) {
            receiveMarker.remove();
        }
        carMarker = map.addMarker(new MarkerOptions()
                .position(new LatLng(carLat, carLng))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_car)));
        receiveMarker = map.addMarker(new MarkerOptions()
                .position(new LatLng(receiveLat, receiveLng))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_receive)));
        // LatLonPoint takes latitude first; the car is the route start and the receiver the
        // target.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(carLat, carLng), new LatLonPoint(receiveLat, receiveLng));
        RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(
                fromAndTo,
                1,
                null,
                null,
                "");// 第一个参数表示路径规划的起点和终点
        // Returns at once; the result arrives in onDriveRouteSearched.
        routeSearch.calculateDriveRouteAsyn(driveRouteQuery);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OrderDetailResponse.ListBean item = (OrderDetailResponse.ListBean) adapter.getItem(position);
        String phone;
        // Sender and receiver numbers come from the order field, not the tapped item; the customer
        // row uses a fixed number, and any other id returns without a dialog.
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
     * Only the POSITIVE button acts: it opens the dialer through ACTION_DIAL with the number
     * filled in, without placing the call.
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

    private void showEvaluateDialog() {
        DialogLayer dialogLayer = AnyLayer.dialog(activity);
        dialogLayer.contentView(R.layout.order_layout_evaluate);
        dialogLayer.backgroundDimDefault();
        dialogLayer.gravity(Gravity.BOTTOM);
        dialogLayer.contentAnimator(new Layer.AnimatorCreator() {
            @Override
            public Animator createInAnimator(View view) {
                return per.goweii.anylayer.AnimatorHelper.createBottomInAnim(view);
            }

            @Override
            public Animator createOutAnimator(View view) {
                return per.goweii.anylayer.AnimatorHelper.createBottomOutAnim(view);
            }
        });
        dialogLayer.bindData(new Layer.DataBinder() {
            @Override
            public void bindData(Layer layer) {
                // Finds the rating bar and the tip text in the dialog view and links them, so
                // every rating change rewrites the tip and the rating field.
                RatingBar bar = (RatingBar) layer.getView(R.id.rating);
                TextView ratingTip = (TextView) layer.getView(R.id.rating_tip);
                bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float ratings, boolean fromUser) {
                        String tip = "请评价";
                        // The cast truncates, so 4.5 stars gives 4 and the tip "还不错哦". Values
                        // outside 1 to 5, such as 0 when the bar is cleared, keep the default
                        // "请评价".
                        rating = (int) ratings;
                        switch (rating) {
                            case 1:
                                tip = "非常差,很不满意";
                                break;
                            case 2:
                                tip = "感觉不好";
                                break;
                            case 3:
                                tip = "一般般吧";
                                break;
                            case 4:
                                tip = "还不错哦";
                                break;
                            case 5:
                                tip = "非常好,为司机点赞";
                                break;
                        }
                        ratingTip.setText(tip);
                    }
                });
            }
        });
        dialogLayer.onClick(new Layer.OnClickListener() {
            @Override
            public void onClick(Layer layer, View v) {
                // Blocks submission until at least one whole star is chosen; a dialog that was
                // never touched keeps rating at 0.
                if (rating == 0) {
                    showToast("请评价");
                    return;
                }
                // Sends orderNo together with the current rating; the result goes to
                // ReviewCallback.
                submitEvaluation();
            }
        }, R.id.submit);
        dialogLayer.show();
    }

    private void submitEvaluation() {
        // Uses the same token and orderNo as the other requests and observes the result with this
        // activity as owner.
        viewModel
                .updateTripStatus(UserSession.getInstance().getToken(), orderNo, rating)
                .observe(this, resource -> resource.handle(new ReviewCallback(this)));
    }

    /**
     * Bound to the layout in initData. callDriver dereferences order and its driver, so the order
     * detail must have loaded first; the other calls do not need the order.
     */
    public class ContactHandler {
        final OrderTravelActivity activity = OrderTravelActivity.this;

        public void callStore() {
            callPhone("0000-12345678");
        }

        public void callDriver() {
            callPhone(order.getDriver().getMobile());
        }

        public void call110() {
            // Goes through the same confirmation dialog and dialer as every other number.
            callPhone("110");
        }

        public void cancelTravel() {
            // The observer owner is given as OrderTravelActivity.this because a bare this here is
            // the handler; the handler, not the activity, is what TravelFinishCallback receives.
            viewModel
                    .startTrip(UserSession.getInstance().getToken(), orderNo)
                    .observe(OrderTravelActivity.this, resource -> resource.handle(new TravelFinishCallback(this)));
        }
    }

    public void startCountdown() {
        // Each item the stream emits triggers refreshTravelStatus, and the subscription handle is
        // kept so onDestroy can stop it.
        Observable
                .interval(20L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        countdownDisposable = disposable;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        refreshTravelStatus();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // After onError the stream emits nothing more, so the driver-location
                        // refresh stops and only this toast is shown.
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // Overrides the toolbar text set by BaseActivity with "司机已接单".
        toolbarTitle.setText("司机已接单");
        // OrderTravelDetailCallback retitles the screen by the order status through titleView.
        titleView = toolbarTitle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_activity_travel_detail;
    }

    @Override
    protected void initData() {
        // The handler is bound before anything else so layout actions work. orderNo is read before
        // startCountdown because each refresh sends it.
        binding.setActions(new ContactHandler());
        readOrderNo();
        initView();
        startCountdown();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.mapView.onCreate(savedInstanceState);
    }

    /**
     * 在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.mapView.onDestroy();
        // The null check covers destruction before the subscription callback has stored the
        // handle.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Draws only for code 1000 with at least one path; any other case leaves the map as it
        // was.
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
                DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(
                        this, map, drivePath,
                        driveResult.getStartPos(),
                        driveResult.getTargetPos());
                drivingRouteOverlay.setNodeIconVisibility(false);
                drivingRouteOverlay.removeFromMap();
                drivingRouteOverlay.drawRouteWithStartMarker();
                routeOverlay = drivingRouteOverlay;
                // On the first success the camera fits the route, then zooms one level out from
                // zoomLevel: a span level of 15 gives zoom 14. Later results redraw the line
                // without moving the camera.
                if (!cameraMoved) {
                    drivingRouteOverlay.zoomToFit();
                    map.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel - 1));
                    cameraMoved = true;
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
    protected void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mapView.onResume();
        // Reloads the detail every time the screen returns to the foreground.
        loadOrderDetail();
    }

    /**
     * Runs on the main thread. Value 3 closes the screen; 4 reloads the order after reporting
     * arrival at the pickup point; 5 reports a completed order, reloads it and opens the rating
     * dialog; other values are ignored.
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
                loadOrderDetail();
                break;
            case 5:
                showToast("司机已到达收货点,订单完成");
                loadOrderDetail();
                showEvaluateDialog();
                break;
        }
    }
}
