/*
 * Shows charging stations for the user's position and session in a swipe-to-refresh list,
 * reachable through the /main/nearCharge route. onCreate shows the spinner and starts the first
 * StationTask. onRefresh cancels a running load, empties the shared stations list and starts
 * another. The task appends parsed stations and redraws. If the response's data.code is not 0,
 * the user is routed to login and this screen closes.
 */
package com.drarotra.passenger.actvitys;

import android.os.Bundle;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.ChargeApp;
import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.NearStationAdapter;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.mode.NearMode;
import com.drarotra.passenger.ui.ProgressTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@Route(path = "/main/nearCharge")
public class NearCharge extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.listview)
    ListView listview;

    private NearStationAdapter stationAdapter;
    /**
     * Accumulates results; the adapter is built over this same instance, so clearing or adding
     * here changes what the list shows.
     */
    private ArrayList<NearMode> stations = new ArrayList<NearMode>();

    /**
     * Held per instance; onDestroy cancels and clears it.
     */
    private StationTask stationTask;

    /**
     * The first call creates the adapter; later calls only notify, so callers must keep passing
     * the same stations instance.
     */
    private void showStations(final ArrayList<NearMode> station_list) {
        if (stationAdapter == null) {
            stationAdapter = new NearStationAdapter(station_list, NearCharge.this);
            listview.setAdapter(stationAdapter);
        } else {
            stationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(null);
        setPageTitle("最近充电");

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.ok_btn));
        // Setting refreshing in code does not call onRefresh, so the first load starts directly
        // below while the spinner still shows.
        swipeRefreshLayout.setRefreshing(true);

        stationTask = new StationTask();
        stationTask.execute();
    }

    @Override
    protected void onDestroy() {
        if (stationTask != null) {
            stationTask.cancel(true);
            stationTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Emptying and redrawing first removes old rows before the new response appends fresh
        // ones.
        stations.clear();
        showStations(stations);
        if (stationTask != null) {
            stationTask.cancel(true);
        }
        stationTask = new StationTask();
        stationTask.execute();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.mybuildstation);
    }

    public class StationTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public StationTask() {
            super(NearCharge.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                // Same numbered key/value form as other requests: latitude, longitude and session
                // token as value1 to value3.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("key1", "lat");
                jsonObject.put("key2", "lon");
                jsonObject.put("key3", "session_id");
                jsonObject.accumulate("value1", ChargeApp.getLatitude());
                jsonObject.accumulate("value2", ChargeApp.getLongitude());
                jsonObject.accumulate("value3", UserSession.getInstance().getToken());
                String debugText = "doInBackground: ~~~" + ChargeApp.getLatitude() + "~~~" + ChargeApp.getLongitude() + "~~~" + UserSession.getInstance().getToken();

                return HttpProxy.excuteRequest("station/get-used-station", jsonObject, false);
            } catch (Exception e) {
                errorMessage = "";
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
            String debugText = jsonObject + "NNNNNN";
            // The spinner stops before the checks, so it stops on failure too.
            swipeRefreshLayout.setRefreshing(false);
            if (jsonObject == null) {
                toastMessage(errorMessage);
                return;
            }
            // data.code is checked before status: any code other than 0 routes to login.
            // Otherwise, status 1 fills the list and other statuses show a fixed message.
            JSONObject data = jsonObject.optJSONObject("data");
            if (data == null || data.optInt("code") == 0) {
                if (jsonObject.optInt("status") == 1) {
                    JSONArray jsonArray = jsonObject.optJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.optJSONObject(i);
                        NearMode item = new NearMode();
                        item.setName(jo.optString("station_name"));
                        item.setDistance(jo.optDouble("distance"));
                        item.setImage(jo.optString("image"));
                        item.setAddtime(jo.optString("addtime"));
                        item.setAddress(jo.optString("address"));
                        item.setLat(jo.optDouble("latitude"));
                        item.setLng(jo.optDouble("longitude"));
                        stations.add(item);
                    }

                    showStations(stations);
                } else {
                    toastMessage("暂无记录");
                }
            } else {
                toastMessage("账号已过期");
                // Opens the login route and closes this screen so that back does not return to it.
                ARouter.getInstance().build("/user/login").navigation();
                finish();
            }
        }
    }
}
