/*
 * Shows the user's mall orders whose list status is "0", lets them pay or cancel each order, and
 * rechecks a payment's result afterwards. A pull-to-refresh clears the list and loads from page 1,
 * while load-more appends the next page. Both run through OrderListTask, which parses the response
 * into orders and hands it to the adapter via showOrders. The adapter's pay and cancel buttons
 * fill payAmount, orderNos or selectedOrderId and open a popup. The popup then starts PayTask2 or
 * CancelOrderTask, which read those fields on their background thread. PayTask2 stores the
 * returned log_id in GlobalState, and PayStatusQueryTask sends it back once onPaymentSuccess
 * fires.
 */
package com.drarotra.passenger.fragments.orderlist;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.core.util.GlobalState;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.OrderListActivity;
import com.drarotra.passenger.adpters.MallOrderShopAdapter;
import com.drarotra.passenger.adpters.OrderGoodsAdapter;
import com.drarotra.passenger.adpters.OrderItemClickListener;
import com.drarotra.passenger.adpters.ItemClickListener;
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

public class PaymentFragment extends BaseFragment {
    PullToRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    MallOrderShopAdapter shopAdapter;
    /**
     * Every call site passes this same list to showOrders, so the adapter is built on this
     * instance and later appends or clears show up after notifyDataSetChanged.
     */
    ArrayList<ConfirmOrderMode.ListBean.ProMsgBean> orders = new ArrayList<>();

    /**
     * Next page to request. It is reset to 1 on refresh and only incremented after a status-1
     * response, so a failed load asks for the same page again.
     */
    private int pageNumber = 1;
    /**
     * The task fields belong to this fragment instance.
     */
    private OrderListTask orderListTask;

    /**
     * Static reference to the hosting activity, set in onActivityCreated and cleared in onDestroy
     * only while it still points at this fragment's activity.
     */
    public static OrderListActivity orderListActivity;
    private PayTask2 payTask;
    private CancelOrderTask cancelTask;
    /**
     * Written by the adapter's pay and cancel listeners before a popup opens, then read by
     * PayTask2 and CancelOrderTask inside doInBackground.
     */
    String payAmount, selectedOrderId;
    /**
     * 0 means no method chosen yet; the radio buttons set 1, 2 or 3, and PayTask2.onPostExecute
     * branches on those same numbers.
     */
    private int payType = 0;
    /**
     * Replaced with a fresh list for each parsed order, so after a page is parsed it holds the
     * goods of that page's last order; the adapter receives it only when first created.
     */
    List<ConfirmOrderMode.ListBean.ProMsgBean.ResBean> goodsList;
    /**
     * Filled with exactly one order number by the pay listener; PayTask2 sends each entry as a
     * separate order_no[] parameter.
     */
    List<String> orderNos = new ArrayList<>();

    /**
     * Stays false until onActivityCreated, so setUserVisibleHint does not trigger a refresh before
     * the fragment is set up.
     */
    protected boolean initialized = false;
    
    /**
     * Builds the adapter and a vertical layout manager only on the first call; later calls just
     * notify the existing adapter. The pay and cancel listeners are re-registered on every call.
     */
    private void showOrders(ArrayList<ConfirmOrderMode.ListBean.ProMsgBean> orders2) {

        if (shopAdapter == null) {
            shopAdapter = new MallOrderShopAdapter(getActivity(), orders2, goodsList);
            OrderGoodsAdapter adapter = new OrderGoodsAdapter(getActivity(), goodsList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(shopAdapter);
            shopAdapter.notifyDataSetChanged();
        } else {
            shopAdapter.notifyDataSetChanged();
        }

        // The position indexes the orders field rather than orders2, which is the same list at
        // every call site.
        shopAdapter.setPayListener(new OrderItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clearing first ensures only the tapped order is paid, even if an earlier order
                // number is still in the list.
                orderNos.clear();
                orderNos.add(orders.get(position).getOrder_no());
                payAmount = String.valueOf(orders.get(position).getSum());
                showPaymentPopup();
            }
        });

