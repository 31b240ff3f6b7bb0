/*
 * Lets the user pick a place by typing. Each edit with non-blank text sends an AMap input-tip
 * request for the chosen city, and onGetInputtips lists the returned tips that carry coordinates.
 * Tapping a row hands its name, address and coordinates back to the caller through setResult,
 * under start_ or end_ keys depending on the title extra. The city starts as the app's current
 * city and can be changed through ChooseCityActivity, whose answer returns in onActivityResult
 * under request code 1. setLayout finds the list and input views that onCreate and the callbacks
 * use later. tv_city is filled and its clicks are wired by the ViewBinding class.
 */
package com.drarotra.passenger.actvitys.kuaiyun;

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

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.drarotra.passenger.ChargeApp;
import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.drarotra.passenger.actvitys.trip.ChooseCityActivity;
import com.drarotra.passenger.utils.KeyboardUtils;
import com.drarotra.passenger.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PoiKeywordSearchsActivity extends BaseActivity implements TextWatcher,
        PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener{
    private ListView resultListView;
    @BindView(R.id.city)
    TextView tv_city;
     //输入提示IEditText
    private AutoCompleteTextView keyWordInput;
    private PoiResult poiResult; // poi返回的结果
    private PoiSearch.Query poiQuery;
    TextView cancelView;
    String title;
    private String keyword = "";
    private ProgressDialog progressDialog = null; // 搜索时进度条
    /**
     * Rows shown in the list. A row's position equals its index here, and the list is cleared on
     * every handled tip response.
     */
    List<HashMap<String,String>> tipItems = new ArrayList<>();
    /**
     * Captured when the activity object is constructed. Tip requests use this value, and
     * onActivityResult replaces it.
     */
    String city=ChargeApp.currentCity; //保存全局变量城市的值

    //关闭ProgressDialog
    private void dismissProgress() {
        // The null check lets this be called even when no dialog was ever shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void setLayout() {
        setContentView(R.layout.poikeywordsearch_activity);
        // Views are found right after setContentView, so onCreate can later set the hint on
        // keyWordInput.
        initListeners();
    }
    private void initListeners() {
        initViews();
    }
    //监听控件
    private void initViews() {
        resultListView = (ListView) findViewById(R.id.lv_search);
        keyWordInput = (AutoCompleteTextView) findViewById(R.id.keyWord);
        // The activity watches its own input, and onTextChanged turns each edit into a tip
        // request.
        keyWordInput.addTextChangedListener(this);// 添加文本输入框监听事件
    }
    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }
    //选择城市并赋值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the launch in onClick. A cancelled picker leaves city unchanged.
        // A new city affects only later tip requests, not the list already shown.
        if (requestCode == 1){
            if (resultCode==RESULT_OK){
                city=data.getStringExtra("curCity");
                tv_city.setText(city);
                String res =data.getStringExtra("curCity")+"~~~~"+data.getStringExtra("cityCode");
            }
        }
    }
     //重新选择城市
    @OnClick({R.id.city})
    public void onClick(){
        startActivityForResult(new Intent(this, ChooseCityActivity.class),1);
    }
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Intent Intent = getIntent();
        // The title extra is required, because title.equals below throws NullPointerException when
        // it is missing. It also decides which result keys a tap returns.
        title = Intent.getStringExtra("title");

        showBackButton(null);
        setPageTitle(title);

        if (title.equals("发货人信息")){
            keyWordInput.setHint("您在哪儿上车？");
        }else if (title.equals("收货人信息")){
            keyWordInput.setHint("您要去哪？");
        }

        cancelView = (TextView) findViewById(R.id.tv_cancel);
        //取消
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        tv_city.setText(ChargeApp.currentCity);


    }

    @Override
    public void onGetInputtips(List<Tip> value, int l) {
        // Only code 1000 is handled; any other code leaves the previous list on screen. Tips whose
        // point is null are skipped, so every stored row has latitude and longitude text to parse
        // on tap.
        if (l == 1000) {
            tipItems.clear();
            // 正确返回
            for (int i = 0; i < value.size(); i++) {
                if(value.get(i).getPoint()!=null){

                    HashMap<String, String> map = new HashMap();
                    map.put("id", value.get(i).getPoiID());
                    map.put("name", value.get(i).getName());
                    map.put("address", value.get(i).getAddress());
                    // Coordinates are kept as text by string concatenation and parsed back with
                    // Double.parseDouble when a row is tapped.
                    map.put("latitude", value.get(i).getPoint().getLatitude()+"");
                    map.put("longitude", value.get(i).getPoint().getLongitude()+"");
                    tipItems.add(map);

                }
            }
            // The adapter puts "name" and "address" into the two text views and is built over the
            // same tipItems list. A clicked position is therefore also an index into tipItems.
            final SimpleAdapter adapters = new SimpleAdapter(getApplicationContext(), tipItems, R.layout.item_taxi_address,
                    new String[]{"name", "address"}, new int[]{R.id.tv_address, R.id.tv_address_details});
            resultListView.setAdapter(adapters);

            // The click listener is replaced on every handled response. A title other than these
            // two gets no listener, and tapping a row then does nothing.
            if (title.equals("发货人信息")){
                resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){


                    @Override
                    public void onItemClick(AdapterView<?> av, View arg1, int index,
                                            long arg3) {

                        KeyboardUtils.hideKeyboard(PoiKeywordSearchsActivity.this,av);
                        // The launching intent is reused as the result, so the caller gets its own
                        // extras, title included, back alongside the new ones.
                        Intent intent = getIntent();

                        intent.putExtra("start_address",tipItems.get(index).get("address"));
                        intent.putExtra("start_name",tipItems.get(index).get("name"));
                        // Example: a tip at 30.25, 120.16 is stored as "30.25" and "120.16" and
                        // returned as the doubles startLat 30.25 and startLon 120.16.
                        intent.putExtra("startLat",Double.parseDouble(tipItems.get(index).get("latitude")));
                        intent.putExtra("startLon",Double.parseDouble(tipItems.get(index).get("longitude")));
                        setResult(RESULT_OK,intent);

                        finish();

                    }
                });

            }else if (title.equals("收货人信息")){
                resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){


                    @Override
                    public void onItemClick(AdapterView<?> av, View arg1, int index,
                                            long arg3) {

                        KeyboardUtils.hideKeyboard(PoiKeywordSearchsActivity.this,av);
                        Intent intent = getIntent();
                        intent.putExtra("end_address",tipItems.get(index).get("address"));
                        intent.putExtra("end_name",tipItems.get(index).get("name"));
                        intent.putExtra("endLat",Double.parseDouble(tipItems.get(index).get("latitude")));
                        intent.putExtra("endLon",Double.parseDouble(tipItems.get(index).get("longitude")));
                        setResult(RESULT_OK,intent);

                        finish();

                    }
                });
                adapters.notifyDataSetChanged();

            }

        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        dismissProgress();
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                // An empty city falls back to the app's current city when the comparison query is
                // rebuilt.
                if(city.equals("")){
                    poiQuery = new PoiSearch.Query(keyword, "", ChargeApp.currentCity);
                }else{
                    poiQuery = new PoiSearch.Query(keyword, "", city);
                }


                if (result != null && result.getQuery() != null) {// 搜索poi的结果
                    // A result is accepted only when its query equals one rebuilt from keyword and
                    // city; answers to other queries are ignored.
                    if (result.getQuery().equals(poiQuery)) {// 是否是同一条
                        poiResult = result;
                        List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据

                        List<SuggestionCity> suggestionCities = poiResult
                                .getSearchSuggestionCitys();

                        if ((poiItems == null || poiItems.size() <= 0)
                                && suggestionCities != null
                                && suggestionCities.size() > 0) {

                        } else {
                            //有搜索到就什么都不干

                        }

                    }
                }

            }
    }

    @Override
    public void onTextChanged(CharSequence newText, int i1, int i2, int i3) {
        // The text is trimmed, so input made only of spaces sends no request and the current list
        // stays.
        String newText2=newText.toString().trim();

        if (!StringUtils.isEmpty(newText2)) {
            InputtipsQuery inputquery = null;
            // When city equals the current city, both branches query with the same value, so
            // either way the request goes to city.
            if(city.equals(ChargeApp.currentCity)){

                inputquery = new InputtipsQuery(newText2, ChargeApp.currentCity);

            }else{
                inputquery = new InputtipsQuery(newText2, city);
            }
            // A new Inputtips object is made on every keystroke, and its answer arrives
            // asynchronously in onGetInputtips.
            Inputtips inputTips = new Inputtips(PoiKeywordSearchsActivity.this,
                    inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();

        }
    }
}
