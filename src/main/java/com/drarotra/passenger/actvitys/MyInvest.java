/*
 * Shows the signed-in user's investment stations in a pull-to-refresh list. Creating the screen,
 * or swiping down, starts a LoadInvestTask. The task posts the session token to
 * station/get-my-invest off the UI thread. Its onPostExecute turns the returned list into
 * MybuildMode rows, appends them to investList and hands that list to showList. The task is kept
 * in a field so onDestroy can cancel whichever load is in flight. A nonzero code in the response's
 * data object sends the user to the login route.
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
import com.drarotra.passenger.adpters.AuditBuildStationAdapter;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.mode.MybuildMode;
import com.drarotra.passenger.ui.ProgressTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyInvest extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.listview)
    ListView listview;

    private AuditBuildStationAdapter adapter;

    /**
     * Backing list for the adapter. It stays the same object: onRefresh clears it and the task
     * fills it, so rows would pile up across loads if it were not emptied first.
     */
    private ArrayList<MybuildMode> investList = new ArrayList<MybuildMode>();
    private LoadInvestTask loadTask;

    /**
     * Only the first call builds the adapter around the given list; later calls just notify it.
     * Callers must therefore keep passing the same investList and never a new list.
     */
    private void showList(ArrayList list) {
        if (adapter == null) {
            adapter = new AuditBuildStationAdapter(list, this);
            listview.setAdapter(adapter);
        } else
            adapter.notifyDataSetChanged();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.mybuildstation);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(null);
        setPageTitle("我的投资");
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.ok_btn));
        // The spinner is turned on by hand because this first load is started in code, not by a
        // swipe; onPostExecute turns it off.
        swipeRefreshLayout.setRefreshing(true);
        loadTask = new LoadInvestTask();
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
        // Clears and redraws before reloading so the new results replace the old rows instead of
        // being appended after them.
        investList.clear();
        showList(investList);
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new LoadInvestTask();
        loadTask.execute();
    }

    public class LoadInvestTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public LoadInvestTask() {
            super(MyInvest.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... arg0) {
            JSONObject json = new JSONObject();
            try {
                // The request body puts the field name under key1 and its value, here the session
                // token, under value1.
                json.put("key1", "session_id");
                json.accumulate("value1", UserSession.getInstance().getToken());
                JSONObject jso = HttpProxy.excuteRequest("station/get-my-invest",
                        json,false);
                return jso;
            } catch (Exception e) {
                // A MyException keeps its own text for the toast, and any other failure is
                // reported as no network. Returning null is what onPostExecute checks before
                // showing this message.
                errorMessage = e instanceof MyException ? e.toString()
                        : "暂无网络，请检测网络连接";
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            swipeRefreshLayout.setRefreshing(false);
            if (result == null) {
                toastMessage(errorMessage);
                return;
            }
            JSONObject ob = result.optJSONObject("data");
            int code = ob == null ? 0 : ob.optInt("code");
            // A code of 0 in the nested data object means the session is accepted, and only then
            // is status read. Rows are read from the top-level list array only when status is 1;
            // for example, a list of two stations adds two MybuildMode entries.
            if (code == 0) {
                int status = result.optInt("status");
                if (status == 1) {
                    JSONArray data = result.optJSONArray("list");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject job = data.optJSONObject(i);
                        MybuildMode mode = new MybuildMode();
                        mode.setName(job.optString("station_name"));
                        mode.setAddress(job.optString("address"));
                        mode.setImgurl(job.optString("image"));
                        mode.setStatus(job.optInt("status"));
                        mode.setTime(job.optString("apply_time"));
                        investList.add(mode);
                    }
                    showList(investList);
                }

            } else {
                toastMessage("账号已过期");
                ARouter.getInstance().build("/user/login").navigation();
            }

        }
    }

}
