/*
 * Runs a freight booking screen: a map that follows the user's location, sender and receiver forms
 * in a popup, a choice among server-supplied vehicle types with price quotes, and a hand-off to
 * CarConfirmActivity either at once or at a picked time. Start coordinates come from the app's
 * cached location, then from the camera target each time the map stops, and from a keyword search;
 * end coordinates come only from a keyword search. The search results return through
 * onActivityResult, which reopens the popup so the form can be finished. Price quotes need the end
 * coordinates, and car taps need loadCarInfo's asynchronous reply to have filled carList. The
 * fields carId, carType, mile, appointTime and the start and end coordinates link these steps, and
 * goToCarConfirm reads them all when it builds the hand-off bundle.
 */
package com.drarotra.passenger.actvitys.kuaiyun;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.drarotra.passenger.ChargeApp;
import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.drarotra.passenger.bean.TransCarInfoBean;
import com.drarotra.passenger.bean.TransMilepriceBean;
import com.drarotra.passenger.http.ApiClient2;
import com.drarotra.passenger.utils.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers this activity with ARouter under "/main/kuaiyun", so other code can open it by path
 * instead of by class.
 */
@Route(path = "/main/kuaiyun")
public class KuaiYunActivity extends BaseActivity implements AMap.OnMyLocationChangeListener, AMap.OnCameraChangeListener,
GeocodeSearch.OnGeocodeSearchListener, View.OnClickListener{

    /**
     * Display name of the sender point. Its text is also what the order buttons compare against
     * empty and the "发货人地址" placeholder.
     */
    private TextView senderPointView;
    private TextView senderPointInfoView;
    /**
     * Prompt shown until a sender is confirmed; confirming the popup hides it.
     */
    private TextView senderHintView;
    /**
     * Receiver counterparts of the three sender views above, with the same roles.
     */
    private TextView receiverPointView;
    private TextView receiverPointInfoView;
    private TextView receiverHintView;
    private LinearLayout backLayout;
    private LinearLayout senderLayout, receiverLayout;
    private LinearLayout mileLayout;
    private ImageView mileIcon;
    /**
     * Whether senderInfoLayout is visible marks whether a sender has been confirmed.
     * onCameraChangeFinish reads this to decide whether camera moves may still overwrite the start
     * coordinates.
     */
    private RelativeLayout senderInfoLayout, receiverInfoLayout;
    private TextView carName1, carName2, carName3;
    private TextView cityView;
    private MapView mapView;
    private AMap aMap;
    private MyLocationStyle locationStyle;
    /**
     * Last position from the location callback; null until the first fix arrives.
     */
    private LatLng myLatLng;
    /**
     * Makes the camera jump to the user only once, on the first fix whose latitude is nonzero, so
     * later fixes don't pull the map away from where the user dragged it.
     */
    private boolean hasMoveToLocation = false;
    private Button positionButton;
    private GeocodeSearch geocodeSearch;
    /**
     * addressType is "1" or "2" for whichever side last returned from the keyword search, and
     * showAddressPopup prefills the address only for that side. formatAddress holds the last
     * reverse-geocoded address text.
     */
    private String addressType = "1", formatAddress;
    /**
     * Camera target at the most recent stop; it is sent for reverse geocoding.
     */
    private LatLonPoint regeocodePoint;
    private String startName, startAddress;
    /**
     * Boxed Doubles, so null means "not known yet". goToCarConfirm unboxes them, so all four must
     * be set before it runs.
     */
    private Double startLatitude, startLongitude;
    /**
     * endLatitude stays null until the receiver search returns, and the null check on it gates
     * every price quote and the extra coordinates passed to TwoActivity.
     */
    private Double endLatitude, endLongitude;
    /**
     * 1 selects the sender popup and 2 the receiver popup; it is set by the row taps just before
     * showAddressPopup runs.
     */
    private int type = 0;
    private String endName, endAddress;
    /**
     * Values read from the popup's fields when the confirm icon is tapped, before validation.
     */
    private String popupName, popupPhone, popupDetail, popupAddress;
    private TimePickerView timePicker;
    private TextView senderNameView, senderPhoneView;
    private TextView receiverNameView, receiverPhoneView;
    /**
     * Null for an immediate order; for a scheduled order, the picked time formatted by TimeUtils.
     */
    private String appointTime;
    private TextView userCarButton, timeCarButton;
    private ImageView senderIcon, receiverIcon;
    /**
     * Exactly one indicator is made visible at a time, marking the selected car among the four
     * layouts.
     */
    private View carIndicator1, carIndicator2, carIndicator3, carIndicator4;
    private TextView loadView, sizeView, volumeView, moneyView;
    private RelativeLayout carLayout1, carLayout2, carLayout3, carLayout4;
    private ImageView carImage;
    private RelativeLayout detailLayout;
    /**
     * Id of the selected car, sent with quotes and to the confirm screen; it stays 0 until the car
     * list arrives.
     */
    private int carId;
    /**
     * Distance from the last accepted quote reply; null if no quote has succeeded.
     */
    private String mile;
    /**
     * Filled by loadCarInfo. Entries 0 to 3 correspond to car layouts 1 to 4.
     */
    private List<TransCarInfoBean.ListBean> carList = new ArrayList<>();
    /**
     * Index of the selected car as a string, "0" to "3". Quote replies compare against it so that
     * a late reply for another car is ignored, and it goes to OneActivity as "numb".
     */
    private String carType;

    /**
     * An alpha of 0 makes the accuracy circle's border fully transparent.
     */
    private final static int strokeColor = Color.argb(0, 3, 145, 255);// 精度圈边框颜色
    /**
     * An alpha of 10 out of 255 gives only a faint tint over the accuracy radius.
     */
    private final static int fillColor = Color.argb(10, 0, 0, 80);// 精度圈填充颜色


    /**
     * Supplies activity_kuaiyun, the layout whose views onCreate looks up by id.
     */
    @Override
    public void setLayout() {
        setContentView(R.layout.activity_kuaiyun);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw beneath the status bar.
        setTransparentStatusBar();

        senderNameView = findViewById(R.id.tv_start_name);
        senderPhoneView = findViewById(R.id.tv_start_phone);
        receiverNameView = findViewById(R.id.tv_end_name);
        receiverPhoneView = findViewById(R.id.tv_end_phone);

        senderPointView = findViewById(R.id.tv_1);
        senderPointInfoView = findViewById(R.id.tv_2);
        senderHintView = findViewById(R.id.tv_3);
        receiverPointView = findViewById(R.id.tv_4);
        receiverPointInfoView = findViewById(R.id.tv_5);
        receiverHintView = findViewById(R.id.tv_6);

        userCarButton = findViewById(R.id.tv_user_car);
        userCarButton.setOnClickListener(this);
        timeCarButton = findViewById(R.id.tv_time_car);
        timeCarButton.setOnClickListener(this);

        senderInfoLayout = findViewById(R.id.rl_start);
        receiverInfoLayout = findViewById(R.id.rl_end);

        senderIcon = findViewById(R.id.iv_fhr);
        senderIcon.setOnClickListener(this);
        receiverIcon = findViewById(R.id.iv_shr);
        receiverIcon.setOnClickListener(this);

        carName1 = findViewById(R.id.tv_car_1);
        carName2 = findViewById(R.id.tv_car_2);
        carName3 = findViewById(R.id.tv_car_3);

        positionButton = findViewById(R.id.btn_positioning);
        // Recenters the map on the user at zoom 18 without touching hasMoveToLocation.
        positionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // myLatLng stays null until the first location callback, so this button does
                // nothing until a fix has arrived.
                if (myLatLng != null) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng,18));
                }
            }
        });

        senderLayout = findViewById(R.id.ll_f);
        senderLayout.setOnClickListener(this);
        receiverLayout = findViewById(R.id.ll_s);
        receiverLayout.setOnClickListener(this);

        cityView = findViewById(R.id.tv_city);
        // This must be set before loadCarInfo, which reads the city back from this view's text.
        cityView.setText(ChargeApp.currentCity);

        // 返回按钮
        backLayout = findViewById(R.id.ll_back);
        backLayout.setOnClickListener(this);

        // 地图控件
        mapView = findViewById(R.id.map);
        // The MapView gets its onCreate with the saved state before setupMap asks it for the map.
        mapView.onCreate(savedInstanceState);
        setupMap();

        // 车型选择
        carLayout1 = findViewById(R.id.rl_car_1);
        carLayout1.setOnClickListener(this);
        carLayout2 = findViewById(R.id.rl_car_2);
        carLayout2.setOnClickListener(this);
        carLayout3 = findViewById(R.id.rl_car_3);
        carLayout3.setOnClickListener(this);
        carLayout4 = findViewById(R.id.rl_car_4);
        carLayout4.setOnClickListener(this);

        carIndicator1 = findViewById(R.id.v_car_1);
        carIndicator2 = findViewById(R.id.v_car_2);
        carIndicator3 = findViewById(R.id.v_car_3);
        carIndicator4 = findViewById(R.id.v_car_4);
        carImage = findViewById(R.id.iv_car);
        loadView = findViewById(R.id.tv_z);
        sizeView = findViewById(R.id.tv_l);
        volumeView = findViewById(R.id.tv_r);
        moneyView = findViewById(R.id.tv_money);
        // The request runs asynchronously. Until onSuccess fills carList, tapping a car layout
        // does nothing.
        loadCarInfo();

        detailLayout = findViewById(R.id.rl_xq);
        detailLayout.setOnClickListener(this);

        mileLayout = findViewById(R.id.ll_1);
        mileLayout.setOnClickListener(this);
        mileIcon = findViewById(R.id.iv_mx);
        mileIcon.setOnClickListener(this);

        // Runs last, after the sender views it writes into have been looked up.
        applyCachedLocation();
    }

    /**
     * MapView needs the host's lifecycle events forwarded to it; these three overrides pass on
     * resume, pause and destroy.
     */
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
    protected void onDestroy() {
        // The map is destroyed before the activity's own teardown.
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Prefills the start point from the location the app has cached. If there is none, the start
     * fields stay null until the map stops moving or a sender search returns.
     */
    private void applyCachedLocation() {
        AMapLocation cachedLocation = ChargeApp.getInstance().currentLocation;
        if (cachedLocation != null) {
            startName = cachedLocation.getPoiName();
            startAddress = cachedLocation.getAddress();
            startLatitude = cachedLocation.getLatitude();
            startLongitude = cachedLocation.getLongitude();
            senderPointView.setText(startName);
            senderPointInfoView.setText(startAddress);
        }
    }

    /**
     * aMap is fetched only once; setupLocationStyle then also creates the geocoder and registers
     * the camera listener that later callbacks rely on.
     */
    private void setupMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        setupLocationStyle();
        aMap.setOnMyLocationChangeListener(this);
    }

    /**
     * Builds a new popup on every call. The type field picks the sender or receiver variant. While
     * the popup is shown, the window is dimmed to alpha 0.4, and the dismiss listener restores
     * 1.0.
     */
    private void showAddressPopup() {
        // 弹出精细地址选择
        PopupWindow popWindow = new PopupWindow();
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_kuaiyun_sf, null, false);
        popWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setContentView(contentView);
        // Focusable lets the EditTexts take keyboard input, and taps outside don't close the
        // popup.
        popWindow.setOutsideTouchable(false);
        popWindow.setFocusable(true);
        popWindow.showAtLocation((View) findViewById(R.id.map), Gravity.CENTER, 0, 0);
        // The same window attributes are changed back in onDismiss, so every way of closing the
        // popup undoes the dimming.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);

        ImageView closeView = contentView.findViewById(R.id.iv_kuaiyun_d);
        TextView titleView = contentView.findViewById(R.id.tv_title);
        ImageView iconView = contentView.findViewById(R.id.iv_kuaiyun_start);
        TextView addressView = contentView.findViewById(R.id.tv_address);
        RelativeLayout addressLayout = contentView.findViewById(R.id.rl_address);
        EditText detailView = contentView.findViewById(R.id.et_hose_address);
        EditText phoneView = contentView.findViewById(R.id.et_phone);
        EditText nameView = contentView.findViewById(R.id.et_name);
        ImageView fixView = contentView.findViewById(R.id.iv_fix);
        if (type == 1) {// 发货人
            titleView.setText("发货人信息");
            iconView.setImageResource(R.mipmap.kuaiyun_start);
            addressView.setText("发货地址");
            // Tapping the address row opens the keyword search with request code 1 and closes the
            // popup. onActivityResult reopens it with the chosen place.
            addressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent startIntent = new Intent(KuaiYunActivity.this, PoiKeywordSearchsActivity.class);
                    startIntent.putExtra("title","发货人信息");
                    startActivityForResult(startIntent, 1);
                    popWindow.dismiss();
                }
            });
            // The address is prefilled only when the last search returned a sender place.
            // Otherwise the "发货地址" placeholder stays, and validation rejects it.
            if (addressType.equals("1")) {
                addressView.setText(startName);
            }
            fixView.setImageResource(R.mipmap.kuaiyun_f_start);
            fixView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupAddress = addressView.getText().toString();
                    popupDetail = detailView.getText().toString();
                    popupPhone = phoneView.getText().toString();
                    popupName = nameView.getText().toString();
                    // Checks run in the order address, phone, name. The first failure shows a
                    // message and leaves the popup open, so nothing is applied until all three
                    // pass.
                    if (popupAddress.equals("") || popupAddress.equals("发货地址")) {
                        showMessage("请输入发货地址");
                    } else {
                        // The phone must pass AppUtils.isPhoneNumber and must also not be the
                        // placeholder text.
                        if (!AppUtils.isPhoneNumber(popupPhone) || popupPhone.equals("发货人手机号码")) {
                            showMessage("请输入正确手机号");
                        } else {
                            if (popupName.equals("") || popupName.equals("发货人姓名")) {
                                showMessage("请输入发货人姓名");
                            } else {
                                senderPointView.setText(popupAddress);
                                // An empty detail field falls back to startAddress, the address
                                // from the cache or the last search.
                                if (popupDetail.equals("")) {
                                    senderPointInfoView.setText(startAddress);
                                } else {
                                    senderPointInfoView.setText(popupDetail);
                                }
                                // Once the info layout is visible, the sender counts as confirmed,
                                // and later camera moves no longer change the start coordinates.
                                senderHintView.setVisibility(View.GONE);
                                senderInfoLayout.setVisibility(View.VISIBLE);
                                senderNameView.setText(popupName);
                                senderPhoneView.setText(popupPhone);
                                popWindow.dismiss();
                            }
                        }
                    }
                }
            });
        } else if (type == 2) {// 收货人
            titleView.setText("收货人信息");
            iconView.setImageResource(R.mipmap.kuaiyun_end);
            addressView.setText("收货地址");
            // The receiver variant replaces the phone and name hints and validates against the
            // receiver placeholders below.
            phoneView.setHint("收货人手机号码");
            nameView.setHint("收货人姓名");
            addressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent startIntent = new Intent(KuaiYunActivity.this, PoiKeywordSearchsActivity.class);
                    startIntent.putExtra("title","收货人信息");
                    startActivityForResult(startIntent, 2);
                    popWindow.dismiss();
                }
            });
            // As on the sender side, the address is prefilled only if the last search returned a
            // receiver place.
            if (addressType.equals("2")) {
                addressView.setText(endName);
            }
            fixView.setImageResource(R.mipmap.kuaiyun_s_end);
            fixView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupAddress = addressView.getText().toString();
                    popupDetail = detailView.getText().toString();
                    popupPhone = phoneView.getText().toString();
                    popupName = nameView.getText().toString();
                    if (popupAddress.equals("") || popupAddress.equals("收货地址")) {
                        showMessage("请输入收货地址");
                    } else {
                        if (!AppUtils.isPhoneNumber(popupPhone) || popupPhone.equals("收货人手机号码")) {
                            showMessage("请输入正确手机号");
                        } else {
                            if (popupName.equals("") || popupName.equals("收货人姓名")) {
                                showMessage("请输入收货人姓名");
                            } else {
                                receiverPointView.setText(popupAddress);
                                if (popupDetail.equals("")) {
                                    receiverPointInfoView.setText(endAddress);
                                } else {
                                    receiverPointInfoView.setText(popupDetail);
                                }
                                receiverHintView.setVisibility(View.GONE);
                                receiverInfoLayout.setVisibility(View.VISIBLE);
                                receiverNameView.setText(popupName);
                                receiverPhoneView.setText(popupPhone);
                                popWindow.dismiss();
                                // A quote is requested only when the end coordinates exist, and it
                                // uses the currently selected carId.
                                if (endLatitude != null) {
                                    Map<String, String> params = new HashMap<>();
                                    // The coordinates go as "longitude,latitude". For example, a
                                    // start at latitude 39.9 and longitude 116.4 is sent as
                                    // "116.4,39.9".
                                    params.put("origin", String.valueOf(startLongitude) + "," + String.valueOf(startLatitude));
                                    params.put("destination", String.valueOf(endLongitude) + "," + String.valueOf(endLatitude));
                                    params.put("id",String.valueOf(carId));
                                    ApiClient2.request("/user/trans/milePrice", params, TransMilepriceBean.class,
                                            new ApiClient2.ApiClientCallback<TransMilepriceBean>(KuaiYunActivity.this) {
                                        @Override
                                        public void onFinish() {

                                        }

                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess(TransMilepriceBean res) {
                                            // Status 1 means success. The returned sum replaces
                                            // the shown price, and the mile value is kept for
                                            // goToCarConfirm.
                                            if (res.getStatus() == 1) {
                                                moneyView.setText(res.getData().getSum());
                                                mile = res.getData().getMile();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            });
        }
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        // Runs on every dismissal, including the ones from the confirm icon and the address row,
        // and brings the window back to full opacity.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
    }

    private void setTransparentStatusBar() {
        Window window = getWindow();
        // Clearing the translucent flag and letting the window draw the system bar background,
        // then setting the root child not to fit system windows, lets the content extend under the
        // status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        ViewGroup mContentView = findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
        }
    }

    /**
     * 设置定位的小蓝点
     */
    private void setupLocationStyle() {
        // The geocoder and the camera listener are set up here, not in onCreate, so they exist
        // before the first camera stop calls searchAddress.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        aMap.setOnCameraChangeListener(this);
        locationStyle = new MyLocationStyle();
        // 自定义系统定位小蓝点
        locationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.home_location));
        // 自定义精度圈边框颜色
        locationStyle.strokeColor(strokeColor);
        // 自定义精度圈边框宽度
        locationStyle.strokeWidth(5);
        // 设置定位的时间间隔
        locationStyle.interval(2000);
        // 自定义精度范围的圆形填充颜色
        locationStyle.radiusFillColor(fillColor);
        aMap.setMyLocationStyle(locationStyle.myLocationType(5));
        aMap.setMyLocationStyle(locationStyle);
        // The map's built-in zoom and locate buttons are hidden; positionButton does the
        // recentering instead.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        // Once this is on, the map starts calling onMyLocationChange.
        aMap.setMyLocationEnabled(true);
    }

    /**
     * Collects the shown sender and receiver texts, the price and the stored fields into one
     * Bundle for CarConfirmActivity. The point names come from startName and endName, which are
     * set from the cache or the searches, not from the popup's address text.
     */
    private void goToCarConfirm() {
        String senderName = senderNameView.getText().toString();
        String receiverName = receiverNameView.getText().toString();
        String senderPhone = senderPhoneView.getText().toString();
        String receiverPhone = receiverPhoneView.getText().toString();
        String senderPointInfo = senderPointInfoView.getText().toString();
        String receiverPointInfo = receiverPointInfoView.getText().toString();
        String money = moneyView.getText().toString();
        Intent mIntent = new Intent(KuaiYunActivity.this, CarConfirmActivity.class);
        Bundle b = new Bundle();

        b.putString("send_point", startName);
        b.putString("receive_point", endName);
        // putDouble unboxes these Double fields, so the start and end coordinates must already be
        // set when this runs.
        b.putDouble("startLat", startLatitude);
        b.putDouble("startLon", startLongitude);
        b.putDouble("endLat", endLatitude);
        b.putDouble("endLon", endLongitude);
        b.putString("sender",senderName);
        b.putString("receiver",receiverName);
        b.putString("sender_mobile",senderPhone);
        b.putString("receiver_mobile",receiverPhone);
        b.putString("send_point_info",senderPointInfo);
        b.putString("receive_point_info",receiverPointInfo);
        // Null when no quote has succeeded, for example when no car was tapped after the receiver
        // was set and the popup's quote reply has not arrived.
        b.putString("mile",mile);
        b.putString("carId",String.valueOf(carId));
        b.putString("money",money);
        // Null for "use car now"; set from the time picker for a scheduled order.
        b.putString("appoint_at",appointTime);
        mIntent.putExtras(b);
        startActivity(mIntent);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens OneActivity with the selected car's index string, which is null before the car
            // list loads.
            case R.id.rl_xq:
                Intent pIntent = new Intent(KuaiYunActivity.this, OneActivity.class);
                Bundle b = new Bundle();
                b.putString("numb",carType);
                pIntent.putExtras(b);
                startActivity(pIntent);
                break;
            case R.id.iv_mx:
            case R.id.ll_1:
                // With a known destination, both endpoints go along with the car id. Otherwise
                // only the car id is sent.
                if (endLatitude != null) {
                    Intent aIntent = new Intent(KuaiYunActivity.this, TwoActivity.class);
                    Bundle a = new Bundle();
                    a.putString("carId", String.valueOf(carId));
                    a.putDouble("startLat", startLatitude);
                    a.putDouble("startLon", startLongitude);
                    a.putDouble("endLat", endLatitude);
                    a.putDouble("endLon", endLongitude);
                    aIntent.putExtras(a);
                    startActivity(aIntent);
                } else {
                    Intent mIntent = new Intent(KuaiYunActivity.this, TwoActivity.class);
                    Bundle a = new Bundle();
                    a.putString("carId", String.valueOf(carId));
                    mIntent.putExtras(a);
                    startActivity(mIntent);
                }
                break;
            case R.id.ll_back:
                KuaiYunActivity.this.finish();
                break;
            // The four car cases differ only in the list index. Each one does nothing unless
            // carList holds at least index+1 entries. Each shows that car's starting cost first,
            // then re-quotes the price if the destination is known.
            case R.id.rl_car_1:
                if (carList.size() <= 0) {
                    break;
                }
                carIndicator1.setVisibility(View.VISIBLE);
                carIndicator2.setVisibility(View.INVISIBLE);
                carIndicator3.setVisibility(View.INVISIBLE);
                carIndicator4.setVisibility(View.INVISIBLE);
                loadView.setText("载重：" + carList.get(0).getLoad());
                sizeView.setText("长宽高：" + carList.get(0).getSize());
                volumeView.setText("容积：" + carList.get(0).getVolume());
                moneyView.setText(carList.get(0).getStart_mileage_cost());
                carId = carList.get(0).getId();
                Glide.with(this).load(carList.get(0).getPic()).into(carImage);
                // carType is set before the request goes out, so the reply check below compares
                // against the car that is selected when the reply arrives.
                carType = "0";
                // The reply is asynchronous, so it is applied only while its car is still the
                // selected one.
                if (endLatitude != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("origin", String.valueOf(startLongitude) + "," + String.valueOf(startLatitude));
                    params.put("destination", String.valueOf(endLongitude) + "," + String.valueOf(endLatitude));
                    params.put("id",String.valueOf(carList.get(0).getId()));
                    ApiClient2.request("/user/trans/milePrice", params, TransMilepriceBean.class,
                            new ApiClient2.ApiClientCallback<TransMilepriceBean>(this) {
                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(TransMilepriceBean res) {
                            // For example, if car 1 and then car 2 are tapped quickly, carType is
                            // "1" when car 1's reply arrives, so that reply is dropped and only
                            // car 2's price shows.
                            if (res.getStatus() == 1 && "0".equals(carType)) {
                                moneyView.setText(res.getData().getSum());
                                mile = res.getData().getMile();
                            }
                        }
                    });
                }
                break;
            case R.id.rl_car_2:
                if (carList.size() <= 1) {
                    break;
                }
                carIndicator1.setVisibility(View.INVISIBLE);
                carIndicator2.setVisibility(View.VISIBLE);
                carIndicator3.setVisibility(View.INVISIBLE);
                carIndicator4.setVisibility(View.INVISIBLE);
                loadView.setText("载重：" + carList.get(1).getLoad());
                sizeView.setText("长宽高：" + carList.get(1).getSize());
                volumeView.setText("容积：" + carList.get(1).getVolume());
                moneyView.setText(carList.get(1).getStart_mileage_cost());
                carId = carList.get(1).getId();
                Glide.with(this).load(carList.get(1).getPic()).into(carImage);
                carType = "1";
                if (endLatitude != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("origin", String.valueOf(startLongitude) + "," + String.valueOf(startLatitude));
                    params.put("destination", String.valueOf(endLongitude) + "," + String.valueOf(endLatitude));
                    params.put("id",String.valueOf(carList.get(1).getId()));
                    ApiClient2.request("/user/trans/milePrice", params, TransMilepriceBean.class,
                            new ApiClient2.ApiClientCallback<TransMilepriceBean>(this) {
                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(TransMilepriceBean res) {
                            // Same stale-reply check as car 1, keyed to "1".
                            if (res.getStatus() == 1 && "1".equals(carType)) {
                                moneyView.setText(res.getData().getSum());
                                mile = res.getData().getMile();
                            }
                        }
                    });
                }
                break;
            case R.id.rl_car_3:
                if (carList.size() <= 2) {
                    break;
                }
                carIndicator1.setVisibility(View.INVISIBLE);
                carIndicator2.setVisibility(View.INVISIBLE);
                carIndicator3.setVisibility(View.VISIBLE);
                carIndicator4.setVisibility(View.INVISIBLE);
                loadView.setText("载重：" + carList.get(2).getLoad());
                sizeView.setText("长宽高：" + carList.get(2).getSize());
                volumeView.setText("容积：" + carList.get(2).getVolume());
                moneyView.setText(carList.get(2).getStart_mileage_cost());
                carId = carList.get(2).getId();
                Glide.with(this).load(carList.get(2).getPic()).into(carImage);
                carType = "2";
                if (endLatitude != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("origin", String.valueOf(startLongitude) + "," + String.valueOf(startLatitude));
                    params.put("destination", String.valueOf(endLongitude) + "," + String.valueOf(endLatitude));
                    params.put("id",String.valueOf(carList.get(2).getId()));
                    ApiClient2.request("/user/trans/milePrice", params, TransMilepriceBean.class,
                            new ApiClient2.ApiClientCallback<TransMilepriceBean>(this) {
                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(TransMilepriceBean res) {
                            // Same stale-reply check, keyed to "2".
                            if (res.getStatus() == 1 && "2".equals(carType)) {
                                moneyView.setText(res.getData().getSum());
                                mile = res.getData().getMile();
                            }
                        }
                    });
                }
                break;
            case R.id.rl_car_4:
                if (carList.size() <= 3) {
                    break;
                }
                carIndicator1.setVisibility(View.INVISIBLE);
                carIndicator2.setVisibility(View.INVISIBLE);
                carIndicator3.setVisibility(View.INVISIBLE);
                carIndicator4.setVisibility(View.VISIBLE);
                loadView.setText("载重：" + carList.get(3).getLoad());
                sizeView.setText("长宽高：" + carList.get(3).getSize());
                volumeView.setText("容积：" + carList.get(3).getVolume());
                moneyView.setText(carList.get(3).getStart_mileage_cost());
                carId = carList.get(3).getId();
                Glide.with(this).load(carList.get(3).getPic()).into(carImage);
                carType = "3";
                if (endLatitude != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("origin", String.valueOf(startLongitude) + "," + String.valueOf(startLatitude));
                    params.put("destination", String.valueOf(endLongitude) + "," + String.valueOf(endLatitude));
                    params.put("id",String.valueOf(carList.get(3).getId()));
                    ApiClient2.request("/user/trans/milePrice", params, TransMilepriceBean.class,
                            new ApiClient2.ApiClientCallback<TransMilepriceBean>(this) {
                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(TransMilepriceBean res) {
                            // Same stale-reply check, keyed to "3".
                            if (res.getStatus() == 1 && "3".equals(carType)) {
                                moneyView.setText(res.getData().getSum());
                                mile = res.getData().getMile();
                            }
                        }
                    });
                }
                break;
            case R.id.ll_f:
            case R.id.iv_fhr:
                // type must be set before showAddressPopup, which branches on it.
                type = 1;
                showAddressPopup();
                break;
            case R.id.ll_s:
            case R.id.iv_shr:
                // 收货人地址
                type = 2;
                showAddressPopup();
                break;
            case R.id.tv_time_car:
                // Both points must be filled before a time can be picked. Each check compares the
                // shown point text with empty and with its placeholder.
                if (senderPointView.getText().toString().equals("") || senderPointView.getText().toString().equals("发货人地址")) {
                    showMessage("请输入发货人信息");
                } else {
                    if (receiverPointView.getText().toString().equals("") || receiverPointView.getText().toString().equals("收货人地址")) {
                        showMessage("请输入收货人信息");
                    } else {
                        Calendar selectedCalendar = Calendar.getInstance();
                        Calendar minDate = Calendar.getInstance();
                        // The earliest selectable time is now; no upper bound is set, so only
                        // times from the present on can be picked.
                        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                // The chosen time is stored before goToCarConfirm runs, so the
                                // confirm screen gets it as appoint_at. The "use car" button
                                // clears it.
                                appointTime = TimeUtils.date2String(date);
                                goToCarConfirm();
                            }
                        }).setType(new boolean[]{true, true, true, true, true, false})
                                .setCancelText("取消").setSubmitText("确认").setTitleSize(20).setTitleText("请选择时间")
                                .setOutSideCancelable(false).isCyclic(true).setRangDate(minDate, null).isCenterLabel(false).build();
                        timePicker.show();
                    }
                }
                break;
            case R.id.tv_user_car:
                if (senderPointView.getText().toString().equals("") || senderPointView.getText().toString().equals("发货人地址")) {
                    showMessage("请输入发货人信息");
                } else {
                    if (receiverPointView.getText().toString().equals("") || receiverPointView.getText().toString().equals("收货人地址")) {
                        showMessage("请输入收货人信息");
                    } else {
                        // Clears any time picked earlier, so an immediate order never carries an
                        // old appoint_at.
                        appointTime = null;
                        goToCarConfirm();
                    }
                }
                break;
        }
    }

    /**
     * Request code 1 is the sender search and 2 the receiver search. A missing coordinate extra
     * reads as 0. type still holds the value it had when the popup opened, so the reopened popup
     * is the same variant and is prefilled through addressType.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if(resultCode==RESULT_OK && data!=null){
                String address = "";
                startLatitude = data.getDoubleExtra("startLat", 0);
                startLongitude = data.getDoubleExtra("startLon", 0);
                startAddress = data.getStringExtra("start_address");
                startName = data.getStringExtra("start_name");
                // Moving the camera will later fire onCameraChangeFinish, which writes the camera
                // target back into the start fields while no sender is confirmed.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(startLatitude, startLongitude), 18));
                address += startAddress;
                String locationLatLng = startLongitude + "," + startLatitude;
                // addressType must be set before showAddressPopup, which reads it to decide the
                // prefill.
                addressType = "1";
                showAddressPopup();
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK && data != null) {
                String address = "";
                // After this, endLatitude is non-null, which enables price quotes and the full
                // TwoActivity extras.
                endLatitude = data.getDoubleExtra("endLat", 0);
                endLongitude = data.getDoubleExtra("endLon", 0);
                endAddress = data.getStringExtra("end_address");
                endName = data.getStringExtra("end_name");
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(startLatitude, startLongitude), 18));
                address += endAddress;
                String locationLatlon = endLongitude + "," + endLatitude;
                addressType = "2";
                showAddressPopup();
            }
        }
    }

    /**
     * myLatLng is updated on every fix, but the camera moves only once. A fix with latitude 0.0 is
     * not used for that first move.
     */
    @Override
    public void onMyLocationChange(Location location) {
        // 定位回调监听
        if(location != null) {

            LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
            myLatLng = latlng;
            if(!hasMoveToLocation && latlng.latitude != 0.0) {
                hasMoveToLocation = true;
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 18));
            }
            location.getExtras();
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // 地图移动过程中回调函数

    }

    /**
     * The camera target becomes the start point every time the map stops moving, until a sender is
     * confirmed in the form; from then on the start stays at the sender's address.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The camera target is reverse-geocoded on every stop, whether or not it changes the start
        // point.
        regeocodePoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        if (senderInfoLayout.getVisibility() != View.VISIBLE) {
            startLatitude = cameraPosition.target.latitude;
            startLongitude = cameraPosition.target.longitude;
        }

        searchAddress(regeocodePoint);
    }

    public void searchAddress(LatLonPoint point) {
        // Asks for the address within 100 meters of the point in AMap coordinates. The result
        // arrives in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(point, 100, GeocodeSearch.AMAP);
        // 把地址发起Geocoding逆地理编码异步查询
        geocodeSearch.getFromLocationAsyn(query);
    }


    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
        // 1000 is AMap's success code; any other code leaves formatAddress unchanged.
        if(code == 1000) {
            if(regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress(); // 逆转地里编码不是每次都可以得到对应地址
                // Takes the text after the first "市". For example, "北京市朝阳区" gives "朝阳区". With no
                // "市", indexOf returns -1, so the substring starts at 0 and is the whole address.
                int start = formatAddress.indexOf("市");
                int end = formatAddress.length();
                String city = formatAddress.substring(start + 1, end);
            }
        }
    }

    /**
     * 加载车辆信息
     */
    private void loadCarInfo() {
        // The car list is requested for the city text shown at creation, which comes from
        // ChargeApp.currentCity.
        String city = cityView.getText().toString();
        // Sends the city to the car-info endpoint; the reply arrives asynchronously in onSuccess.
        Map<String, String> params = new HashMap<>();
        params.put("city",city);
        ApiClient2.request("/user/trans/transCarInfo", params, TransCarInfoBean.class,
                new ApiClient2.ApiClientCallback<TransCarInfoBean>(this) {

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(TransCarInfoBean res) {
                        // The list is emptied before the status check, so a failed reply leaves
                        // carList empty. After that, the car taps do nothing.
                        carList.clear();
                        // The first indicator is shown even when the status is not 1.
                        carIndicator1.setVisibility(View.VISIBLE);
                        // On status 1, the reply's list replaces carList, and the first car
                        // becomes the selection: its starting cost, specs, picture and id are
                        // shown, and carType is set to "0". Its name and the next two fill the
                        // first three name labels.
                        if (res.getStatus() == 1) {
                            carList.addAll(res.getList());
                            moneyView.setText(carList.get(0).getStart_mileage_cost());
                            carName1.setText(carList.get(0).getName());
                            carName2.setText(carList.get(1).getName());
                            carName3.setText(carList.get(2).getName());
                            for (int i = 0; i < carList.size(); i++) {
                                loadView.setText("载重：" + carList.get(0).getLoad());
                                sizeView.setText("长宽高：" + carList.get(0).getSize());
                                volumeView.setText("容积：" + carList.get(0).getVolume());
                                Glide.with(KuaiYunActivity.this).load(carList.get(0).getPic()).into(carImage);
                                carId = carList.get(0).getId();
                                carType = "0";
                            }
                        }
                    }
                });
    }

}
