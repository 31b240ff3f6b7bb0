/*
 * Lists the stations the logged-in user has applied to build, fetched from the charge server with
 * the session token. StationLoadTask fills the shared stations list when it finishes, and
 * updateList displays it. The adapter is created once around that same list object, so later loads
 * change the list in place and only notify. Pull to refresh clears the list, shows it empty and
 * starts a new task, while a non-zero result code sends the user to login and closes this screen.
 */
package com.drarotra.passenger.actvitys;

import android.os.Bundle;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.MyBuildStationAdapter;
import com.drarotra.passenger.http.HttpProxyCharge;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.mode.MybuildMode;
import com.drarotra.passenger.ui.ProgressTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyBuildeStation extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    private  MyBuildStationAdapter adapter;
    private StationLoadTask loadTask;
    /**
     * Backing list for the adapter. Replacing it with a new list would leave the adapter showing
     * the old one.
     */
    private ArrayList<MybuildMode> stations = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(null);//左边按钮
        setPageTitle("我的建站");//标题
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.ok_btn));
        // Starts the spinner for the first load; onPostExecute turns it off on every outcome.
        swipeRefreshLayout.setRefreshing(true);
        loadTask = new StationLoadTask();
        loadTask.execute();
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
    public void onRefresh() {
        // Clearing and notifying first empties the visible list at once, so the reload's rows are
        // appended to an empty list rather than added after the old ones.
        stations.clear();
        updateList(stations);
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new StationLoadTask();
        loadTask.execute();
    }

    /**
     * The first call wraps items in a new adapter. Every later call ignores items and only
     * notifies, which depends on items being the same stations list.
     */
    private void updateList(ArrayList<MybuildMode> items) {
        if (adapter == null) {
            adapter = new MyBuildStationAdapter(items, this);
            listview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.mybuildstation);
    }

    public class StationLoadTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public StationLoadTask() {
            super(MyBuildeStation.this, null);
        }


        @Override
        protected JSONObject doInBackground(String... arg0) {
            JSONObject jsonParam = new JSONObject();
            try {
                jsonParam.put("key1", "session_id");
                jsonParam.accumulate("value1", UserSession.getInstance().getToken());
                return HttpProxyCharge.excuteRequest("station/get-my-station", jsonParam, false);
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
            System.out.println("dddd"+result);
            swipeRefreshLayout.setRefreshing(false);
            if (result == null) {
                toastMessage(errorMessage);
            } else {
                JSONObject j=result.optJSONObject("data");
                // Success needs code 0 inside data and status 1 at the top level. With code 0 and
                // any other status, nothing is added and no message appears. Each element of list
                // becomes one MybuildMode, so a two-element list on a fresh load gives two rows.
                if (j == null || j.optInt("code")==0){
                    if (result.optInt("status")==1){
                        MybuildMode passengerStationMode;
                        JSONArray array=result.optJSONArray("list");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object=array.optJSONObject(i);
                            passengerStationMode=new MybuildMode();
                            passengerStationMode.setName(object.optString("station_name"));
                            passengerStationMode.setAddress(object.optString("address"));
                            passengerStationMode.setImgurl(object.optString("image"));
                            // Because opt getters are used, missing keys become empty strings, or
                            // 0 for status.
                            passengerStationMode.setStatus(object.optInt("status"));
                            passengerStationMode.setTime(object.optString("apply_time"));
                            stations.add(passengerStationMode);
                        }
                        updateList(stations);
                    }
                }else {
                    // Every non-zero code is handled as an expired session.
                    toastMessage("账号已过期");
                    ARouter.getInstance().build("/user/login").navigation();
                    finish();
                }
            }
        }

    }
}
