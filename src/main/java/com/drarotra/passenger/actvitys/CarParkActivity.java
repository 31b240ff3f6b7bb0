/*
 * Shows parking lots near the user or matching typed text in a vertical list. On creation, if
 * coarse location permission is already held, it attaches a text watcher to the search box and
 * calls startLocation. Each accepted fix stores latitude and longitude and runs a POI search
 * bounded to 10,000 m around that point. Non-empty text runs a country-wide keyword search of the
 * same POI type instead, and clearing the box calls startLocation again. Both searches replace
 * searchQuery and report to onPoiSearched, which keeps only results for the latest query, turns
 * each PoiItem into a CarParkBean and installs a new CarParkAdapter.
 */
package com.drarotra.passenger.actvitys;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.CarParkAdapter;
import com.drarotra.passenger.bean.CarParkBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * ARouter resolves the path /main/carPark to this activity.
 */
@Route(path = "/main/carPark")
public class CarParkActivity extends BaseActivity implements View.OnClickListener, PoiSearch.OnPoiSearchListener {
    private ImageView ivBack;
    private TextView tv_dq;
    private EditText et_search;
    private RecyclerView rv_carPark;
    /**
     * Latest accepted result; set only when its query equals searchQuery.
     */
    private PoiResult poiResult;
    private CarParkAdapter adapter;
    /**
     * Query of the most recent search; onPoiSearched compares each result's query to it with
     * equals, so a response to an earlier query is dropped.
     */
    private PoiSearch.Query searchQuery;
    private PoiSearch poiSearch;
    /**
     * Last text read from the search box; empty selects the location-based search path.
     */
    private String keyword = "";
    /**
     * Passed as the POI type argument of every Query, so both keyword and nearby searches are
     * limited to this category.
     */
    private String parkKeyword = "停车场";
    /**
     * User position from the last accepted fix, 0.0 before any; passed as the last two CarParkBean
     * constructor arguments for every lot.
     */
    private double latitude;
    private double longitude;
    /**
     * Reset to 0 before each search and never incremented, so only the first page of at most 20
     * items is requested.
     */
    private int pageNum = 0;


