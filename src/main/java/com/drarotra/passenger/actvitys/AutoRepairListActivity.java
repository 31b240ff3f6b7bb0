/*
 * Lists nearby car-repair shops, page by page, in a pull-to-refresh ListView. The refresh listener
 * drives paging. A pull-down clears stations, resets page to 1 and starts a RepairListTask, while
 * load-more starts a task for the current page. Each task sends the app's latitude, longitude and
 * page to the repair-list endpoint. On a status-1 reply it advances page, appends the shops to
 * stations as StationMode entries and refreshes the adapter, which is created on first use over
 * that same list. Each new task cancels the previous one first.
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
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AutoRepairListActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;


    private NaviStationAdapter adapter;
    private ArrayList<StationMode> stations = new ArrayList<StationMode>();

    private RepairListTask repairTask;

    /**
     * The first call wraps the list in an adapter. Later calls just notify it, which works because
     * refresh clears and tasks append to the same stations instance the adapter holds.
     */
    private void showList(ArrayList list) {
        if (adapter == null) {
            adapter = new NaviStationAdapter(list, this);
            listview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }


    }

    /**
     * Next page to request. It starts at 1, is reset by refresh and is bumped only after a
     * status-1 reply, so a failed or empty-status load asks for the same page again. Example:
     * after two successful loads page is 3, and the next load-more requests page 3.
     */
    private int page = 1;

    private void setupRefresh() {
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Clearing and notifying before the request empties the visible list at once, so
                // page 1 results are not appended below old rows.
                stations.clear();
                showList(stations);

                // The previous task is cancelled before a new one starts, so two replies cannot
                // both append to stations and bump page.
                if (repairTask != null) {
                    repairTask.cancel(true);
                    repairTask = null;
                }
                page = 1;
                repairTask = new RepairListTask();
                repairTask.execute();
            }

            @Override
            public void loadMore() {
                if (repairTask != null) {
                    repairTask.cancel(true);
                    repairTask = null;
                }
                // page is not reset here, so this fetches the page after the last successful one.
                repairTask = new RepairListTask();
                repairTask.execute();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(null);
        setPageTitle("汽车维修");
        setupRefresh();
        // autoRefresh fires the refresh callback above, which performs the first load with page 1.
        pullToRefreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        if (repairTask != null) {
            repairTask.cancel(true);
            repairTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void setLayout() {
        // Reuses the car-wash list layout, which must provide the listview and pullToRefreshLayout
        // ids for binding.
        setContentView(R.layout.activity_wash_car_list);
    }

    public class RepairListTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public RepairListTask() {
            super(AutoRepairListActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                JSONObject data = new JSONObject();
                data.put("key1", "lat");
                data.put("key2", "lon");
                // The keyN/valueN pairs name the request parameters. value3 is read from page when
                // the task runs, so it reflects the last successful increment.
                data.put("key3", "page");
                data.accumulate("value1", ChargeApp.getLatitude());
                data.accumulate("value2", ChargeApp.getLongitude());
                data.accumulate("value3", page);

                return HttpProxy.excuteRequest("mall-car-service/get-car-repair-list", data, false);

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
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);

            // Both indicators are stopped on every outcome, whether error, no data or success, so
            // the layout does not stay in a loading state.
            pullToRefreshLayout.finishRefresh();
            pullToRefreshLayout.finishLoadMore();

            if (result == null) {
                toastMessage(errorMessage);
                return;
            }

            //返回成功
            if (result.optInt("status") == 1) {
                // Bumped before parsing so the next load-more asks for the following page.
                page++;
                JSONArray arr = result.optJSONArray("list");
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.optJSONObject(i);
                    StationMode station = new StationMode();
                    station.setId(obj.optInt("id"));
                    station.setName(obj.optString("shop_name"));
                    // Distance comes from the server reply and is not computed on the device.
                    station.setDistance(obj.optDouble("distance"));
                    station.setImage(obj.optString("shop_img"));
                    station.setPrice(obj.optString("price"));
                    station.setAddress(obj.optString("shop_address"));
                    station.setLat(obj.optDouble("latitude"));
                    station.setLng(obj.optDouble("longitude"));
                    stations.add(station);
                }
                showList(stations);
            } else {
                toastMessage("暂无数据");
            }
        }
    }

}
