/*
 * Shows the 代发货 order list as a pull-to-refresh list filled page by page from the
 * mall-order/get-mall-order-list endpoint, with order_list_status sent as 1. A refresh clears
 * proMsgList, resets page to 1 and starts a DropshipLoadTask. A load-more starts another task at
 * the current page. Each task sends the session token and page, turns the returned list into
 * ProMsgBean orders holding ResBean items, appends them to proMsgList and redraws through
 * updateAdapter. onActivityCreated, onResume and becoming visible each trigger an automatic
 * refresh and rebind the refresh listener.
 */
package com.drarotra.passenger.fragments.orderlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.MallOrderShopAdapter;
import com.drarotra.passenger.fragments.BaseFragment;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.mode.ConfirmOrderMode;
import com.drarotra.passenger.ui.ProgressTask;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代发货
 */
public class DropshipFragment extends BaseFragment {
    PullToRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * Holds every parsed order across pages; only refresh clears it, so load-more appends after
     * the rows already shown.
     */
    ArrayList<ConfirmOrderMode.ListBean.ProMsgBean> proMsgList = new ArrayList<>();
    MallOrderShopAdapter adapter;
    /**
     * Next page to request: reset to 1 by refresh and raised only after a status 1 response, so a
     * failed or rejected page is asked for again on the next load-more.
     */
    private int page = 1;
    /**
     * Items of the most recently parsed order, replaced by a new list for each order; the adapter
     * receives it only when it is first created.
     */
    List<ConfirmOrderMode.ListBean.ProMsgBean.ResBean> resList;
    /**
     * Becomes true in onActivityCreated; setUserVisibleHint checks it so it does not touch
     * refreshLayout before the views are set up.
     */
    protected boolean loaded = false;

    /**
     * One task slot per fragment instance; starting a load cancels whatever this instance started
     * before.
     */
    private DropshipFragment.DropshipLoadTask loadTask;