    /**
     * Activity.requestPermissions exists from API 23, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_car_park);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tv_dq = findViewById(R.id.tv_dq);
        et_search = findViewById(R.id.et_search);
        // The hint goes through a span so that its size can be fixed at 15 dp.
        SpannableString ss = new SpannableString("您要去哪里？");
        ss.setSpan(new AbsoluteSizeSpan(15, true), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小 true表示单位是dip
        et_search.setHint(new SpannedString(ss));
        //RecyclerView
        rv_carPark = findViewById(R.id.rv_carPark);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_carPark.setLayoutManager(linearLayoutManager);
        // The request uses request code 0; the text watcher and the location start are set up here
        // only when the permission was already granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
        } else {
            // 搜索框
            initSearchListener();
            //开始定位
            startLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initSearchListener();
            startLocation();
        }
    }

    private void initSearchListener() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is not trimmed, so only a truly empty box falls back to location
                // search; spaces alone still trigger a keyword search.
                keyword = String.valueOf(s);
                if ("".equals(keyword)) {
                    startLocation();
                } else {
                    searchByKeyword(keyword);
                }
            }
        });
    }

    /**
     * Each call builds a new client and option object and overwrites both fields; the client gets
     * locationListener, so fixes arrive in onLocationChanged.
     */
    private void startLocation() {
        if (null != locationClient) {
            locationClient.onDestroy();
        }
        //初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationClient.setLocationListener(locationListener);
        locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setOnceLocation(true);
        locationOption.setHttpTimeOut(20000);
        locationOption.setLocationCacheEnable(false);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * Searches the whole country (empty city argument) with no bound, so unlike searchNearby the
     * user's position does not limit results.
     */
    protected void searchByKeyword(String keyword) {
        //重置页数
        pageNum = 0;
        //keyQuery第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        searchQuery = new PoiSearch.Query(keyword, parkKeyword, "");
        searchQuery.setPageSize(20);// 设置每页最多返回多少条poiitem
        searchQuery.setPageNum(pageNum);//设置查第一页
        //初始化poisearch对象
        poiSearch = new PoiSearch(this, searchQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();//异步搜索
    }

    //在用户的当前地点 进行 周边搜索
    private void searchNearby(String keyword, double latitude, double longitude) {
        //keyQuery第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        pageNum = 0;
        searchQuery = new PoiSearch.Query(keyword, parkKeyword, "");
        searchQuery.setPageSize(20);// 设置每页最多返回多少条poiitem
        searchQuery.setPageNum(pageNum);//设置查第一页
        //创建搜索对象
        poiSearch = new PoiSearch(this, searchQuery);
        // The bound is a 10,000 m radius around the given point, e.g. a fix at (30.0, 120.0)
        // limits results to lots within 10 km of it.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 10000));//设置搜索范围
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    //*************************************	启动定位 	***************************************

    AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    /**
     * 高德地图定位监听器
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (!isGpsEnabled(getApplicationContext())) {
                Toast toast = Toast.makeText(getApplicationContext(), "未开启GPS", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                if (null != amapLocation) {
                    // Only when B() returns 0 are the coordinates stored and the nearby search
                    // started; any other value takes the else branch.
                    if (amapLocation.getErrorCode() == 0) {
                        amapLocation.getLocationType();
                        // 获取纬度
                        latitude = amapLocation.getLatitude();

                        // 获取经度
                        longitude = amapLocation.getLongitude();
                        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
                        // 获取精度信息
                        amapLocation.getAccuracy();
                        // 获取定位时间
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = new Date(amapLocation.getTime());
                        df.format(date);

                        amapLocation.getAddress();
                        amapLocation.getCountry();
                        amapLocation.getProvince();
                        amapLocation.getCity();
                        amapLocation.getDistrict();
                        amapLocation.getStreet();
                        amapLocation.getStreetNum();
                        amapLocation.getCityCode();
                        amapLocation.getAdCode();
                        amapLocation.getAoiName();
                        amapLocation.getBuildingId();
                        amapLocation.getFloor();
                        amapLocation.getGpsAccuracyStatus();

                        if (null != locationClient) {
                            locationClient.stopLocation();
                        }
                        // The keyword is left empty so every lot of the parking type matches; the
                        // search is centred on the coordinates stored just above.
                        searchNearby("", latitude, longitude);
                    } else {
                        //定位失败
                        String errText = "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo();
                        Toast.makeText(getApplicationContext(), errText, Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }
    };

    /**
     * Returns false when the LocationManager service is unavailable, otherwise whether the GPS
     * provider is enabled; network location is not considered.
     */
    private boolean isGpsEnabled(Context context) {
        LocationManager locationManager =
                ((LocationManager) context.getSystemService(LOCATION_SERVICE));
        if (locationManager != null) {
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return false;
    }

    //*************************************	启动定位 	***************************************

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // locationClient stays null if startLocation never ran, e.g. when permission was missing
        // at creation, so the guard avoids a NullPointerException.
        if (null != locationClient) {
            locationClient.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Same null guard as onDestroy, since pausing can happen before any client exists.
        if (null != locationClient) {
            locationClient.stopLocation();
        }
    }

    //点击返回按钮
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Empty; onCreate sets the content view itself.
     */
    @Override
    public void setLayout() {

    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        // Only code 1000 is handled as success here; any other code is shown to the user in a
        // toast.
        if (code == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // A result for a superseded query is dropped silently, without a toast.
                if (result.getQuery().equals(searchQuery)) { // 是否是同一条
                    poiResult = result;
                    // 取得第一页的poiitem数据，页数从数字0开始
                    List<CarParkBean> list = new ArrayList<>();
                    // Each bean gets the lot's point, coordinates, address fields and parking
                    // type, plus the user's position from this.latitude and this.longitude, which
                    // the loop's locals shadow.
                    for (PoiItem poiItem : poiResult.getPois()) {
                        LatLonPoint point = poiItem.getLatLonPoint();
                        double longitude = point.getLongitude();
                        double latitude = point.getLatitude();
                        String title = poiItem.getTitle();
                        String snippet = poiItem.getSnippet();
                        String provinceName = poiItem.getProvinceName();
                        String cityName = poiItem.getCityName();
                        String adName = poiItem.getAdName();
                        String parkingType = poiItem.getParkingType();
                        list.add(new CarParkBean(
                                point,
                                longitude,
                                latitude,
                                title,
                                snippet,
                                provinceName,
                                cityName,
                                adName,
                                parkingType,
                                this.latitude,
                                this.longitude));
                    }
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();
                    List<String> suggestionKeywords = poiResult.getSearchSuggestionKeywords();
                    //适配器
                    adapter = new CarParkAdapter(R.layout.item_car_park, list, tv_dq);
                    rv_carPark.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Reached when the result or its query is null.
                Toast.makeText(CarParkActivity.this, "无搜索结果", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(CarParkActivity.this, "错误码" + code, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
