/*
 * Lists the user's taxi orders page by page and lets them pay for an order whose status is 4.
 * Pull-down refresh clears the list and resets page to 1; load-more keeps both. Either one
 * restarts OrderListTask, which posts the session token and page, appends the rows and advances
 * page. Tapping a payable order opens a popup to pick a payment type. PayOrderTask then requests
 * payment data and hands it to startAliPay or startWxPay, or finishes at once for balance payment.
 * onPaySuccess runs PayStatusTask, which checks the payment using the log id stored in
 * GlobalState.
 */
package com.drarotra.passenger.actvitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.core.util.GlobalState;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.OrderItemClickListener;
import com.drarotra.passenger.adpters.TaxiOrderAdapter;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.mode.TaxiOrderMode;
import com.drarotra.passenger.ui.ProgressTask;
import com.drarotra.passenger.utils.ActivityTracker;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaxiOrderActivity extends BaseActivity {

    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;

    /**
     * Held by each instance. setupRefresh cancels any running list task
     * before starting another, so only one list request feeds orders at a time.
     */
    private OrderListTask orderListTask;
    private PayOrderTask payTask;

    private TaxiOrderAdapter adapter;
    /**
     * The same list is handed to TaxiOrderAdapter, and the item click handler indexes into it by
     * adapter position. The tasks append to it and pull-down refresh clears it.
     */
    private ArrayList<TaxiOrderMode> orders = new ArrayList<>();
    /**
     * The next page to request. It starts at 1, is reset to 1 on pull-down, and is incremented
     * after each status-1 reply. For example, after the first load it is 2, so load-more asks for
     * page 2.
     */
    private int page = 1;
    /**
     * Set when an order with status 4 is tapped, and sent by PayOrderTask as "order_id".
     */
    private String selectedOrderId;
    /**
     * 0 means nothing chosen yet. The popup sets it to 3, 2 or 1 for radio_balance, radio_wei and
     * radio_zhi. It is sent as "paytype", and PayOrderTask.onPostExecute branches on it.
     */
    private int payType = 0;
    /**
     * Assigned in onCreate to the running activity, so other classes can reach it through this
     * static field.
     */
    public static TaxiOrderActivity instance;

    public class OrderListTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public OrderListTask() {
            super(TaxiOrderActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("key1", "session_id");
                // Pairs "session_id" with the user's token, and "page" with the current page
                // value.
                jsonObject.accumulate("value1", UserSession.getInstance().getToken());
                jsonObject.put("key2", "page");
                jsonObject.accumulate("value2", page);
                return HttpProxy.excuteRequest("user-car-order/get-order-list", jsonObject, false);
            } catch (Exception e) {
                errorMessage = e instanceof MyException ? e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            // Both calls run before the result is checked, so they also run when the request
            // failed.
            pullToRefreshLayout.finishRefresh();
            pullToRefreshLayout.finishLoadMore();
            if (result == null) {
                toastMessage(errorMessage);
            } else {
                if (result.optInt("status") == 1) {
                    // page advances only on status 1, so a failed or empty reply requests the same
                    // page again next time.
                    page++;
                    JSONArray orderArr = result.optJSONArray("list");
                    // Rows are appended rather than replaced. Pull-down clears orders first, so
                    // the list grows as page 1, then page 1 plus page 2, and so on. A non-1 status
                    // shows a no-data message instead.
                    for (int i = 0; i < orderArr.length(); i++) {
                        JSONObject jsonObject = orderArr.optJSONObject(i);
                        TaxiOrderMode orderMode = new TaxiOrderMode();
                        orderMode.setCreate_time(jsonObject.optString("create_time"));
                        orderMode.setOrder_status_str(jsonObject.optString("order_status_str"));
                        orderMode.setOrder_status(jsonObject.optInt("order_status"));
                        orderMode.setStart_address(jsonObject.optString("start_address"));
                        orderMode.setEnd_address(jsonObject.optString("end_address"));
                        orderMode.setPrice(jsonObject.optString("price"));
                        orderMode.setOrder_id(jsonObject.optString("order_id"));
                        orders.add(orderMode);
                    }
                    refreshOrders(orders);
                } else {
                    toastMessage("暂无数据");
                }
            }
        }
    }

    /**
     * The first call creates the adapter and its click listener, attaches a vertical layout
     * manager and sets the adapter. Later calls only notify it. Every caller here passes the
     * orders field, and the click handler reads that field directly.
     */
    private void refreshOrders(final ArrayList orders) {
        if (adapter == null) {
            adapter = new TaxiOrderAdapter(orders,this);
            adapter.setOnItemClickListener(new OrderItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Only order_status 4 opens the payment popup; taps on any other order do
                    // nothing.
                    if (TaxiOrderActivity.this.orders.get(position).getOrder_status() == 4){
                        showPayDialog();
                        // Set after the popup opens. PayOrderTask starts only when the pay button
                        // is pressed, by which time this id is in place.
                        selectedOrderId = TaxiOrderActivity.this.orders.get(position).getOrder_id();
                    }
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            listview.setLayoutManager(linearLayoutManager);
            listview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void setupRefresh() {
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            // Clears the list and notifies the adapter so old rows disappear at once. It then
            // cancels any running list task, resets page and loads the first page again.
            @Override
            public void refresh() {
                //下拉刷新
                orders.clear();
                refreshOrders(orders);
                if (orderListTask != null){
                    orderListTask.cancel(true);
                    orderListTask = null;
                }
                // Reset after the old task is cancelled, so the new task's request carries page 1.
                page = 1;
                orderListTask = new OrderListTask();
                orderListTask.execute();
            }

            @Override
            public void loadMore() {
                //加载更多
                if (orderListTask != null){
                    orderListTask.cancel(true);
                    orderListTask = null;
                }
                orderListTask = new OrderListTask();
                orderListTask.execute();
            }
        });
    }

    /**
     * Builds a new popup on every call. payType is not reset here, so a method picked in an
     * earlier popup still counts if the user presses pay without choosing again.
     */
    private void showPayDialog(){
        final PopupWindow popupWindow = new PopupWindow();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_payment, null, false);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popView);
        // Outside-touchable plus focusable lets a tap outside the popup close it without starting
        // a payment.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Shown at the bottom of the window that holds the order list.
        popupWindow.showAtLocation(listview, Gravity.BOTTOM, 0, 0);
        popView.findViewById(R.id.radio_balance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 3;
            }
        });
        popView.findViewById(R.id.radio_wei).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 2;
            }
        });
        popView.findViewById(R.id.radio_zhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
            }
        });
        popView.findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a chosen method the popup stays open and a prompt is shown. Otherwise
                // the popup closes first and then the payment task starts.
                if (payType == 0){
                    showMessage("请选择支付方式");
                }else {
                    popupWindow.dismiss();
                    payTask = new PayOrderTask();
                    payTask.execute();
                }
            }
        });

    }

    /**
     * Sends the token, payType and selectedOrderId to "user-car-order/user-pay-car-order". The
     * reply decides whether an external payment starts, balance payment completes, or the user is
     * sent to log in.
     */
    public class PayOrderTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public PayOrderTask() {
            super(TaxiOrderActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("key1", "session_id");
                jsonObject.accumulate("value1", UserSession.getInstance().getToken());
                jsonObject.put("key2", "paytype");
                jsonObject.accumulate("value2", payType);
                jsonObject.put("key3", "order_id");
                jsonObject.accumulate("value3", selectedOrderId);
                String signString = UserSession.getInstance().getToken() + "~~~" + selectedOrderId;
                return HttpProxy.excuteRequest("user-car-order/user-pay-car-order", jsonObject, null);
            } catch (java.lang.Exception e) {
                errorMessage = e instanceof MyException ? e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if (result == null) {
                toastMessage(errorMessage);
            } else {
                // The reply's "data.code" of 0 means the account is still valid. Any other code
                // shows an expired message, routes to "/user/login" through ARouter, and then
                // finishes the activity.
                JSONObject data = result.optJSONObject("data");
                if (data == null || data.optInt("code") == 0) {
                    //账号有效
                    if (result.optInt("status") == 1) {
                        //支付信息生成成功
                        GlobalState.setText(result.optString("log_id"));
                        GlobalState.setCount(6);
                        // The Alipay and WeChat branches return before finish(), so this activity
                        // stays open while the external payment runs and can then check the result
                        // in onPaySuccess.
                        if (payType == 1) {
                            //支付宝支付
                            startAliPay(result.optString("str"));
                            return;
                        } else if (payType == 2) {
                            //微信支付
                            JSONObject jsonObject = result.optJSONObject("str");
                            startWxPay(
                                    jsonObject.optString("prepayid"),
                                    jsonObject.optString("sign"),
                                    jsonObject.optString("noncestr"),
                                    jsonObject.optString("partnerid"),
                                    jsonObject.optString("appid"),
                                    jsonObject.optString("timestamp"));
                            return;
                        }else {
                            // Reached for any payType other than 1 or 2; in practice that is 3,
                            // the balance option. It counts as paid at once, opens
                            // WithdrawalSuccessActivity, and then falls through to finish().
                            toastMessage("余额支付成功");
                            Intent intent = new Intent(TaxiOrderActivity.this,WithdrawalSuccessActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        // A status other than 1 shows the server's "info" text and keeps the
                        // activity open.
                        toastMessage(result.optString("info"));
                        return;
                    }
                } else {
                    toastMessage("账号已过期");
                    ARouter.getInstance().build("/user/login").navigation();
                }
                // Reached only after a balance payment or after the expired-account redirect.
                finish();
            }
        }
    }

    @Override
    public void onPaySuccess() {
        super.onPaySuccess();
        // A new task is created on every call, because a task object runs only once.
        PayStatusTask task = new PayStatusTask();
        task.execute();

    }

    public class PayStatusTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public PayStatusTask() {
            super(TaxiOrderActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("key1", "session_id");
                jsonObject.put("key2", "log_id");
                jsonObject.accumulate("value1", UserSession.getInstance().getToken());
                // Reads the log id that PayOrderTask stored, so this query refers to the payment
                // started there.
                jsonObject.accumulate("value2", GlobalState.getText());
                return HttpProxy.excuteRequest("user/query-pay-status", jsonObject, null);
            } catch (java.lang.Exception e) {
                errorMessage = e instanceof MyException ? e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if (result == null) {
                toastMessage(errorMessage);
            } else {
                // Branches on code first and then on status. For example, {"code":0,"status":2}
                // shows a no-such-record message and then reaches finish(). Code 1 and any unknown
                // code return without finishing. Code 2 routes to login and then finishes.
                if (result.optInt("code") == 0) {
                    //查询成功
                    if (result.optInt("status") == 1) {
                        //支付成功
                        toastMessage("支付成功");
                        // Every tracked activity is closed first, then the success screen is
                        // started from this one, and this activity finishes too.
                        ActivityTracker.getInstance().finishAllActivities();
                        Intent intent = new Intent(TaxiOrderActivity.this,WithdrawalSuccessActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        //支付失败
                        if (result.optInt("status") == 2){
                            toastMessage("没有此单据");
                        }else {
                            toastMessage("支付失败");
                        }
                    }
                } else if (result.optInt("code") == 1) {
                    toastMessage("账号不存在");
                    return;
                } else if (result.optInt("code") == 2) {
                    toastMessage("账号已过期");
                    ARouter.getInstance().build("/user/login").navigation();
                } else {
                    return;
                }
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("乘车订单");
        showBackButton(null);

        // onCreate starts no OrderListTask itself. List loads run only from the refresh callbacks,
        // which are registered here before autoRefresh() is called on the layout.
        setupRefresh();
        pullToRefreshLayout.autoRefresh();
        instance = TaxiOrderActivity.this;
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void setLayout() {
        // Only sets the content view. listview and pullToRefreshLayout are filled by
        // TaxiOrderActivity_ViewBinding.
        setContentView(R.layout.activity_taxi_order);
    }
}
