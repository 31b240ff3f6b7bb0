/*
 * Searches for a place as the user types. Each text change sends an AMap input-tips query for the
 * selected city, and onGetInputtips rebuilds the result list from the tips that carry coordinates.
 * The "title" extra decides what tapping a row does. For the destination title it starts
 * StartTakeTaxiActivity with the start and end coordinates. Otherwise it returns the chosen place
 * as the new start point to the calling screen. Tapping the city label opens ChooseCityActivity
 * with request code 1, and its result changes the city used by later queries.
 */
package com.drarotra.passenger.actvitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.drarotra.passenger.ChargeApp;
import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.trip.ChooseCityActivity;
import com.drarotra.passenger.utils.KeyboardUtils;
import com.drarotra.passenger.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * POI关键字搜索
 */
public class PoiKeywordSearchActivity extends BaseActivity implements TextWatcher,
        PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener {
    /**
     * Closes the screen without returning a result.
     */
    TextView cancelView;
    private PoiResult poiResult; // poi返回的结果
    private PoiSearch.Query poiQuery;// Poi查询条件类
    private ListView resultListView;
    private AutoCompleteTextView keyWordView;// 搜索输入

    /**
     * Only read by onPoiSearched, which builds the query it compares results against from it.
     */
    private String keyword = "";

    private ProgressDialog progressDialog = null;// 搜索时进度条

    /**
     * One map per shown row, with id, name, address, latitude and longitude stored as strings. Row
     * positions match list indexes because the adapter is built from this list.
     */
    List<HashMap<String, String>> tipItems = new ArrayList<>();

    @BindView(R.id.city)
    TextView tv_city;
    /**
     * A title of "目的地" selects destination mode. Any other title means the user is choosing a
     * pickup point.
     */
    String title,startAddress;
    /**
     * Default to 0.0 when the caller sends no start coordinates. They are only forwarded in
     * destination mode.
     */
    Double startLat,startLon;



    @Override
    public void setLayout() {
        // Views are bound right after the content view is set, so keyWordView exists when onCreate
        // sets its hint.
        setContentView(R.layout.poikeywordsearch_activity);
        initViews();
    }

    private void initViews() {
        bindViews();
    }


    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void bindViews() {
        resultListView = (ListView) findViewById(R.id.lv_search);
        keyWordView = (AutoCompleteTextView) findViewById(R.id.keyWord);
        keyWordView.addTextChangedListener(this);// 添加文本输入框监听事件
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String newText = s.toString().trim();

        // Blank or whitespace-only input sends no query, so the list keeps its last results.
        if (!StringUtils.isEmpty(newText)) {
            InputtipsQuery inputquery = null;
            // The query is limited to the selected city, which starts as ChargeApp.currentCity.
            if (city.equals(ChargeApp.currentCity))

                inputquery = new InputtipsQuery(newText, ChargeApp.currentCity);
            else
                inputquery =new InputtipsQuery(newText, city);
            Inputtips inputTips = new Inputtips(PoiKeywordSearchActivity.this, inputquery);
            inputTips.setInputtipsListener(this);
            // The request runs asynchronously, and its tips arrive in onGetInputtips. Every
            // keystroke sends a new request.
            inputTips.requestInputtipsAsyn();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the city picker launched with request code 1 is handled here.
        if (requestCode == 1 && resultCode == RESULT_OK) {

            // Changes the city for later queries only. Results already shown are not re-fetched.
            city = data.getStringExtra("curCity");

            tv_city.setText(data.getStringExtra("curCity"));

            String cityInfo = data.getStringExtra("curCity") + "~~~~" + data.getStringExtra("cityCode");
        }
    }

    @OnClick({R.id.city})
    public void onClick() {
        Intent intent = new Intent(this, ChooseCityActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title = getIntent().getStringExtra("title");
        startLat = getIntent().getDoubleExtra("startLat", 0.00);
        startLon = getIntent().getDoubleExtra("startLon", 0.00);
        startAddress = getIntent().getStringExtra("start_address");


        showBackButton(null);
        setPageTitle(title);

        if(title.equals("目的地"))
            keyWordView.setHint("您要去哪里");
        else
            keyWordView.setHint("您在哪儿上车");

        cancelView = (TextView) findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_city.setText(ChargeApp.currentCity);
    }

    /**
     * Set when the activity object is constructed, so it starts as whatever ChargeApp.currentCity
     * holds at that time.
     */
    String city = ChargeApp.currentCity;

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {


        // AMap reports success as 1000. Any other code leaves the previous rows in place.
        if (rCode == 1000) {// 正确返回

            // Cleared first so that rows from earlier keystrokes do not pile up.
            tipItems.clear();



            for (int i = 0; i < list.size(); i++) {

                // Tips without a point are skipped because tapping a row parses its latitude and
                // longitude.
                if(list.get(i).getPoint()!=null) {
                    HashMap<String, String> map = new HashMap<String, String>();

                    map.put("id", list.get(i).getPoiID());
                    map.put("name", list.get(i).getName());
                    map.put("address", list.get(i).getAddress());
                    // Coordinates are turned into strings here and parsed back with
                    // Double.parseDouble when a row is tapped.
                    map.put("latitude", list.get(i).getPoint().getLatitude() + "");
                    map.put("longitude", list.get(i).getPoint().getLongitude() + "");

                    tipItems.add(map);
                }
            }



            // Shows each map's name in tv_address and its address in tv_address_details.
            SimpleAdapter aAdapter = new SimpleAdapter(getApplicationContext(),
                    tipItems, R.layout.item_taxi_address, new String[]{"name", "address"},
                    new int[]{R.id.tv_address, R.id.tv_address_details});

            resultListView.setAdapter(aAdapter);

            // The tap behaviour is set again each time tips arrive, and it is chosen by the title
            // received in onCreate.
            if(title.equals("目的地")) {
                resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        KeyboardUtils.hideKeyboard(PoiKeywordSearchActivity.this, parent);

                        Intent intent = new Intent(PoiKeywordSearchActivity.this, StartTakeTaxiActivity.class);

                        // The caller's start point and the tapped tip's coordinates and name
                        // travel together in a Bundle under "data". This screen then finishes.
                        Bundle bd = new Bundle();
                        bd.putDouble("startLat", startLat);
                        bd.putDouble("startLon", startLon);
                        bd.putDouble("endLat", Double.parseDouble(tipItems.get(position).get("latitude")));
                        bd.putDouble("endLon", Double.parseDouble(tipItems.get(position).get("longitude")));
                        bd.putString("end_address", tipItems.get(position).get("name"));
                        bd.putString("start_address", startAddress);

                        intent.putExtra("data", bd);
                        startActivity(intent);
                        finish();
                    }

                });
            }
            else {
                resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        KeyboardUtils.hideKeyboard(PoiKeywordSearchActivity.this, parent);

                        // Reuses the incoming intent as the result, so its original extras go back
                        // along with the new start address, coordinates and startFlag.
                        Intent intent = PoiKeywordSearchActivity.this.getIntent();

                        intent.putExtra("start_address", tipItems.get(position).get("name"));
                        intent.putExtra("startLat", Double.parseDouble(tipItems.get(position).get("latitude")));
                        intent.putExtra("startLon", Double.parseDouble(tipItems.get(position).get("longitude")));
                        intent.putExtra("startFlag", "2");
                        PoiKeywordSearchActivity.this.setResult(RESULT_OK, intent);
                        PoiKeywordSearchActivity.this.finish();

                    }
                });

            }

            aAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {

    }

    /**
     * Rebuilds the query from keyword and the selected city, falling back to ChargeApp.currentCity
     * when city is empty. A result is kept only if its query equals that one, so responses for
     * older searches are ignored.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // The progress dialog is closed whatever the result code is.
        dismissProgress();
        if (rcode == 1000) {
            if (city.equals("")) {
                poiQuery = new PoiSearch.Query(keyword, "", ChargeApp.currentCity);
            } else {
                poiQuery = new PoiSearch.Query(keyword, "", city);
            }
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(poiQuery)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                    if ((poiItems == null || poiItems.size() <= 0) && suggestionCities != null) {
                        suggestionCities.size();
                    }
                }
            }
        }
    }

}
