/*
 * Runs the passenger's taxi home screen. An AMap map's centre marks the pickup point, a city label
 * is filled by a single AMap location fix, and buttons lead to address search, QR scanning, wallet
 * screens and a dial dialog. Panning the map fires onCameraChange and then onCameraChangeFinish,
 * which reverse-geocodes the new centre through GeocodeSearch and writes the street part into the
 * pickup label. ProgressTask subclasses talk to the server: a recent-order lookup and a version
 * check start in onCreate, and a scan check and an open-city check start on clicks. Shared fields
 * (startLat, startLon, startFlag, formatAddress, startAddress, searchMode) pass state between the
 * map callbacks, onActivityResult and the open-city task that launches the next screen.
 */
package com.drarotra.passenger.actvitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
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
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.ChargeApp;
import com.drarotra.passenger.R;
import com.drarotra.passenger.account.AccountManager;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.model.EmptyHolder;
import com.drarotra.passenger.ui.CustomDialog;
import com.drarotra.passenger.ui.ProgressTask;
import com.drarotra.passenger.util.DeviceUtils;
import com.drarotra.passenger.zxing.activity.QrCodeActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers the activity with ARouter under this path, so other screens can open it by route
 * rather than by class.
 */
@Route(path = "/main/Taxi")
public class TaxiActivity extends BaseActivity implements AMapLocationListener,AMap.OnMyLocationChangeListener,AMap.OnCameraChangeListener,GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Alpha 0 makes the outline of the accuracy circle fully transparent, so only the faint fill
     * below is visible.
     */
    private static final int strokeColor = Color.argb(0, 3, 145, 255);// 定位精度范围圆圈颜色
    /**
     * An alpha of 10 out of 255 keeps the accuracy fill almost see-through over the map tiles.
     */
    private static final int fillColor = Color.argb(10, 0, 0, 80);// 定位精度范围圆圈填充颜色
    /**
     * These fields hold the most recent task of each kind. Starting a new one replaces the
     * reference.
     */
    private TaxiActivity.VersionCheckTask versionTask2;
    private TaxiActivity.ScanCheckTask scanTask;
    private TaxiActivity.RecentOrderTask recentOrderTask;
    private TaxiActivity.OpenCitiesTask openCitiesTask;
    /**
     * Lowest app version code the server still accepts. VersionCheckTask fills it, and an
     * installed code below it gets the non-cancellable update dialog.
     */
    private int minVersion2 = 0;


    /**
     * City label. setLayout seeds it from ChargeApp.currentCity and onLocationChanged overwrites
     * it. OpenCitiesTask compares its exact text with the server's open-city list, so whatever it
     * shows decides whether address search opens.
     */
    TextView cityText;

    /**
     * These three labels are looked up again from each newly built update dialog in
     * showUpdateDialog2.
     */
    TextView newVersionText;

    TextView currentVersionText;

    TextView updateContentText;

    /**
     * Bound in onCreate. Its own lifecycle methods are called from the matching activity callbacks
     * further down.
     */
    MapView mapView;
    /**
     * Taken from mapView the first time initMap runs and reused after that.
     */
    private AMap aMap;
    /**
     * Pickup label. It shows a placeholder while the camera moves and the geocoded street once the
     * camera stops. OpenCitiesTask refuses a destination search while the placeholder is still
     * there.
     */
    TextView startNameText;
    TextView endNameText;
    Button positioningButton;
    Button policeButton;
    /**
     * Client for the one-shot city fix. startLocation destroys any earlier client before creating
     * a new one, and onDestroy releases the last one.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Pickup address returned by the search screen. It is sent on only when startFlag is not "1".
     */
    String startAddress;
    /**
     * Full reverse-geocoded address of the map centre. It is sent as the pickup address while
     * startFlag is "1".
     */
    String formatAddress;
    /**
     * "1" means the pickup comes from the map centre. Any other value, as returned by the search
     * screen, selects startAddress instead.
     */
    String startFlag = "1";
    /**
     * Latest blue-dot position. The positioning button recentres on it and does nothing while it
     * is still null.
     */
    private LatLng currentLatLng;
    /**
     * Becomes true after the first usable blue-dot fix. Later fixes then no longer move the camera
     * away from where the user has panned.
     */
    private boolean located = false;
    private GeocodeSearch geocodeSearch;
    private MyLocationStyle locationStyle;
    /**
     * 开始点坐标
     */
    Double startLat, startLon;
    /**
     * Map centre at the end of the last camera move, used as the reverse-geocoding query point.
     */
    LatLonPoint centerPoint;

    /**
     * Page opened by the update-now button, taken from the version check response.
     */
    private String downloadUrl3;
    /**
     * Installed version code, read in onCreate. VersionCheckTask's onPostExecute runs on the main
     * thread after onCreate returns, so this value is set before the comparison uses it.
     */
    private int currentVersion;
    private int latestVersion;
    private String updateTitle;
    CustomDialog updateDialog;
    /**
     * Wallet balance reported by the scan check. It is written just before showBalanceDialog reads
     * it.
     */
    double balance;
    /**
     * 1 opens search for the pickup, 0 for the destination. A label click sets it just before
     * OpenCitiesTask starts, and the task reads it when its result arrives.
     */
    int searchMode = 1;

    /**
     * Sets the layout and shows the last known city before any new fix arrives. The views onCreate
     * looks up come from this layout.
     */
    @Override
    public void setLayout() {
        setContentView(R.layout.activity_taxi);
        cityText = (TextView) findViewById(R.id.tv_city);
        cityText.setText(ChargeApp.currentCity);
        checkPermissions();
        checkGpsEnabled();
    }

    /**
     * Checks only the GPS provider. If GPS is off, a dialog that can't be dismissed by tapping
     * outside offers the location settings or quits; if it is on, the city lookup starts.
     * onRestart calls this again, so coming back from settings with GPS turned on starts the
     * lookup then.
     */
    private void checkGpsEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isGpsOpen) {
            final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();
            // The layout is inflated into the dialog before show() and set again as the window
            // content after it. The two buttons are then found in that window content.
            dialog.setView(LayoutInflater.from(this).inflate(R.layout.alert_dialog,null));
            dialog.show();
            dialog.getWindow().setContentView(R.layout.alert_dialog);
            dialog.setCanceledOnTouchOutside(false);
            TextView buttonConfirm = (TextView) dialog.findViewById(R.id.tx_ok);
            TextView buttonCancel = (TextView) dialog.findViewById(R.id.tx_cancel);
            buttonConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Request code 0 reaches onActivityResult's default branch and is ignored
                    // there. The GPS re-check happens in onRestart instead.
                    startActivityForResult(gpsIntent, 0);
                    dialog.dismiss();
                }
            });
            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancelling kills the whole process, so this screen can't be used with GPS
                    // switched off.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
            });

        } else {
            startLocation();
        }
    }

    /**
     * Only the update-now button is wired. It opens downloadUrl3 with whichever app handles a view
     * intent and leaves the dialog open.
     */
    View.OnClickListener updateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.dialog_hxb_update_btn_update_now:
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl3));
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Both branches build the same 430 by 300 dialog from the same layout. forceUpdate changes
     * only whether the dialog can be cancelled. The labels are filled from fields VersionCheckTask
     * has just assigned, so this must run after those assignments.
     */
    private void showUpdateDialog2(boolean forceUpdate) {
        if(!forceUpdate) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setThemeResId(R.style.Dialog);
            builder.setCancelable(false);
            builder.setHeight(300);
            builder.setWidth(430);
            builder.setContentView2(R.layout.dialog_hxb_update);
            builder.setViewClickListener(R.id.dialog_hxb_update_btn_update_now, updateClickListener);

            updateDialog = builder.build();
            updateDialog.setCancelable(true);
            updateDialog.show();
        }
        if (forceUpdate) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setThemeResId(R.style.Dialog);
            builder.setCancelable(false);
            builder.setHeight(300);
            builder.setWidth(430);
            builder.setContentView2(R.layout.dialog_hxb_update);
            builder.setViewClickListener(R.id.dialog_hxb_update_btn_update_now, updateClickListener);

            updateDialog = builder.build();
            updateDialog.setCancelable(false);
            updateDialog.show();
        }
        newVersionText = (TextView) updateDialog.findViewById(R.id.dialog_hxb_update_TV_new_version);
        currentVersionText = (TextView) updateDialog.findViewById(R.id.dialog_hxb_update_TV_new_version_size);
        updateContentText = (TextView) updateDialog.findViewById(R.id.dialog_hxb_update_TV_update_content);
        // Shows raw integer version codes, for example 12 for the latest and 10 for the installed
        // build.
        newVersionText.setText("最新版本：" + latestVersion);
        currentVersionText.setText("当前版本：    " + currentVersion);
        updateContentText.setText(updateTitle);
    }
    /**
     * Reuses the existing map object, then sets up the location layer, geocoder and camera
     * listener through setupLocationStyle. onCreate calls it right after mapView.onCreate.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        setupLocationStyle();
        // Blue-dot fixes from the map's own location layer arrive in onMyLocationChange. This is
        // separate from the AMapLocationClient used for the city.
        aMap.setOnMyLocationChangeListener(this);
    }
    /**
     * Confirming opens the dialer with the number filled in. ACTION_DIAL does not place the call
     * itself, so the user still has to press call.
     */
    private void showCallDialog(final String phone) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("拨打");
        builder.content(phone);
        builder.positiveText("确定");
        builder.negativeText("取消");
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                switch (which) {
                    case POSITIVE:
                        Intent intent = new Intent(android.content.Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phone));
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
     * Lets the layout draw under the status bar. The translucent flag is cleared, the window is
     * told to draw system bar backgrounds, and the first child of the content frame stops fitting
     * system windows. The null check covers an empty content frame.
     */
    private void setStatusBarTransparent() {
        Window window = getWindow();
        // 去除默认的状态栏颜色
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 预留状态栏位置
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        ViewGroup mContentView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
        }
    }

    /**
     * Besides styling the blue dot, this creates the geocoder and registers the camera listener.
     * searchAddress and both camera callbacks depend on it having run first.
     */
    private void setupLocationStyle() {
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        aMap.setOnCameraChangeListener(this);
        locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.home_location));// 设置小蓝点的图标
        locationStyle.strokeColor(strokeColor);// 设置圆形的边框颜色
        locationStyle.strokeWidth(5);
        // The blue dot refreshes every 2000 ms, and each refresh reaches onMyLocationChange.
        locationStyle.interval(2000);//定位频率
        locationStyle.radiusFillColor(fillColor);// 设置圆形的填充颜色

        aMap.setMyLocationStyle(locationStyle.myLocationType(5));//设置定位蓝点的Style
        aMap.setMyLocationStyle(locationStyle);// 设置定位蓝点的Style
        aMap.getUiSettings().setZoomControlsEnabled(false); //缩放按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 定位按钮 （定位控件是否可见）
        // Turns on the location layer, which starts the blue-dot updates configured above.
        aMap.setMyLocationEnabled(true);// 是否可触发定位并显示定位层
    }
    /**
     * Shown when the scan check reports a balance above 1 and at most 20. With balance 15.5 the
     * text reads 余额仅剩15.5元…; a whole amount such as 15 prints as 15.0 because the field is a
     * double. One button opens the wallet top-up screen; the other still continues to the QR
     * scanner.
     */
    private void showBalanceDialog(){
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();
        dialog.setView(LayoutInflater.from(this).inflate(R.layout.alert_balance,null));
        dialog.show();
        dialog.getWindow().setContentView(R.layout.alert_balance);
        dialog.setCanceledOnTouchOutside(false);
        TextView textView = dialog.findViewById(R.id.tx_content);
        textView.setText("余额仅剩"+balance+"元，余额用完后将结束充电");
        TextView btnCharge = dialog.findViewById(R.id.btn_chargemoney);
        TextView btnWithDraw = dialog.findViewById(R.id.btn_withdraw);
        btnCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(TaxiActivity.this,WalletCharge.class);
                startActivity(intent);
            }
        });
        btnWithDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(TaxiActivity.this, QrCodeActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // 1000 is AMap's success code. A failed or empty lookup leaves the placeholder text from
        // onCameraChange on the label.
        if (i == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                // Drops everything up to and including the first 市. For example …市X区Y路 becomes
                // X区Y路. If 市 is absent, indexOf returns -1 and substring(0) keeps the whole
                // address.
                int index = formatAddress.indexOf("市");
                String shortAddress = formatAddress.substring(index + 1,formatAddress.length());
                startNameText.setText(shortAddress);
            }
        }
    }
    /**
     * Asks for addresses within 100 metres of the point in AMap coordinates. The answer arrives
     * asynchronously in onRegeocodeSearched, so the label updates some time after the camera
     * stops.
     */
    public void searchAddress(LatLonPoint centerPoint){
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(centerPoint, 100,
                GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }
    @Override
    public void onMyLocationChange(Location location) {
        // 定位回调监听
        if (location != null) {
            LatLng firstLoc = new LatLng(location.getLatitude(),location.getLongitude());
            currentLatLng = firstLoc;
            // Only the first fix with a non-zero latitude moves the camera, at zoom 18. A fix with
            // latitude 0 updates currentLatLng but does not count as located.
            if(!located && currentLatLng.latitude!= 0){
                located = true;
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(firstLoc, 18));
            }
            location.getExtras();

        }
    }
    /**
     * 定位结果回调
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Coordinates are stored in ChargeApp even when the fix reports an error.
        if (aMapLocation != null) {
            ChargeApp.setLatitude(aMapLocation.getLatitude());
            ChargeApp.setLongitude(aMapLocation.getLongitude());
            // On success with a non-empty city, the city is saved globally, shown, and announced
            // with an EmptyHolder event on EventBus. An empty city leaves the label unchanged. Any
            // error shows 未知城市, which then fails the open-city match in OpenCitiesTask.
            if (aMapLocation.getErrorCode() == 0) {
                // 定位成功回调信息，设置相关消息
                if (!aMapLocation.getCity().equals("")) {
                    ChargeApp.currentCity = aMapLocation.getCity();
                    cityText.setText(aMapLocation.getCity() + "");
                    EventBus.getDefault().post(new EmptyHolder());
                }
            } else {
                cityText.setText("未知城市");
            }
        }
    }

    /**
     * Runs in battery-saving mode with once-location set, so each call produces one city fix
     * rather than a stream. Once-latest asks for the most recent fix within the wait.
     */
    public void startLocation() {
            // Destroying the previous client first means repeated calls, such as from onRestart,
            // leave only one client running.
            if (locationClient != null) {
                locationClient.onDestroy();
            }
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 设置为低功耗定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);

            locationOption.setInterval(5000);
            locationOption.setOnceLocation(true);
            locationOption.setOnceLocationLatest(true);

            // 设置定位参数
            locationClient.setLocationOption(locationOption);

            // 启动定位
            locationClient.startLocation();
    }
    /**
     * 地图中心点发生改变时调用
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Fires repeatedly while the map moves. The placeholder also serves as the signal
        // OpenCitiesTask checks before allowing a destination search.
        startNameText.setText("正在获取上车位置...");
    }

    /**
     * 地图中心点停止改变后调用
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The stopped map centre becomes the pickup. Its coordinates go into startLat and
        // startLon, the address lookup starts, and startFlag returns to "1", so the
        // reverse-geocoded formatAddress is used rather than startAddress.
        centerPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        startLat = cameraPosition.target.latitude;
        startLon = cameraPosition.target.longitude;
        searchAddress(centerPoint);
        startFlag = "1";
    }
    /**
     * Closes this screen when the back area is tapped.
     */
    @OnClick(R.id.ll_back)
    void back() {
        this.finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView = (MapView) this.findViewById(R.id.map);
        startNameText = (TextView)findViewById(R.id.tv_startName);
        endNameText = (TextView)findViewById(R.id.tv_endName);
        positioningButton = (Button)findViewById(R.id.btn_positioning);
        policeButton = (Button)findViewById(R.id.btn_police);
        // Each tap creates a new scan check, because a task object can only be executed once.
        findViewById(R.id.tv_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scanTask = new ScanCheckTask();
                scanTask.execute();
            }
        });
        // The map view gets the saved state before initMap asks it for the map.
        mapView.onCreate(savedInstanceState);
        initMap();
        setStatusBarTransparent();
        // Checks for an unfinished order at once. If one exists, this screen may hand over to the
        // order's screen and finish.
        recentOrderTask = new RecentOrderTask();
        recentOrderTask.execute();
        // false means no "already latest" toast when no update is needed.
        versionTask2 = new VersionCheckTask(false);
        versionTask2.execute();
        currentVersion = DeviceUtils.getAppVersionCode(this);
        startNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both labels run the same open-city check. searchMode tells the task which search
                // screen to open once the city passes.
                searchMode = 1;
                openCitiesTask = new OpenCitiesTask();
                openCitiesTask.execute();
            }
        });
        endNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchMode = 0;
                openCitiesTask = new OpenCitiesTask();
                openCitiesTask.execute();
            }
        });
        positioningButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startFlag = "1";
                // Null until the first blue-dot fix arrives, so early taps are ignored.
                if (currentLatLng == null) {
                    return;
                }
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 18));
            }
        });
        policeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the confirmation dialog, which only opens the dialer.
                TaxiActivity.this.showCallDialog("110");
            }
        });
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-runs the GPS check each time the user comes back to this screen, for example from the
        // location settings.
        checkGpsEnabled();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view gets the same lifecycle calls as the activity: onCreate, onResume, onPause,
        // onSaveInstanceState and onDestroy.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Releases the city location client as well as the map.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the pickup search started by OpenCitiesTask, is handled. Code 0
        // from the GPS settings screen falls through to default.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // 当前位置
                    startLat = data.getDoubleExtra("startLat", 0);
                    startLon = data.getDoubleExtra("startLon", 0);
                    startAddress = data.getStringExtra("start_address");
                    startFlag = data.getStringExtra("startFlag");
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom
                    ( new LatLng(startLat,startLon), 18));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server whether this session may scan, then routes by status. Status 1 opens the QR
     * scanner, status 4 decides by the balance in info, and any other status shows info and opens
     * the recharge order screen.
     */
    public class ScanCheckTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";
        public ScanCheckTask() {
            super(TaxiActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            JSONObject p = new JSONObject();

            try {
                // The session token goes as a key1/value1 pair. accumulate on a key that isn't
                // there yet simply stores the value.
                p.put("key1", "session_id");
                p.accumulate("value1", UserSession.getInstance().getToken());

                String s = UserSession.getInstance().getToken();


                JSONObject jsonObject = HttpProxy.excuteRequest("station/is-scan", p, false);
                return jsonObject;
            } catch (Exception e) {

                // A MyException's text is shown to the user; any other failure is reported as no
                // network.
                errorMessage = e instanceof MyException ? e.toString() : "暂无网络，请检测网络连接";

                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            String nn = jsonObject+"nnnnnnnn";
            if (jsonObject == null) {
                toastMessage(errorMessage);
                return;
            }
            JSONObject data = jsonObject.optJSONObject("data");
            // A missing data object or data.code 0 counts as a valid session. Any other code is
            // treated as an expired account and sends the user to login.
            if(data == null || data.optInt("code") == 0) {
                Intent intent;
                if(jsonObject.optInt("status") == 1){
                    intent = new Intent(TaxiActivity.this, QrCodeActivity.class);

                }else if(jsonObject.optInt("status") == 4){
                    // For example, info 0.8 opens the wallet, 15 shows the low-balance dialog, and
                    // 25 opens the scanner. A missing or non-numeric info gives NaN, which fails
                    // both comparisons and reaches the scanner.
                    balance = jsonObject.optDouble("info");
                    if(jsonObject.optDouble("info") <= 1) {
                        toastMessage("余额不足1元，请先充值余额");
                        intent = new Intent(TaxiActivity.this, MyWallet.class);
                    }else if(jsonObject.optDouble("info") <= 20){
                        showBalanceDialog();
                        // Returns early because the dialog's own buttons handle the next screen.
                        return;
                    }
                    else{
                        intent = new Intent(TaxiActivity.this, QrCodeActivity.class);
                    }
                }else{
                    toastMessage(jsonObject.optString("info"));
                    intent = new Intent(TaxiActivity.this, RechargeOrderActivity.class);

                }
                startActivity(intent);

            } else {
                toastMessage("账号已过期");
                ARouter.getInstance().build("/user/login").navigation();
            }
        }
    }

    /**
     * Fetches version data and compares it with the installed code. showLatest only controls the
     * toast shown when no update is needed.
     */
    private class VersionCheckTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";
        private boolean showLatest = false;
        public VersionCheckTask(boolean showLatest) {
            super(TaxiActivity.this, null);
            this.showLatest = showLatest;
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            JSONObject p = new JSONObject();
            try {
                JSONObject jsonObject = HttpProxy.excuteRequest("site/check-vision", p, false);
                return jsonObject;
            } catch (Exception e) {
                if (e instanceof MyException) {

                } else {
                    errorMessage = "网络不佳，请检查";
                }
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            System.out.println(jsonObject+"uuuuuuu");
            // A failed request returns silently, so a network error during the startup check shows
            // nothing.
            if (jsonObject == null) {
                return;
            }
            minVersion2 = jsonObject.optJSONObject("visioninfo").optInt("andro_min_vision");
            latestVersion = jsonObject.optJSONObject("visioninfo").optInt("andro_vision");
            downloadUrl3 = jsonObject.optJSONObject("visioninfo").optString("andro_load_url");
            updateTitle = jsonObject.optJSONObject("visioninfo").optString("title");
            String m = currentVersion + "c" + latestVersion + "n" + minVersion2 + "m~~~~~~"+downloadUrl3;
            System.out.println(currentVersion + "c" + latestVersion + "n" + minVersion2 + "m"+downloadUrl3);
            // For example, installed 10 with minimum 12 forces the update. Installed 10 with
            // minimum 8 and latest 11 offers it. Latest 10 only toasts when showLatest is set.
            if(currentVersion < minVersion2){
                showUpdateDialog2(true);
            }else if(latestVersion > currentVersion){
                showUpdateDialog2(false);
            }else if(latestVersion <= currentVersion && showLatest){
                toastMessage("已经是最新版本了");
            }
        }
    }
    /**
     * Fetches the open-city list and accepts the request only if the city label's text matches an
     * entry. It then opens the pickup or destination search according to searchMode, with login
     * checked first in every branch.
     */
    public class OpenCitiesTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";
        public OpenCitiesTask() {
            super(TaxiActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                JSONObject jsonObject = HttpProxy.excuteRequest("user/open-cities", null, false);
                return jsonObject;
            } catch (Exception e) {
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
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            String s = "onPostExecute: " + jsonObject;
            if (jsonObject == null) {
                toastMessage(errorMessage);
                return;
            }
           try{
               // getJSONArray throws when the city key is missing, and the catch below then ends
               // the task without a message.
               JSONArray jsonArray = jsonObject.getJSONArray("city");
               for(int i = 0; i < jsonArray.length(); i++) {
                   // This compares the label text, not ChargeApp.currentCity. "未知城市" never matches an
                   // open city, so it falls through to the not-opened path below.
                   if(cityText.getText().toString().equals(jsonArray.get(i))){
                       // Pickup search is started for result code 1, which onActivityResult uses
                       // to move the map to the chosen place.
                       if(searchMode == 1){
                           if(!AccountManager.isLoggedIn()){
                               ARouter.getInstance().build("/user/login").navigation();
                               return;
                           }
                           Intent intent = new Intent(TaxiActivity.this, PoiKeywordSearchActivity.class);
                           intent.putExtra("title", "我的位置");
                           startActivityForResult(intent,1);
                       }else{
                           if(!AccountManager.isLoggedIn()){
                               ARouter.getInstance().build("/user/login").navigation();
                               return;
                           }
                           // Blocks the destination search while the camera is moving or the
                           // reverse lookup hasn't answered yet.
                           if(startNameText.getText().toString().equals("正在获取上车位置...")){
                               toastMessage("请先获取到上车位置");
                               return;
                           }
                           Intent intent = new Intent(TaxiActivity.this, PoiKeywordSearchActivity.class);
                           intent.putExtra("title", "目的地");
                           // The search screen gets the pickup address chosen by startFlag, plus
                           // the current startLat and startLon.
                           intent.putExtra("start_address",startFlag.equals("1")?formatAddress:startAddress);
                           startFlag = "1";   //将识别标志复位
                           intent.putExtra("startLat",startLat);
                           intent.putExtra("startLon",startLon);
                           startActivity(intent);
                       }
                       return;
                   }
               }
               // 当前城市不在开通列表中
               if(!AccountManager.isLoggedIn()){
                   ARouter.getInstance().build("/user/login").navigation();
                   return;
               }
               toastMessage("该城市暂未开通打车服务");
           }catch (JSONException e){
               e.printStackTrace();
           }

        }
    }

    /**
     * Looks up the user's most recent car order and resumes it. order_status "2" opens the waiting
     * screen, "3" the in-trip screen and "4" the payment screen. Any other status, or a response
     * status other than 1, leaves this screen as it is.
     */
    public class RecentOrderTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";
        public RecentOrderTask() {
            super(TaxiActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {

            try {
                JSONObject p = new JSONObject();
                p.put("key1", "session_id");
                p.accumulate("value1", UserSession.getInstance().getToken());
                JSONObject jsonObject = HttpProxy.excuteRequest("user-car-order/get-user-recent-order", p, false);
                return jsonObject;
            } catch (Exception e) {
                // Any other failure leaves the message empty; either way a null result returns
                // silently in onPostExecute.
                if (e instanceof MyException) {
                    errorMessage = e.toString();
                }
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            String s = "onPostExecute: " + jsonObject;
            if(jsonObject == null){
                return;
            }
            JSONObject data = jsonObject.optJSONObject("data");
            // Same session rule as the scan check: a missing data object or code 0 means the
            // session is still valid.
            if(data == null || data.optInt("code") == 0){
                if(jsonObject.optInt("status") == 1){
                    Intent intent;
                    // order_status is compared as a string, so a numeric 2 from the server still
                    // matches through optString.
                    if(jsonObject.optJSONObject("list").optString("order_status").equals("2")){
                        intent = new Intent(TaxiActivity.this, WaitingWelcomeActivity.class);
                        intent.putExtra("driver_tid",jsonObject.optJSONObject("list").optDouble("driver_tid"));
                        intent.putExtra("order_id",jsonObject.optJSONObject("list").optString("order_id"));
                        intent.putExtra("startLat",jsonObject.optJSONObject("list").optDouble("start_lat"));
                        intent.putExtra("startLon",jsonObject.optJSONObject("list").optDouble("start_lng"));
                        intent.putExtra("endLat",jsonObject.optJSONObject("list").optDouble("end_lat"));
                        intent.putExtra("endLon",jsonObject.optJSONObject("list").optDouble("end_lng"));
                        intent.putExtra("avatar_src",jsonObject.optJSONObject("list").optString("driver_avatar_src"));
                        intent.putExtra("driver_mobile",jsonObject.optJSONObject("list").optString("driver_mobile"));
                        intent.putExtra("driver_tid",jsonObject.optJSONObject("list").optString("driver_tid"));
                        intent.putExtra("true_name",jsonObject.optJSONObject("list").optString("true_name"));
                        intent.putExtra("car_color",jsonObject.optJSONObject("list").optString("car_color"));
                        intent.putExtra("car_brand",jsonObject.optJSONObject("list").optString("car_brand"));
                        intent.putExtra("car_license_plate",jsonObject.optJSONObject("list").optString("car_license_plate"));
                    }else if(jsonObject.optJSONObject("list").optString("order_status").equals("3")){
                        intent = new Intent(TaxiActivity.this, GoingSourceActivity.class);
                        intent.putExtra("driver_tid",jsonObject.optJSONObject("list").optDouble("driver_tid"));
                        intent.putExtra("order_id",jsonObject.optJSONObject("list").optString("order_id"));
                        intent.putExtra("endLat",jsonObject.optJSONObject("list").optDouble("end_lat"));
                        intent.putExtra("endLon",jsonObject.optJSONObject("list").optDouble("end_lng"));
                        intent.putExtra("avatar_src",jsonObject.optJSONObject("list").optString("driver_avatar_src"));
                        intent.putExtra("driver_mobile",jsonObject.optJSONObject("list").optString("driver_mobile"));
                        intent.putExtra("driver_tid",jsonObject.optJSONObject("list").optString("driver_tid"));
                        intent.putExtra("true_name",jsonObject.optJSONObject("list").optString("true_name"));
                        intent.putExtra("car_color",jsonObject.optJSONObject("list").optString("car_color"));
                        intent.putExtra("car_brand",jsonObject.optJSONObject("list").optString("car_brand"));
                        intent.putExtra("car_license_plate",jsonObject.optJSONObject("list").optString("car_license_plate"));
                    }else{
                        // The payment screen is started here and the method returns before finish,
                        // so this screen stays underneath it.
                        if(jsonObject.optJSONObject("list").optString("order_status").equals("4")){
                            intent = new Intent(TaxiActivity.this, PayActivity.class);
                            intent.putExtra("order_id",jsonObject.optJSONObject("list").optString("order_id"));
                            intent.putExtra("driver_tid",jsonObject.optJSONObject("list").optDouble("driver_tid"));
                            intent.putExtra("driver_avatar_src",jsonObject.optJSONObject("list").optString("driver_avatar_src"));
                            intent.putExtra("driver_nick_name",jsonObject.optJSONObject("list").optString("driver_nick_name"));
                            intent.putExtra("driver_mobile",jsonObject.optJSONObject("list").optString("driver_mobile"));
                            intent.putExtra("start_address",jsonObject.optJSONObject("list").optString("start_address"));
                            intent.putExtra("end_address",jsonObject.optJSONObject("list").optString("end_address"));
                            intent.putExtra("start_step_price",jsonObject.optJSONObject("list").optString("start_step_price"));
                            intent.putExtra("mileage_price",jsonObject.optJSONObject("list").optString("extra_price"));
                            intent.putExtra("price",jsonObject.optJSONObject("list").optString("price"));
                            intent.putExtra("car_color",jsonObject.optJSONObject("list").optString("car_color"));
                            intent.putExtra("car_brand",jsonObject.optJSONObject("list").optString("car_brand"));
                            intent.putExtra("car_license_plate",jsonObject.optJSONObject("list").optString("car_license_plate"));
                            startActivity(intent);
                        }
                        return;
                    }
                    startActivity(intent);

                }else{
                    return;
                }
            }else{
                //session失效
                toastMessage("账号已过期");
                // An expired session sends the user to login and then also reaches finish below.
                ARouter.getInstance().build("/user/login").navigation();
            }

            // Reached after the waiting or in-trip screen opens and after the expired-session
            // redirect. Back from those screens therefore skips this one.
            finish();
        }
    }
}
