/*
 * Shows the 待评价 order list with the same pull-to-refresh paging as its sibling fragments,
 * requesting the mall order list with order_list_status 3. refresh clears proMsgList, sets page to
 * 1 and runs an EvaluateLoadTask, while loadMore runs a task for the current page. The task posts
 * the session token, page and status, then onPostExecute parses each order and its pro_msg items
 * into beans, appends them and calls updateAdapter. Parsing here skips orders and items that are
 * not JSON objects and orders with no pro_msg array. Automatic refreshes come from
 * onActivityCreated, onResume and setUserVisibleHint.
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
 * 待评价
 */
public class EvaluateFragment extends BaseFragment {
    PullToRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * Orders from all loaded pages in display order; refresh empties it, and each successful page
     * appends to it.
     */
    ArrayList<ConfirmOrderMode.ListBean.ProMsgBean> proMsgList = new ArrayList<>();
    MallOrderShopAdapter adapter;
    /**
     * Page sent with the next request; incremented only when a response has status 1, and reset
     * only by refresh.
     */
    private int page = 1;
    /**
     * Items of the last parsed order; a new list is made per order, and only the adapter's first
     * construction receives it.
     */
    List<ConfirmOrderMode.ListBean.ProMsgBean.ResBean> resList;
    /**
     * Marks that onActivityCreated ran; before that, setUserVisibleHint returns without touching
     * views.
     */
    protected boolean loaded = false;

    /**
     * One task slot per fragment instance; a new load cancels one this instance started before.
     */
    private EvaluateFragment.EvaluateLoadTask loadTask;

    /**
     * Builds the adapter and a vertical LinearLayoutManager on the first call, and afterwards only
     * calls notifyDataSetChanged. All callers pass the proMsgList field, so edits to that field
     * show up through this call.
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
                // Empties and redraws first, so the list is blank while page 1 loads.
                proMsgList.clear();
                updateAdapter(proMsgList);
                // Any earlier task is cancelled before the page 1 load starts, so only the newest
                // load is kept in loadTask.
                if (loadTask != null) {
                    loadTask.cancel(true);
                    loadTask = null;
                }
                page = 1;
                loadTask = new EvaluateFragment.EvaluateLoadTask();
                loadTask.execute();
            }

            @Override
            public void loadMore() {
                // Leaves page and proMsgList unchanged, so the result is the following page, added
                // below.
                if (loadTask != null) {
                    loadTask.cancel(true);
                    loadTask = null;
                }
                loadTask = new EvaluateFragment.EvaluateLoadTask();
                loadTask.execute();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loaded = true;
        // Starts the automatic refresh, then installs the listener that creates load tasks.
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
        // Each resume triggers another automatic refresh and sets the listener again.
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

    public class EvaluateLoadTask extends ProgressTask<String, Void, JSONObject> {
        /**
         * Set only when doInBackground catches an exception; shown as a toast when the result is
         * null.
         */
        private String errorMessage = "";

        public EvaluateLoadTask() {
            super(EvaluateFragment.this.getActivity(), null);
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            try {
                // Each keyN holds a parameter name and valueN its value: session_id with the
                // token, page with the current page, and order_list_status with 3. accumulate on
                // an absent key behaves like put.
                JSONObject params = new JSONObject();
                params.put("key1", "session_id");
                params.put("key2", "page");
                params.put("key3", "order_list_status");
                params.accumulate("value1", UserSession.getInstance().getToken());
                // Uses the page value at the moment the request is built.
                params.accumulate("value2", page);
                params.accumulate("value3", 3);
                // 请求
                JSONObject result = HttpProxy.excuteRequest("mall-order/get-mall-order-list", params, false);
                return result;
            } catch (Exception e) {
                // A MyException's own text is kept, and anything else becomes the generic
                // no-network message. The null return marks the failure.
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
            // Stops both the refresh and load-more indicators, whichever one started this task.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (result == null) {
                toastMessage(errorMessage);
                return;
            }

            // A non-1 status leaves the list and page untouched without any message.
            if (result.optInt("status") == 1) {
                page++;
                try {
                    JSONArray rows = result.getJSONArray("list");
                    //遍历list数组
                    for (int i = 0; i < rows.length(); i++) {
                        ConfirmOrderMode.ListBean.ProMsgBean proMsgBean = new ConfirmOrderMode.ListBean.ProMsgBean();
                        // optJSONObject gives null for a row that is not an object, and that row
                        // is skipped.
                        JSONObject object = rows.optJSONObject(i);
                        if (object == null) {
                            continue;
                        }

                        // Missing fields become "", 0 or NaN under org.json's opt defaults.
                        proMsgBean.setStore_name(object.optString("store_name"));
                        proMsgBean.setSum(object.optDouble("sum"));
                        proMsgBean.setOrder_id(object.optInt("order_id"));
                        proMsgBean.setOrder_status(object.optInt("order_status"));
                        proMsgBean.setOrder_status_msg(object.optString("order_status_msg"));
                        proMsgBean.setAddressee(object.optString("addressee"));
                        proMsgBean.setAddressee_phone(object.optString("addressee_phone"));
                        proMsgBean.setAddress(object.optString("address"));

                        // A row without pro_msg is skipped; the rest of this page is still parsed.
                        JSONArray prosMsg = object.optJSONArray("pro_msg");
                        if (prosMsg == null) {
                            continue;
                        }
                        // Each order gets its own item list.
                        resList = new ArrayList<>();
                        //遍历pro_msg数组
                        for (int j = 0; j < prosMsg.length(); j++) {
                            JSONObject jsonObject = prosMsg.optJSONObject(j);
                            // Items that are not JSON objects are left out, so an order can have
                            // fewer items than pro_msg entries.
                            if (jsonObject == null) {
                                continue;
                            }
                            ConfirmOrderMode.ListBean.ProMsgBean.ResBean resBean = new ConfirmOrderMode.ListBean.ProMsgBean.ResBean();
                            resBean.setColor(jsonObject.optString("pro_color"));
                            resBean.setTitle(jsonObject.optString("pro_title"));
                            resBean.setNum(jsonObject.optString("pro_num"));
                            resBean.setPrice(jsonObject.optDouble("pro_price"));
                            resBean.setPro_pic(jsonObject.optString("pro_pic"));
                            resBean.setPro_no(jsonObject.optString("pro_no"));
                            // Items carry their order's id (as a string), status and sum, copied
                            // from the parent row.
                            resBean.setOrder_id(object.optString("order_id"));
                            resBean.setOrder_status(object.optInt("order_status"));
                            resBean.setRefund_status(jsonObject.optInt("refund_status"));

                            // The order's refund_status is overwritten per item and ends as the
                            // last kept item's value; with items 1 then 0, it ends as 0.
                            proMsgBean.setRefund_status(jsonObject.optInt("refund_status"));
                            resBean.setSum(object.optDouble("sum"));
                            resBean.setSale_type(jsonObject.optString("sale_type"));
                            resList.add(resBean);
                        }

                        proMsgBean.setRes(resList);
                        // Only orders that had a pro_msg array reach this point.
                        proMsgList.add(proMsgBean);
                    }
                    // One redraw per page; if a JSONException stops parsing, orders already
                    // appended appear at the next updateAdapter call.
                    updateAdapter(proMsgList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
