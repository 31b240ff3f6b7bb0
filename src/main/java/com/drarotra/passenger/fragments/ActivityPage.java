/*
 * Shows a pull-to-refresh list of activity images fetched from the server, and opens an active
 * entry's detail page in a web view when tapped. onCreateView binds the views and calls
 * startLoading, which clears the shared activities list and runs a LoadActivitiesTask. The task's
 * onPostExecute appends the parsed entries and calls refreshAdapter. The adapter is built once
 * from the activities list, and later loads only notify it. onRefresh cancels any running task
 * before starting a new one. onDestroyView cancels the task and drops the adapter before
 * unbinding.
 */
package com.drarotra.passenger.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.ActImgAdapter;
import com.drarotra.passenger.http.HttpProxyCharge;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.mode.ActImgMode;
import com.drarotra.passenger.ui.ProgressTask;
import com.drarotra.passenger.ui.WebViewActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityPage extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {


    @BindView(R.id.swiperefresh) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.listview) ListView listview;

    private ArrayList<ActImgMode> activities = new ArrayList<>();
    private ActImgAdapter adapter;
    Unbinder unbinder;

    /**
     * The task this page started; onDestroyView cancels and clears it.
     */
    private LoadActivitiesTask activityLoadTask = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * The first call builds the adapter and attaches it to the list view. Later calls only notify
     * it. After onDestroyView sets adapter to null, the next call builds a fresh one for the
     * recreated list view.
     */
    private void refreshAdapter(ArrayList list) {
        if (adapter == null)
        {
            adapter = new ActImgAdapter(list, getActivity());
            listview.setAdapter(adapter);
        }
        else
        {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Shows the refresh spinner immediately, so the user sees loading before the task returns.
     */
    private void startLoading()
    {

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.ok_btn));
        swipeRefreshLayout.setRefreshing(true);



        // The list field outlives the view, so without this clear a recreated view would show the
        // old entries followed by the new ones.
        activities.clear();
        activityLoadTask = new LoadActivitiesTask();
        activityLoadTask.execute();
        listview.setOnItemClickListener(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.act_actvity, container, false);
        // Binding must come before startLoading, which uses the bound swipeRefreshLayout and
        // listview.
        unbinder = ButterKnife.bind(this ,layout);
        startLoading();
        return layout;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * doInBackground performs the request, and onPostExecute turns a successful response into
     * entries in the page's activities list.
     */
    public class LoadActivitiesTask extends ProgressTask<String, Void, JSONObject> {
        /**
         * Set by doInBackground when the request throws, and read by onPostExecute when the result
         * is null.
         */
        private String errorMessage = "";

        public LoadActivitiesTask()
        {
            super(ActivityPage.this.getActivity(), null);
        }

        @Override
        protected JSONObject doInBackground(String... strings) {

            JSONObject object = null;

            try {
                object = HttpProxyCharge.excuteRequest("activity/get-act-list", null, null);

                return object;

            } catch (Exception e) {
                // A MyException shows its own text; any other exception shows a fixed no-network
                // message.
                errorMessage = e instanceof MyException ? e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
                return null;

            }
        }

        @Override
        protected void onPostExecute(JSONObject res) {
            super.onPostExecute(res);

            // The spinner stops before the result is checked, so it stops on both failure and
            // success.
            swipeRefreshLayout.setRefreshing(false);

            // A null result only comes from the catch branch in doInBackground.
            if(res == null)
            {
                toastMessage(errorMessage);
                return;
            }

            // Only status 1 counts as success. Any other value, including 0 when the key is
            // absent, leaves the list unchanged and shows no message.
            if(res.optInt("status") == 1)
            {
                JSONArray list = res.optJSONArray("list");
                // Each entry copies id, image and status; a missing field takes the opt getter's
                // default.
                for (int i = 0; i < list.length(); i++)
                {
                    ActImgMode e = new ActImgMode();
                    JSONObject activity = list.optJSONObject(i);
                    e.setId(activity.optInt("id"));
                    e.setImgurl(activity.optString("image"));
                    e.setStatus(activity.optInt("status"));
                    activities.add(e);
                }
                refreshAdapter(activities);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // The position indexes the activities list directly. Status 1 opens the detail page, and
        // any other status shows a toast instead.
        if (activities.get(position).getStatus() == 1)
        {
            // webview
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            // The URL is a relative path ending in the entry's id; for id 42 it is
            // "activity/get-act-page?act_id=42".
            intent.putExtra("url", "activity/get-act-page?act_id="+activities.get(position).getId());
            intent.putExtra("chargeFlag", 1);
            intent.putExtra("title", "详情");
            getActivity().startActivity(intent);
        }
        else
        {
            showToast("活动已结束");
        }
    }

    @Override
    public void onRefresh() {
        // Clearing and notifying empties the visible list right away, before the new load returns.
        activities.clear();
        refreshAdapter(activities);
        // Any task still running is cancelled before the reference is replaced with the new task.
        if (activityLoadTask != null) {
            activityLoadTask.cancel(true);
        }
        activityLoadTask = new LoadActivitiesTask();
        activityLoadTask.execute();
    }



    @Override
    public void onDestroyView() {
       // Nulling the adapter makes refreshAdapter build a new one bound to the next view's list
       // view, instead of notifying one attached to the destroyed view.
       if (activityLoadTask != null)
       {
           activityLoadTask.cancel(true);
           activityLoadTask = null;
       }
       adapter = null;
        super.onDestroyView();
        // Unbinding comes last, after the task and adapter no longer need the bound views.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }
}
