/*
 * Lists car-wash stations near the app's stored location in a pull-to-refresh list, one page at a
 * time. Refresh clears the list, resets page to 1 and starts a CarWashListTask. Load-more starts a
 * task for the current page. Each successful response appends its stations and advances page.
 * loadTask holds the single active task, and starting a new one cancels the previous one. onCreate
 * calls autoRefresh on the layout to begin the first load.
 */
package com.drarotra.passenger.actvitys;

import android.os.Bundle;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.drarotra.passenger.ChargeApp;
import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.NaviStationAdapter;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.mode.StationMode;
import com.drarotra.passenger.ui.ProgressTask;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WashCarList extends BaseActivity {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;

    /**
     * One per instance. This screen's refresh, load-more or destroy cancels whatever task is
     * stored here.
     */
    private CarWashListTask loadTask;
    private NaviStationAdapter adapter;
    /**
     * Next page to request, starting at 1. It only advances on a status 1 response, so a failed
     * load-more asks for the same page again.
     */
    private int page;

    /**
     * The same list object is handed to the adapter on the first show. It is then cleared or
     * appended in place and followed by notifyDataSetChanged.
     */
    private ArrayList<StationMode> stations;

    /**
     * The first call creates and attaches the adapter. Later calls only notify it of changes.
     */
    private void showStations(ArrayList<StationMode> stations) {
        if (adapter == null) {
            adapter = new NaviStationAdapter(stations, WashCarList.this);

            listview.setAdapter(adapter);

        } else {

            adapter.notifyDataSetChanged();
        }
    }

    private void setupRefresh() {
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // 在刷新的时候请求网络
                stations.clear();
                // Shows the emptied list before the request, so old rows disappear at once.
                showStations(stations);

                // Cancels any load still running, so only the new task's results reach the list.
                if (loadTask != null) {

                    loadTask.cancel(true);
                    loadTask = null;
                }
                page = 1;
                loadTask = new CarWashListTask();
                loadTask.execute();
            }

            @Override
            public void loadMore() {

                // Unlike refresh, this keeps page and the existing rows, so the task fetches the
                // next page and appends to the list.
                if (loadTask != null) {

                    loadTask.cancel(true);
                    loadTask = null;
                }

                loadTask = new CarWashListTask();
                loadTask.execute();
            }
        });
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showBackButton(null);
        setPageTitle("洗车服务");

        page = 1;

        // Created before setupRefresh and autoRefresh, because the refresh listener clears and
        // fills this list.
        stations = new ArrayList<>();
        setupRefresh();
        // 自动刷新
        pullToRefreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        if (loadTask != null) {

            loadTask.cancel(true);
            loadTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_wash_car_list);
    }

    public class CarWashListTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public CarWashListTask() {
            super(WashCarList.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {

            try {
                JSONObject param = new JSONObject();

                param.put("key1", "lat");
                param.put("key2", "lon");
                param.put("key3", "page");

                // Sends the coordinates held by ChargeApp together with the current page.
                param.accumulate("value1", ChargeApp.getLatitude());
                param.accumulate("value2", ChargeApp.getLongitude());
                param.accumulate("value3", page);

                return HttpProxy.excuteRequest("mall-car-service/get-car-wash-list", param, false);

            } catch (Exception e) {
                if (e instanceof MyException) {
                    errorMessage = e.toString();
                } else {
                    errorMessage = "暂无网络，请检测网络连接";
                }
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);

            // Both indicators are ended on every result, whichever gesture started the task.
            pullToRefreshLayout.finishRefresh();
            pullToRefreshLayout.finishLoadMore();

            if (jsonObject == null) {

                toastMessage(errorMessage);

            } else {

                int code = jsonObject.optInt("status");

                if (code == 1) {

                    // Advanced before parsing, on any status 1 response, including one with an
                    // empty list.
                    page++;

                    JSONArray array = jsonObject.optJSONArray("list");

                    for(int i = 0; i < array.length(); i++) {
                        JSONObject station = array.optJSONObject(i);

                        StationMode mode = new StationMode();

                        mode.setId(station.optInt("id"));
                        mode.setName(station.optString("shop_name"));
                        // A missing distance or coordinate reads as NaN, and a missing id reads as
                        // 0.
                        mode.setDistance(station.optDouble("distance"));
                        mode.setImage(station.optString("shop_img"));
                        mode.setPrice(station.optString("price"));
                        mode.setAddress(station.optString("shop_address"));
                        mode.setLat(station.optDouble("latitude"));
                        mode.setLng(station.optDouble("longitude"));

                        stations.add(mode);
                    }

                    showStations(stations);

                } else {

                    // Any status other than 1 shows this toast and leaves page and the rows
                    // unchanged.
                    toastMessage("暂无数据");
                }
            }
        }
    }
}
