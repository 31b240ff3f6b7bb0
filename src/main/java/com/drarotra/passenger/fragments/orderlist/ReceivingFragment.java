/*
 * Lists the user's mall orders, fetched with a fixed order_list_status of 2, page by page in a
 * pull-to-refresh RecyclerView, and lets the user confirm receipt of an order. A pull-down refresh
 * clears orders, resets page to 1 and starts an OrderListTask. A load-more starts another task for
 * the current page. Each successful reply appends the parsed orders and advances page. Tapping an
 * item's pay control stores that order's id in orderId and runs ConfirmReceiptTask, which on
 * success starts a fresh refresh. The refresh listener is bound from onActivityCreated, onResume,
 * setUserVisibleHint and after a confirmed receipt, and each of these also calls autoRefresh.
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
import com.drarotra.passenger.adpters.OrderItemClickListener;
import com.drarotra.passenger.fragments.BaseFragment;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.mode.ConfirmOrderMode;
import com.drarotra.passenger.ui.ProgressTask;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceivingFragment extends BaseFragment {

    PullToRefreshLayout refreshLayout;
    RecyclerView listView;
    /**
     * Holds every order loaded since the last refresh, in page order. refresh() clears it,
     * OrderListTask appends to it, and the item listener reads an order's id from it by adapter
     * position.
     */
    ArrayList<ConfirmOrderMode.ListBean.ProMsgBean> orders = new ArrayList<>();
    MallOrderShopAdapter adapter;
    /**
     * Reassigned for each parsed order, so after a parse it holds the items of the last order in
     * the reply. Only its value at the moment the adapter is first created reaches the adapter
     * constructor.
     */
    List<ConfirmOrderMode.ListBean.ProMsgBean.ResBean> resList;
    /**
     * Written by the item click listener just before ConfirmReceiptTask runs. That task's
     * doInBackground reads it as the order_id to confirm.
     */
    String orderId;
    /**
     * One running list task per fragment instance; the refresh handlers cancel it before starting
     * another.
     */
    private OrderListTask orderListTask;
    private ConfirmReceiptTask receiptTask;
    /**
     * Next page to request, starting at 1. For example, a refresh sets it to 1, and a successful
     * reply for page 1 moves it to 2, so the next load-more asks for page 2; success there moves
     * it to 3. A failed reply, or one whose status is not 1, leaves it unchanged, so the next
     * load-more asks for the same page.
     */
    private int page = 1;
    /**
     * Set in onActivityCreated. setUserVisibleHint checks it to ignore visibility changes that
     * arrive before the view and the refresh listener are ready.
     */
    protected boolean isViewCreated = false;

    /**
     * Creates the adapter and a vertical layout manager on the first call and afterwards only
     * notifies the adapter. It also replaces the pay listener on every call.
     */
    private void showOrders(ArrayList<ConfirmOrderMode.ListBean.ProMsgBean> orders) {
        if (adapter == null) {
            adapter = new MallOrderShopAdapter(getActivity(), orders, resList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(
                    getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            listView.setLayoutManager(layoutManager);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.setPayListener(new OrderItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Looks the order up in the fragment's orders list by the clicked position and
                // keeps its id as text in orderId, which the new task reads in the background.
                orderId =String.valueOf(ReceivingFragment.this.orders.get(position).getOrder_id());
                receiptTask = new ConfirmReceiptTask();
                receiptTask.execute();
            }
        });
    }

    /**
     * Posts the session token and orderId to the confirm-receipt endpoint. A reply status of 1
     * counts as success; any other status shows a failure toast.
     */
    public class ConfirmReceiptTask extends ProgressTask<String, Void, JSONObject> {

        private String errorMessage = "";

        public ConfirmReceiptTask() {
            super(getActivity(), null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                JSONObject param = new JSONObject();
                // The request body pairs each keyN name with a valueN entry; accumulate on a key
                // not yet present stores the value just as put would.
                param.put("key1", "session_id");
                param.put("key2", "order_id");
                param.accumulate("value1", UserSession.getInstance().getToken());
                param.accumulate("value2", orderId);
                return HttpProxy.excuteRequest("mall-order/confirm-receipt", param, false);
            } catch (Exception e) {
                // A MyException keeps its own text for the toast, and any other exception, such as
                // an I/O or JSON error, gets the fixed network message. Returning null makes
                // onPostExecute show that message.
                errorMessage = e instanceof MyException ? e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if (null == result) {
                toastMessage(errorMessage);
                return;
            }
            int status = result.optInt("status");
            if (status == 1) {
                toastMessage("已收货");
                // The listener is rebound before autoRefresh so that the refresh it starts runs
                // refresh(), clearing orders and reloading from page 1 with the confirmed order's
                // new state.
                bindRefreshListener();
                refreshLayout.autoRefresh();
            } else {
                toastMessage("确认收货失败");
            }
        }
    }

    /**
     * Fetches one page of orders with order_list_status 2 for the current session and appends the
     * parsed orders to the fragment's orders list.
     */
    public class OrderListTask extends ProgressTask<String, Void, JSONObject> {

        private String errorMessage = "";

        public OrderListTask() {
            super(getActivity(), null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                JSONObject param = new JSONObject();
                param.put("key1", "session_id");
                param.put("key2", "page");
                param.put("key3", "order_list_status");
                param.accumulate("value1", UserSession.getInstance().getToken());
                // page is read when the background work runs, so the request uses whatever value
                // the last successful reply or refresh left.
                param.accumulate("value2", page);
                param.accumulate("value3", 2);
                return HttpProxy.excuteRequest("mall-order/get-mall-order-list", param, false);
            } catch (Exception e) {
                errorMessage = e instanceof MyException ? e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            // Both indicators are stopped before the null check, so a failed request still ends
            // the pull or load-more animation.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (null == result) {
                toastMessage(errorMessage);
                return;
            }

            try {
                int status = result.optInt("status");
                // Only status 1 advances page and appends orders. Any other status leaves orders,
                // page and the list as they are, and shows no toast.
                if (status == 1) {
                    page++;
                    // getJSONArray throws when list is missing or not an array, which jumps to the
                    // catch below and shows nothing. An empty array still advances page and
                    // refreshes the list.
                    JSONArray jsonArray = result.getJSONArray("list");
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        ConfirmOrderMode.ListBean.ProMsgBean listRes = new ConfirmOrderMode.ListBean.ProMsgBean();
                        JSONObject jsonObj = (JSONObject) jsonArray.get(i);
                        listRes.setOrder_status_msg(jsonObj.optString("order_status_msg"));
                        listRes.setStore_name(jsonObj.optString("store_name"));
                        listRes.setSum(jsonObj.optDouble("sum"));
                        listRes.setOrder_id(jsonObj.optInt("order_id"));
                        listRes.setOrder_status(jsonObj.optInt("order_status"));
                        listRes.setRefund_status(jsonObj.optInt("refund_status"));
                        listRes.setIs_comment(jsonObj.optInt("is_comment"));
                        listRes.setAddressee(jsonObj.optString("addressee"));
                        listRes.setAddressee_phone(jsonObj.optString("addressee_phone"));
                        listRes.setAddress(jsonObj.optString("address"));
                        // An order without pro_msg is kept with no items.
                        JSONArray jsonArray2 = jsonObj.optJSONArray("pro_msg");
                        if (jsonArray2 == null) {
                            jsonArray2 = new JSONArray();
                        }
                        resList = new ArrayList<>();
                        for (int m = 0; m < jsonArray2.length(); m++) {
                            JSONObject proMsgObj = jsonArray2.optJSONObject(m);
                            ConfirmOrderMode.ListBean.ProMsgBean.ResBean resBean = new ConfirmOrderMode.ListBean.ProMsgBean.ResBean();
                            resBean.setColor(proMsgObj.optString("pro_color"));
                            resBean.setTitle(proMsgObj.optString("pro_title"));
                            resBean.setNum(proMsgObj.optString("pro_num"));
                            resBean.setPrice(proMsgObj.optDouble("pro_price"));
                            // Unlike the opt getters around it, getString throws when pro_pic is
                            // absent, which ends this parse in the catch below. Orders appended
                            // before that point stay in orders, but showOrders is not called on
                            // that pass.
                            resBean.setPro_pic(proMsgObj.getString("pro_pic"));
                            resBean.setPro_no(proMsgObj.optString("pro_no"));
                            // order_id, order_status and sum come from the parent order object, so
                            // every item in one order carries the same values. The other fields
                            // come from the item entry itself.
                            resBean.setOrder_id(jsonObj.optString("order_id"));
                            resBean.setOrder_status(jsonObj.optInt("order_status"));
                            // The optInt two lines down sets the same field again.
                            resBean.setIs_comment(proMsgObj.optInt("is_comment"));
                            resBean.setRefund_status(proMsgObj.optInt("refund_status"));
                            resBean.setIs_comment(proMsgObj.optInt("is_comment"));
                            resBean.setSum(jsonObj.optDouble("sum"));
                            resBean.setSale_type(proMsgObj.optString("sale_type"));
                            resList.add(resBean);
                        }
                        listRes.setRes(resList);
                        orders.add(listRes);
                    }
                    // Called once per reply, after all of that reply's orders are appended, always
                    // with the same orders field.
                    showOrders(orders);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    private void bindRefreshListener() {
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Clearing the list and showing it empty blanks the screen until the new first
                // page arrives.
                orders.clear();
                showOrders(orders);
                if (orderListTask != null) {
                    orderListTask.cancel(true);
                    orderListTask = null;
                }
                // A refresh restarts paging, while load-more below keeps page where the last
                // successful reply left it.
                page = 1;
                orderListTask = new OrderListTask();
                orderListTask.execute();
            }

            @Override
            public void loadMore() {
                if (orderListTask != null) {
                    orderListTask.cancel(true);
                    orderListTask = null;
                }
                // Requests the current page and appends to the existing orders without clearing
                // them.
                orderListTask = new OrderListTask();
                orderListTask.execute();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 标记已初始化完成
        isViewCreated = true;
        // 注册刷新事件
        bindRefreshListener();
        // First load: with the listener just bound, autoRefresh goes through refresh() and fetches
        // page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_order_list, container, false);
        refreshLayout = contentView.findViewById(R.id.pullToRefreshLayout);
        listView = contentView.findViewById(R.id.listview);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, so the list reloads from page 1 through the
        // listener already bound in onActivityCreated.
        refreshLayout.autoRefresh();
        bindRefreshListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This hint can arrive before onCreateView, while refreshLayout is still null. The
        // isViewCreated check keeps the calls below from running then.
        super.setUserVisibleHint(isVisibleToUser);
        // 若视图未初始化完成，不做操作
        if (!isViewCreated) {
            return;
        }
        // 若初始化完成并可见
        if (isVisibleToUser) {
            // Each time the fragment becomes visible after setup, the list is reloaded from page
            // 1.
            refreshLayout.autoRefresh();
            bindRefreshListener();
        }
    }
}