        // Only the order id is captured here; CancelOrderTask reads selectedOrderId when the user
        // confirms.
        shopAdapter.setCancelListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedOrderId = String.valueOf(orders.get(position).getOrder_id());
                showCancelPopup();
            }
        });
    }

    /**
     * Registers the refresh and load-more callbacks. Each caller runs it right after autoRefresh,
     * so the listener is replaced many times over the fragment's life.
     */
    private void setupRefresh() {
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // The list is emptied and the adapter notified before the fetch, so old orders
                // disappear at once instead of mixing with page 1.
                orders.clear();
                showOrders(orders);
                // Cancels any load still in flight, then starts a new one from page 1.
                if (orderListTask != null) {
                    orderListTask.cancel(true);
                    orderListTask = null;
                }
                pageNumber = 1;
                orderListTask = new OrderListTask();
                orderListTask.execute();
            }

            @Override
            public void loadMore() {
                // Unlike refresh, pageNumber and orders are kept, so the new task fetches the next
                // page and appends to the list.
                if (orderListTask != null) {
                    orderListTask.cancel(true);
                    orderListTask = null;
                }
                orderListTask = new OrderListTask();
                orderListTask.execute();
            }
        });
    }

    // pop up menu to confirm cancellation of order
    private void showCancelPopup() {

        final PopupWindow popupWindow = new PopupWindow();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_del, null, false);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The popup is anchored to the order list view and centred over it.
        popupWindow.showAtLocation((View) findView(R.id.listview), Gravity.CENTER, 0, 0);

        ((TextView) view.findViewById(R.id.tv_del)).setText("确定取消此订单？");
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the request starts; the task uses selectedOrderId as set
                // by the last cancel tap.
                popupWindow.dismiss();
                cancelTask = new CancelOrderTask();
                cancelTask.execute();
            }
        });
    }

    // pop up menu to choose the payment type and pay
    private void showPaymentPopup() {

        final PopupWindow popupWindow = new PopupWindow();
        // Reset on every open so a method chosen in an earlier popup is not reused without a new
        // tap.
        payType = 0;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_payment, null, false);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation((View) findView(R.id.listview), Gravity.BOTTOM, 0, 0);

        // Balance maps to 3, which falls into PayTask2's non-redirect branch and refreshes the
        // list on success.
        view.findViewById(R.id.radio_balance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 3;
            }
        });
        view.findViewById(R.id.radio_wei).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 2;
            }
        });
        view.findViewById(R.id.radio_zhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
            }
        });
        view.findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no method chosen, the popup stays open and only a prompt toast is shown.
                if (payType == 0)
                    showToast("请选择支付方式");
                else {
                    popupWindow.dismiss();
                    payTask = new PayTask2();
                    payTask.execute();
                }
            }
        });
    }

    // re-check the status of the last payment
    @Override
    public void onPaymentSuccess() {
        // The status check uses the log_id that PayTask2 saved in GlobalState for the most recent
        // payment.
        super.onPaymentSuccess();
        new PayStatusQueryTask().execute();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The hosting activity is stored in a static field until this fragment is destroyed.
        orderListActivity = (OrderListActivity) getActivity();

        // Set before the first refresh so later visibility changes may trigger refreshes too.
        initialized = true;
        refreshLayout.autoRefresh();
        setupRefresh();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The refresh layout and list found here are used by every task callback and popup, so
        // they must exist before any task runs.
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        refreshLayout = view.findViewById(R.id.pullToRefreshLayout);
        recyclerView = view.findViewById(R.id.listview);
        return view;
    }

    @Override
    public void onDestroy() {
        // Comparing against this fragment's own activity keeps a static value set by another
        // instance from being wiped.
        if (orderListActivity == getActivity()) {
            orderListActivity = null;
        }
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Each resume requests a fresh load and re-registers the refresh listener.
        refreshLayout.autoRefresh();
        setupRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Until onActivityCreated runs, a visibility change does nothing.
        if (!initialized) return;

        if (isVisibleToUser) {
            refreshLayout.autoRefresh();
            setupRefresh();
        }
    }

    /**
     * Loads one page of orders. Every request in this file sends numbered pairs, where keyN names
     * a parameter and valueN holds its value. accumulate on a fresh key stores the value just as
     * put would.
     */
    public class OrderListTask extends ProgressTask<String, Void, JSONObject> {

        private String errorMessage = "";

        public OrderListTask() {
            super(getActivity(), null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                JSONObject jPostData = new JSONObject();
                jPostData.put("key1", "session_id");
                jPostData.put("key2", "page");
                jPostData.put("key3", "order_list_status");
                jPostData.accumulate("value1", UserSession.getInstance().getToken());
                jPostData.accumulate("value2", pageNumber);
                // value3 "0" is the order_list_status filter sent with every page request.
                jPostData.accumulate("value3", "0");
                return HttpProxy.excuteRequest("mall-order/get-mall-order-list", jPostData, false);
            } catch (Exception e) {
                // A MyException's own text is shown to the user; any other exception becomes a
                // generic network-error message.
                errorMessage = (e instanceof MyException) ? e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);

            // Both indicators are stopped whether the request came from refresh or load-more, and
            // also when it failed.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();

            if (result == null) {
                toastMessage(errorMessage);
                return;
            }

            // A response whose status is not 1 changes nothing: no orders are added and pageNumber
            // stays the same.
            if (result.optInt("status") == 1) {
                pageNumber++;
                try {
                    JSONArray resJson = result.getJSONArray("list");
                    for (int i = 0; i < resJson.length(); i++) {
                        ConfirmOrderMode.ListBean.ProMsgBean mode = new ConfirmOrderMode.ListBean.ProMsgBean();
                        JSONObject jObject = (JSONObject) resJson.get(i);
                        mode.setStore_name(jObject.optString("store_name"));
                        mode.setOrder_status_msg(jObject.optString("order_status_msg"));
                        mode.setSum(jObject.optInt("sum"));
                        mode.setOrder_no(jObject.optString("order_no"));
                        mode.setOrder_id(jObject.optInt("order_id"));
                        mode.setOrder_status(jObject.optInt("order_status"));
                        mode.setAddressee(jObject.optString("addressee"));
                        mode.setAddressee_phone(jObject.optString("addressee_phone"));
                        mode.setAddress(jObject.optString("address"));
                        mode.setSum(jObject.optDouble("sum"));
                        JSONArray jArray = jObject.optJSONArray("pro_msg");
                        // A missing pro_msg array is treated as an order with no goods rather than
                        // skipping the order.
                        if (jArray == null) {
                            jArray = new JSONArray();
                        }

                        goodsList = new ArrayList<>();
                        for (int j = 0; j < jArray.length(); j++) {

                            JSONObject temp = jArray.optJSONObject(j);
                            ConfirmOrderMode.ListBean.ProMsgBean.ResBean itemMode = new ConfirmOrderMode.ListBean.ProMsgBean.ResBean();
                            itemMode.setColor(temp.optString("pro_color"));
                            itemMode.setTitle(temp.optString("pro_title"));
                            itemMode.setNum(temp.optString("pro_num"));
                            itemMode.setPrice(temp.optDouble("pro_price"));
                            itemMode.setPro_pic(temp.optString("pro_pic"));
                            itemMode.setPro_no(temp.optString("pro_no"));
                            // Each goods item copies the order's id, status and sum, so an item
                            // carries its parent order's data.
                            itemMode.setOrder_id(jObject.optString("order_id"));
                            itemMode.setOrder_status(jObject.optInt("order_status"));
                            itemMode.setSum(jObject.optDouble("sum"));
                            itemMode.setSale_type(temp.optString("sale_type"));
                            goodsList.add(itemMode);
                        }

                        mode.setRes(goodsList);

                        orders.add(mode);
                    }

                    // The adapter is notified once per page. A JSONException stops parsing after
                    // pageNumber was already incremented, keeps the orders appended so far and
                    // skips this call.
                    showOrders(orders);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Posts the session token and selectedOrderId to mall-order/cancel-order; on status 1 it
     * confirms with a toast and reloads the list from page 1.
     */
    public class CancelOrderTask extends ProgressTask<String, Void, JSONObject> {

        private String errorMessage = "";

        public CancelOrderTask() {
            super(getActivity(), null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                JSONObject jPostData = new JSONObject();
                jPostData.put("key1", "session_id");
                jPostData.put("key2", "order_id");
                jPostData.accumulate("value1", UserSession.getInstance().getToken());
                jPostData.accumulate("value2", selectedOrderId);
                return HttpProxy.excuteRequest("mall-order/cancel-order", jPostData, false);
            } catch (Exception e) {
                errorMessage = (e instanceof MyException) ? e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);

            if (result == null) {
                toastMessage(errorMessage);
                return;
            }

            if (result.optInt("status") == 1) {
                toastMessage("已取消订单");
                refreshLayout.autoRefresh();
                setupRefresh();
            } else
                toastMessage("取消订单失败");
        }
    }

    /**
     * Posts a payment request for the orders in orderNos using the chosen payType. It then either
     * hands the returned payload to alipay or wechatPay, or, for balance, refreshes the list
     * directly.
     */
    public class PayTask2 extends ProgressTask<String, Void, JSONObject> {

        private String errorMessage = "";

        public PayTask2() {
            super(getActivity(), null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            JSONObject jPostData = new JSONObject();
            try {

                jPostData.put("key1", "session_id");
                jPostData.accumulate("value1", UserSession.getInstance().getToken());
                jPostData.put("key2", "paytype");
                jPostData.accumulate("value2", payType);
                jPostData.put("key3", "money");
                jPostData.accumulate("value3", payAmount);
                jPostData.put("key4", "for_use");
                // for_use is always sent as 2 from this screen.
                jPostData.accumulate("value4", 2);

                // Order numbers take pair slots from 5 upward; with one order, key5 is
                // "order_no[]" and value5 is that order's number.
                for (int i = 0; i < orderNos.size(); i++) {
                    jPostData.put("key" + (i + 5), "order_no[]");
                    jPostData.accumulate("value" + (i + 5), orderNos.get(i));
                }

                JSONObject paramResult = HttpProxy.excuteRequest("user/recharge", jPostData, null);

                return paramResult;

            } catch (Exception e) {
                errorMessage = (e instanceof MyException) ? e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);

            if (result == null) {
                toastMessage(errorMessage);
                return;
            }

            JSONObject data = result.optJSONObject("data");
            // A missing data object or a data.code of 0 counts as a valid session; any other code
            // sends the user to /user/login and closes the activity.
            if (data == null || data.optInt("code") == 0) {
                String msg;
                if (result.optInt("status") == 1) {
                    // The log_id is kept in GlobalState so PayStatusQueryTask can query this
                    // payment later.
                    GlobalState.setText(result.optString("log_id"));
                    GlobalState.setCount(3);
                    if (payType == 1) {
                        // Alipay receives str as a string, while WeChat below expects str to be an
                        // object holding six fields; both branches return without a toast.
                        alipay(result.optString("str"));
                        return;
                    } else if (payType == 2) {
                        JSONObject pay = result.optJSONObject("str");
                        wechatPay(pay.optString("prepayid"), pay.optString("sign"),
                                pay.optString("noncestr"), pay.optString("partnerid"),
                                pay.optString("appid"), pay.optString("timestamp"));
                        return;
                    } else {
                        refreshLayout.autoRefresh();
                        setupRefresh();
                        msg = "余额支付成功";
                    }
                } else {
                    // With a non-1 status, the server's info text is shown as-is.
                    msg = result.optString("info");
                }
                toastMessage(msg);
            } else {
                toastMessage("账号已过期");
                ARouter.getInstance().build("/user/login").navigation();
                getActivity().finish();
            }
        }
    }

    /*
     * Queries {user/query-pay-status} to recheck the payment status
     * null: failed to excute query
     * status 1: payment is success
     * */
    public class PayStatusQueryTask extends ProgressTask<String, Void, JSONObject> {

        private String errorMessage = "";

        public PayStatusQueryTask() {
            super(getActivity(), null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            JSONObject jPostData = new JSONObject();
            try {

                jPostData.put("key1", "session_id");
                jPostData.put("key2", "log_id");
                jPostData.accumulate("value1", UserSession.getInstance().getToken());
                // The log_id comes from GlobalState, as saved by the last successful PayTask2
                // response.
                jPostData.accumulate("value2", GlobalState.getText());
                return HttpProxy.excuteRequest("user/query-pay-status", jPostData, null);

            } catch (Exception e) {
                errorMessage = (e instanceof MyException) ? e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);

            if (result == null) {
                toastMessage(errorMessage);
                return;
            }

            // Unlike PayTask2, the session check reads code from the top-level response. Status 1
            // reloads the list, 0 reports failure, and any other status reports that no record
            // exists.
            if (result.optInt("code") == 0) {
                String msg;
                if (result.optInt("status") == 1) {
                    refreshLayout.autoRefresh();
                    setupRefresh();
                    msg = "支付成功";
                } else if (result.optInt("status") == 0)
                    msg = "支付失败";
                else
                    msg = "没有此单据";
                toastMessage(msg);
            } else {
                // A non-zero code is treated as an expired session, the same as in PayTask2.
                toastMessage("账号已过期");
                ARouter.getInstance().build("/user/login").navigation();
                getActivity().finish();
            }

        }
    }
}
