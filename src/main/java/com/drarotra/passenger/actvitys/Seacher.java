/*
 * Searches charging stations by keyword and lists them with paging. Submitting a non-empty
 * keyword, from the keyboard's search action or the search button, hides the keyboard and calls
 * pullToRefreshLayout.autoRefresh(). The refresh listener's refresh() clears the list and restarts at page 1,
 * while loadMore() requests the next page and keeps the existing rows. Each request runs a
 * SearchStationTask that posts location, page and keyword, appends the parsed stations to the
 * shared list and advances the page on success. Tapping a row opens StationDetail with that
 * station's id and coordinates and closes this screen.
 */
package com.drarotra.passenger.actvitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotra.passenger.ChargeApp;
import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.StationAdapter;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.mode.StationMode;
import com.drarotra.passenger.ui.ProgressTask;
import com.drarotra.passenger.utils.MapNaviUtils;
import com.drarotra.passenger.widgets.MClearEditText;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Seacher extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.seacher)
    MClearEditText seacher;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;

    /**
     * The adapter is built on this list the first time showStations runs, so it is always changed
     * in place and never reassigned.
     */
    private ArrayList<StationMode> stations = new ArrayList<>();
    private StationAdapter adapter;
    /**
     * Next page to request: refresh() resets it to 1, and it advances only after a response with status
     * 1.
     */
    private int page = 1;
    /**
     * Set on each submit; a task copies it when constructed, so later edits do not affect a
     * running task.
     */
    private String keyword;

    /**
     * The running search, if any; onDestroy cancels and clears it.
     */
    private SearchStationTask searchTask;

    @Override
    public void setLayout() {
        setContentView(R.layout.seacher);
    }

    /**
     * The argument is used only on the first call; later calls just notify the existing adapter,
     * so callers must always pass the same stations list.
     */
    private void showStations(ArrayList stations) {
        if (adapter == null) {
            adapter = new StationAdapter(stations, this);
            listview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void initRefreshListener() {
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Clearing first keeps a new search from being appended to the previous results;
                // the empty list is shown at once.
                stations.clear();
                showStations(stations);
                // Any running task is cancelled before a new one starts, and the same step is
                // repeated in loadMore().
                if (searchTask != null) {
                    searchTask.cancel(true);
                    searchTask = null;
                }
                // refresh() starts again at page 1, whereas loadMore() keeps the current page and so continues
                // from where the last success left off.
                page = 1;
                searchTask = new SearchStationTask(keyword);
                searchTask.execute();
            }

            @Override
            public void loadMore() {
                if (searchTask != null) {
                    searchTask.cancel(true);
                    searchTask = null;
                }
                searchTask = new SearchStationTask(keyword);
                searchTask.execute();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listview.setOnItemClickListener(this);
        initRefreshListener();
        seacher.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed; other actions return false so
                // the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = seacher.getText().toString().trim();
                    // The keyword is trimmed first, so input made only of spaces counts as empty.
                    if (keyword.equals("")) {
                        showMessage("请输入关键字!");
                    } else {
                        MapNaviUtils.hideSoftKeyboard(Seacher.this);
                        pullToRefreshLayout.autoRefresh();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelled here because the task would otherwise update this activity's views after it
        // is destroyed.
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, StationDetail.class);
        // position indexes stations directly; this works because the adapter displays that same
        // list.
        intent.putExtra("id", stations.get(position).getId());
        intent.putExtra("lat", stations.get(position).getLat());
        intent.putExtra("lng", stations.get(position).getLng());
        startActivity(intent);
        // Finishing after starting the detail screen means back does not return to this search.
        finish();
    }

    public class SearchStationTask extends ProgressTask<String, Void, JSONObject> {

        /**
         * The task's own copy of the keyword, shadowing the activity field.
         */
        private String keyword = "";
        /**
         * Set on the background thread when the request fails and shown in onPostExecute when the
         * result is null.
         */
        private String errorMessage = "";

        public SearchStationTask(String keyword) {
            super(Seacher.this, null);
            this.keyword = keyword;
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            JSONObject result = null;
            try {
                JSONObject jsonObject = new JSONObject();

                // Names and values are paired by number (key1/value1 and so on); accumulate on a
                // fresh key simply stores the value.
                jsonObject.put("key1", "lat");
                jsonObject.put("key2", "lon");
                jsonObject.put("key3", "page");
                jsonObject.put("key4", "name");

                jsonObject.accumulate("value1", ChargeApp.getLatitude());
                jsonObject.accumulate("value2", ChargeApp.getLongitude());
                // page is read from the activity when the task runs, not when it is constructed.
                jsonObject.accumulate("value3", page);
                jsonObject.accumulate("value4", keyword);

                result = HttpProxy.excuteRequest("station/search-station", jsonObject, false);
            } catch (Exception e) {
                // A MyException's own text is shown as is; any other exception gets a generic
                // no-network message.
                if(e instanceof  MyException){
                    errorMessage = e.toString();
                }else{
                    errorMessage ="暂无网络，请检测网络连接";
                }
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            // Both calls run on every outcome, before the result is checked.
            pullToRefreshLayout.finishRefresh();
            pullToRefreshLayout.finishLoadMore();
            if (result == null) {
                toastMessage(errorMessage);
                return;
            }
            int status = result.optInt("status");
            // Only status 1 counts as success; any other value, including a missing status read as
            // 0, shows a no-results message and leaves page unchanged.
            if (status == 1) {
                // Advanced before parsing: for example, after the first successful search page
                // becomes 2, so the next loadMore() asks for page 2.
                page++;
                JSONArray lists = result.optJSONArray("list");
                for (int i = 0; i < lists.length(); ++i) {
                    JSONObject siteJson = lists.optJSONObject(i);
                    StationMode station = new StationMode();
                    // The opt getters return defaults for missing fields (0, an empty string, or
                    // NaN for doubles) instead of throwing.
                    station.setId(siteJson.optInt("id"));
                    station.setName(siteJson.optString("name"));
                    station.setDistance(siteJson.optDouble("distance"));
                    station.setImage(siteJson.optString("image"));
                    station.setPrice(siteJson.optString("price"));
                    station.setAddress(siteJson.optString("address"));
                    station.setLat(siteJson.optDouble("latitude"));
                    station.setLng(siteJson.optDouble("longitude"));
                    // Appended, so successive pages accumulate in the same list.
                    stations.add(station);
                }
                showStations(stations);
            } else {
                toastMessage("未搜索到相关信息");
            }
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_search:
                // Same check as the keyboard search action, so both entry points behave alike.
                keyword = seacher.getText().toString().trim();
                if (keyword.equals("")) {
                    showMessage("请输入关键字!");
                } else {
                    MapNaviUtils.hideSoftKeyboard(Seacher.this);
                    pullToRefreshLayout.autoRefresh();
                }
                break;
        }
    }

}