    /**
     * The first call builds the adapter and a vertical layout manager, and later calls only
     * notify. Every caller passes the proMsgList field, so changing that field and then calling
     * this is how the screen is updated.
     */
    private void updateAdapter(ArrayList<ConfirmOrderMode.ListBean.ProMsgBean> proMsgList) {
        if (adapter == null) {
            adapter = new MallOrderShopAdapter(getActivity(), proMsgList,resList);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//纵向列表
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void bindRefreshListener() {
        // 设置监听器
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Clears and redraws before loading, so old rows disappear at once instead of
                // staying until page 1 arrives.
                proMsgList.clear();
                updateAdapter(proMsgList);
                // Drops any task still pending before starting the page 1 load, so this fragment
                // runs one load at a time.
                if (loadTask != null) {
                    loadTask.cancel(true);
                    loadTask = null;
                }
                page = 1;
                loadTask = new DropshipFragment.DropshipLoadTask();
                loadTask.execute();
            }

            @Override
            public void loadMore() {
                // Unlike refresh, this keeps page and the list, so the new task fetches the next
                // page and appends it.
                if (loadTask != null) {
                    loadTask.cancel(true);
                    loadTask = null;
                }
                loadTask = new DropshipFragment.DropshipLoadTask();
                loadTask.execute();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loaded = true;
        // Starts an automatic refresh, then binds the listener that launches the load tasks.
        refreshLayout.autoRefresh();
        bindRefreshListener();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        refreshLayout = view.findViewById(R.id.pullToRefreshLayout);
        recyclerView = view.findViewById(R.id.listview);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the automatic refresh on each resume and sets the refresh listener again.
        refreshLayout.autoRefresh();
        bindRefreshListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!loaded) {
            return;
        }
        // 界面第一次显示的时候，会回调两次，一次在onActivityCreated之前，一次在onActivityCreated之后
        // 所以在这我们需要判断一下，该方法是在哪个生命周期回调的
        if (isVisibleToUser) {
            refreshLayout.autoRefresh();
            bindRefreshListener();
        }
    }

    public class DropshipLoadTask extends ProgressTask<String, Void, JSONObject> {
        /**
         * Stays empty unless doInBackground fails; onPostExecute then shows it in a toast.
         */
        private String errorMessage = "";

        public DropshipLoadTask() {
            super(DropshipFragment.this.getActivity(), null);
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            try {
                // Parameters travel as numbered pairs: keyN names a parameter and valueN carries
                // its value. Here the pairs are session_id, page and order_list_status. accumulate
                // on a new key stores the value just as put does.
                JSONObject params = new JSONObject();
                params.put("key1", "session_id");
                params.put("key2", "page");
                params.put("key3", "order_list_status");
                params.accumulate("value1", UserSession.getInstance().getToken());
                // Reads page when the request is built; it changes only in onPostExecute or
                // refresh.
                params.accumulate("value2", page);
                params.accumulate("value3", 1);
                // 请求
                JSONObject result = HttpProxy.excuteRequest("mall-order/get-mall-order-list", params, false);
                return result;
            } catch (Exception e) {
                // A MyException supplies its own text, and any other failure gets the fixed
                // no-network message. Returning null tells onPostExecute to show it.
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
            // Ends both indicators, because the task may have come from either gesture.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (result == null) {
                toastMessage(errorMessage);
                return;
            }

            // For any status other than 1, nothing is added, page stays the same and no message is
            // shown.
            if (result.optInt("status") == 1) {
                page++;
                try {
                    JSONArray rows = result.getJSONArray("list");
                    //遍历list数组
                    for (int i = 0; i < rows.length(); i++) {
                        ConfirmOrderMode.ListBean.ProMsgBean proMsgBean = new ConfirmOrderMode.ListBean.ProMsgBean();
                        // The cast requires every row of list to be a JSON object.
                        JSONObject object = (JSONObject) rows.get(i);

                        // Absent fields fall back to the org.json defaults: "" for optString, 0
                        // for optInt and NaN for optDouble.
                        proMsgBean.setOrder_status_msg(object.optString("order_status_msg"));
                        proMsgBean.setStore_name(object.optString("store_name"));
                        proMsgBean.setSum(object.optDouble("sum"));
                        proMsgBean.setOrder_id(object.optInt("order_id"));
                        proMsgBean.setOrder_status(object.optInt("order_status"));
                        proMsgBean.setAddressee(object.optString("addressee"));
                        proMsgBean.setAddressee_phone(object.optString("addressee_phone"));
                        proMsgBean.setAddress(object.optString("address"));

                        // An order without pro_msg is kept with no items.
                        JSONArray prosMsg = object.optJSONArray("pro_msg");
                        if (prosMsg == null) {
                            prosMsg = new JSONArray();
                        }
                        // A fresh list per order keeps orders from sharing items.
                        resList = new ArrayList<>();
                        //遍历pro_msg数组
                        for (int j = 0; j < prosMsg.length(); j++) {
                            JSONObject jsonObject = prosMsg.optJSONObject(j);
                            ConfirmOrderMode.ListBean.ProMsgBean.ResBean resBean = new ConfirmOrderMode.ListBean.ProMsgBean.ResBean();
                            resBean.setColor(jsonObject.optString("pro_color"));
                            resBean.setTitle(jsonObject.optString("pro_title"));
                            resBean.setNum(jsonObject.optString("pro_num"));
                            resBean.setPrice(jsonObject.optDouble("pro_price"));
                            resBean.setPro_pic(jsonObject.optString("pro_pic"));
                            resBean.setPro_no(jsonObject.optString("pro_no"));
                            // Each item copies its order's id (as a string), status and sum from
                            // the parent row.
                            resBean.setOrder_id(object.optString("order_id"));
                            resBean.setOrder_status(object.optInt("order_status"));
                            resBean.setSum(object.optDouble("sum"));
                            resBean.setRefund_status(jsonObject.optInt("refund_status"));

                            // Rewritten for every item, so the order keeps the last item's
                            // refund_status. For items with 0 and then 2, the order ends with 2;
                            // an order with no items never gets it set.
                            proMsgBean.setRefund_status(jsonObject.optInt("refund_status"));
                            resBean.setSale_type(jsonObject.optString("sale_type"));
                            resList.add(resBean);
                        }

                        proMsgBean.setRes(resList);
                        proMsgList.add(proMsgBean);
                    }
                    // Redraws once per page after every row is appended. If parsing throws part
                    // way, rows already appended stay in proMsgList and appear at the next
                    // updateAdapter call.
                    updateAdapter(proMsgList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
