/*
 * Shows the signed-in user's mall orders in a pull-to-refresh list and runs the actions offered
 * per order: cancel, delete, pay, confirm receipt, plus a payment-status check. Each network call
 * is an inner ProgressTask whose doInBackground posts a numbered key/value JSON form through
 * HttpProxy and whose onPostExecute updates the UI. The fragment's fields are the shared state:
 * list tap handlers store orderId, sum, orderNos and payType, and the tasks read them when they
 * run. Successful cancel, delete and receipt calls, balance payments and confirmed payment
 * statuses trigger a refresh, which resets paging and reloads from page 1.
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
import com.drarotra.passenger.adpters.ItemClickListener;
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

public class AllFragment extends BaseFragment {

    /**
     * Assigned in onCreateView; the lifecycle methods and tasks that call autoRefresh expect it to
     * be set by then.
     */
    PullToRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * Created by the first showOrders call and reused afterwards; later calls only notify it.
     */
    MallOrderShopAdapter adapter;
    /**
     * Tasks are held per fragment instance, so one instance cannot cancel another's task.
     */
    private AllFragment.OrderListTask orderListTask;//订单列表任务
    private AllFragment.RechargeTask rechargeTask;
    private AllFragment.CancelOrderTask cancelTask;
    private AllFragment.DeleteOrderTask deleteTask;
    private AllFragment.ConfirmReceiptTask confirmTask;
    public static OrderListActivity activity;
    /**
     * Accumulates orders across pages: refresh clears it and each successful page appends to it.
     * Adapter positions index into this list.
     */
    ArrayList<ConfirmOrderMode.ListBean.ProMsgBean> orders = new ArrayList<>();
    /**
     * Replaced with a new list for each parsed order and handed to that order's bean through
     * setRes.
     */
    List<ConfirmOrderMode.ListBean.ProMsgBean.ResBean> resList;
    /**
     * Next page to request. Starts at 1, is reset to 1 by refresh, and advances only after a page
     * comes back with status 1.
     */
    private int pageNumber = 1;
    /**
     * Set in onActivityCreated; setUserVisibleHint checks it because the hint can arrive before
     * the views exist.
     */
    protected boolean activityCreated = false;
    /**
     * Id of the order last tapped. Cancel, delete and confirm-receipt tasks read it when they run,
     * so it must be set before they execute.
     */
    String orderId;
    /**
     * 0 means no method chosen. The payment dialog sets 1, 2 or 3 from its radio buttons, and
     * RechargeTask both sends it as paytype and branches on it.
     */
    private int payType = 0;
    /**
     * Amount of the tapped unpaid order, as text; RechargeTask sends it as money.
     */
    String sum;
    /**
     * Order numbers sent by RechargeTask as repeated order_no[] entries.
     */
    List<String> orderNos = new ArrayList<>();

    /**
     * Installs a new listener on each call. Both callbacks cancel any running list task before
     * starting another.
     */
    private void setupRefresh() {
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Clearing and redrawing first drops the old rows at once, before page 1 arrives.
                orders.clear();
                showOrders(orders);
                if (orderListTask != null) {
                    orderListTask.cancel(true);
                    orderListTask = null;
                }
                // Reset before the task is created because the task reads pageNumber while
                // building its request.
                pageNumber = 1;
                orderListTask = new AllFragment.OrderListTask();
                orderListTask.execute();
            }

            @Override
            public void loadMore() {
                if (orderListTask != null) {
                    orderListTask.cancel(true);
                    orderListTask = null;
                }
                orderListTask = new AllFragment.OrderListTask();
                orderListTask.execute();
            }
        });
    }

    /**
     * Asks for confirmation before cancelling; only the OK button starts CancelOrderTask, which
     * cancels the order whose id is in orderId.
     */
    private void showCancelDialog() {
        final PopupWindow popupWindow = new PopupWindow();
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_del, null, false);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(v);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The list view only supplies the window; the popup is centred on screen and, being
        // focusable and outside-touchable, closes on an outside tap.
        popupWindow.showAtLocation((View) findView(R.id.listview), Gravity.CENTER, 0, 0);
        ((TextView) v.findViewById(R.id.tv_del)).setText("确定取消此订单？");
        v.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        v.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                cancelTask = new CancelOrderTask();
                cancelTask.execute();
            }
        });
    }

    /**
     * Uses the same layout as the cancel dialog but leaves tv_del's text as inflated; OK starts
     * DeleteOrderTask for orderId.
     */
    private void showDeleteDialog() {
        final PopupWindow popupWindow = new PopupWindow();
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_del, null, false);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(v);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation((View) findView(R.id.listview), Gravity.CENTER, 0, 0);
        v.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        v.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                deleteTask = new DeleteOrderTask();
                deleteTask.execute();
            }
        });
    }

    private void showPaymentDialog() {
        final PopupWindow popupWindow = new PopupWindow();
        // Reset on every opening so a choice made in an earlier dialog is not reused.
        payType = 0;
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_payment, null, false);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(v);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation((View) findView(R.id.listview), Gravity.BOTTOM, 0, 0);
        // Each radio button maps to one paytype code: radio_balance gives 3, radio_wei gives 2,
        // radio_zhi gives 1.
        v.findViewById(R.id.radio_balance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 3;
            }
        });
        v.findViewById(R.id.radio_wei).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 2;
            }
        });
        v.findViewById(R.id.radio_zhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 1;
            }
        });
        v.findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no radio tapped the pay button only shows a toast and the dialog stays
                // open.
                if (payType == 0) {
                    showToast("请选择支付方式");
                } else {
                    popupWindow.dismiss();
                    rechargeTask = new RechargeTask();
                    rechargeTask.execute();
                }
            }
        });
    }

    /**
     * Sets up the adapter and a vertical layout once; later calls just notify it, since orders is
     * changed in place rather than replaced. Tap listeners are re-attached on every call and read
     * the fragment fields at tap time.
     */
    private void showOrders(ArrayList<ConfirmOrderMode.ListBean.ProMsgBean> orderMap) {
        if (adapter == null) {
            adapter = new MallOrderShopAdapter(getActivity(), orderMap, resList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.setCancelListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position indexes orders, so the adapter rows must stay in the same order as this
                // list.
                orderId = String.valueOf(orders.get(position).getOrder_id());
                showCancelDialog();
            }
        });
        adapter.setPayListener(new OrderItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                orderId = String.valueOf(orders.get(position).getOrder_id());
                // Dispatches on order_status: 4 opens the delete dialog, 0 opens payment, 2
                // confirms receipt at once without a dialog; any other status does nothing.
                if (orders.get(position).getOrder_status() == 4) {
                    showDeleteDialog();
                } else if (orders.get(position).getOrder_status() == 0) {
                    // orderNos is cleared before the order number is added, so the next recharge
                    // request carries only this order.
                    orderNos.clear();
                    orderNos.add(orders.get(position).getOrder_no());
                    // Stored as text for the money parameter; a sum of 12.5 becomes "12.5".
                    sum = String.valueOf(orders.get(position).getSum());
                    showPaymentDialog();
                } else if (orders.get(position).getOrder_status() == 2) {
                    confirmTask = new ConfirmReceiptTask();
                    confirmTask.execute();
                }
            }
        });
    }

    @Override
    public void onPaymentSuccess() {
        super.onPaymentSuccess();
        new PayStatusTask().execute();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // onCreateView has already run, so refreshLayout is set; setting activityCreated opens the
        // guard in setUserVisibleHint.
        super.onActivityCreated(savedInstanceState);
        // The activity is stored in a static field shared by all instances; onDestroy clears it.
        activity = (OrderListActivity) getActivity();
        activityCreated = true;
        // The list is also reloaded in onResume and whenever the fragment becomes visible, so it
        // is fetched again each time the user returns to it.
        refreshLayout.autoRefresh();
        setupRefresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only while it still points at this fragment's activity, so
        // an activity stored by a newer instance is left in place.
        if (activity == getActivity()) {
            activity = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only looks up views here; loading waits for onActivityCreated.
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        refreshLayout = view.findViewById(R.id.pullToRefreshLayout);
        recyclerView = view.findViewById(R.id.listview);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLayout.autoRefresh();
        setupRefresh();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onActivityCreated the hint is ignored. Becoming visible reloads from page 1;
        // becoming hidden does nothing.
        if (!activityCreated) {
            return;
        }
        if (isVisibleToUser) {
            refreshLayout.autoRefresh();
            setupRefresh();
        }
    }

    /**
     * Fetches the page given by pageNumber and appends the parsed orders, with their products, to
     * orders.
     */
    public class OrderListTask extends ProgressTask<String, Void, JSONObject> {

        /**
         * Set only in the catch of doInBackground and shown by onPostExecute when the result is
         * null.
         */
        private String errorMessage = "";

        public OrderListTask() {
            super(AllFragment.this.getActivity(), null);
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            JSONObject object;
            try {
                object = new JSONObject();
                // Flat form: keyN names a parameter and valueN carries its value, numbered from 1.
                // On a fresh object accumulate stores the value as is, the same as put.
                object.put("key1", "session_id");
                object.put("key2", "page");
                object.put("key3", "order_list_status");
                object.accumulate("value1", UserSession.getInstance().getToken());
                UserSession.getInstance().getToken();
                object.accumulate("value2", pageNumber);
                // Fixed value sent as order_list_status on every page.
                object.accumulate("value3", 4);
                return HttpProxy.excuteRequest("mall-order/get-mall-order-list", object, false);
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
        protected void onPostExecute(final JSONObject result) {
            super.onPostExecute(result);
            // Both indicators are stopped whatever the outcome, since this one task serves both
            // the refresh and the load-more gesture.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (result == null) {
                toastMessage(errorMessage);
            } else {
                // Only status 1 advances the page and appends; any other status ends silently with
                // the list unchanged.
                if (result.optInt("status") == 1) {
                    pageNumber++;
                    try {
                        JSONArray array = result.getJSONArray("list");
                        for (int i = 0; i < array.length(); i++) {
                            ConfirmOrderMode.ListBean.ProMsgBean bean = new ConfirmOrderMode.ListBean.ProMsgBean();
                            // Missing fields fall back to the opt defaults: empty string, 0, or
                            // NaN for doubles.
                            JSONObject object = (JSONObject) array.get(i);
                            bean.setStore_name(object.optString("store_name"));
                            bean.setOrder_status_msg(object.optString("order_status_msg"));
                            bean.setSum(object.optDouble("sum"));
                            bean.setOrder_no(object.optString("order_no"));
                            bean.setOrder_id(object.optInt("order_id"));
                            bean.setOrder_status(object.optInt("order_status"));
                            bean.setAddressee(object.optString("addressee"));
                            bean.setAddressee_phone(object.optString("addressee_phone"));
                            bean.setAddress(object.optString("address"));
                            // An order without a "pro_msg" array is kept with no products.
                            JSONArray res = object.optJSONArray("pro_msg");
                            // Replacing a missing array with an empty one lets the product loop
                            // below run zero times.
                            if (res == null) {
                                res = new JSONArray();
                            }
                            resList = new ArrayList<>();
                            for (int s = 0; s < res.length(); s++) {
                                JSONObject object2 = res.optJSONObject(s);
                                ConfirmOrderMode.ListBean.ProMsgBean.ResBean bean2 = new ConfirmOrderMode.ListBean.ProMsgBean.ResBean();
                                bean2.setColor(object2.optString("pro_color"));
                                bean2.setTitle(object2.optString("pro_title"));
                                bean2.setNum(object2.optString("pro_num"));
                                bean2.setPrice(object2.optDouble("pro_price"));
                                bean2.setPro_pic(object2.optString("pro_pic"));
                                bean2.setPro_no(object2.optString("pro_no"));
                                // Each product also carries its parent order's id, status and sum,
                                // read from the order object rather than the product.
                                bean2.setOrder_id(object.optString("order_id"));
                                bean2.setOrder_status(object.optInt("order_status"));
                                bean2.setSum(object.optDouble("sum"));
                                bean2.setRefund_status(object2.optInt("refund_status"));
                                bean2.setSale_type(object2.optString("sale_type"));
                                resList.add(bean2);
                            }
                            bean.setRes(resList);
                            orders.add(bean);
                            String.valueOf(object.optInt("order_status"));
                        }
                        // Redraws once per page, after all of its orders are appended.
                        showOrders(orders);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    /**
     * Cancels the order named by orderId; on success the list is reloaded from page 1 so the order
     * shows its new state.
     */
    public class CancelOrderTask extends ProgressTask<String, Void, JSONObject> {

        private String errorMessage = "";

        public CancelOrderTask() {
            super(AllFragment.this.getActivity(), null);
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            JSONObject object;
            try {
                object = new JSONObject();
                object.put("key1", "session_id");
                object.put("key2", "order_id");
                object.accumulate("value1", UserSession.getInstance().getToken());
                object.accumulate("value2", orderId);
                return HttpProxy.excuteRequest("mall-order/cancel-order", object, false);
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
        protected void onPostExecute(final JSONObject result) {
            super.onPostExecute(result);

            if (result == null) {
                // Null means an exception was caught, so errorMessage holds the reason.
                toastMessage(errorMessage);
            } else {
                if (result.optInt("status") == 1) {
                    toastMessage("已取消订单");
                    refreshLayout.autoRefresh();
                    setupRefresh();
                } else {
                    toastMessage("取消订单失败");
                }
            }
        }
    }

    /**
     * Deletes the order named by orderId; on success the list is reloaded from page 1 so the order
     * drops out.
     */
    public class DeleteOrderTask extends ProgressTask<String, Void, JSONObject> {

        private String errorMessage = "";

        public DeleteOrderTask() {
            super(AllFragment.this.getActivity(), null);
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            JSONObject object;
            try {
                object = new JSONObject();
                object.put("key1", "session_id");
                object.put("key2", "order_id");
                object.accumulate("value1", UserSession.getInstance().getToken());
                object.accumulate("value2", orderId);
                return HttpProxy.excuteRequest("mall-order/del-order", object, false);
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
        protected void onPostExecute(final JSONObject result) {
            super.onPostExecute(result);

            if (result == null) {
                toastMessage(errorMessage);
            } else {
                if (result.optInt("status") == 1) {
                    toastMessage("已删除订单");
                    refreshLayout.autoRefresh();
                    setupRefresh();
                } else {
                    toastMessage("订单删除失败");
                }
            }
        }
    }

    /**
     * Queries the payment recorded by the last recharge, using the log_id RechargeTask saved in
     * GlobalState.
     */
    public class PayStatusTask extends ProgressTask<String, Void, JSONObject> {

        private String errorMessage = "";

        public PayStatusTask() {
            super(AllFragment.this.getActivity(), null);
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            JSONObject object;
            try {
                object = new JSONObject();
                object.put("key1", "session_id");
                object.put("key2", "log_id");
                object.accumulate("value1", UserSession.getInstance().getToken());
                object.accumulate("value2", GlobalState.getText());
                return HttpProxy.excuteRequest("user/query-pay-status", object, null);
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
        protected void onPostExecute(final JSONObject result) {
            super.onPostExecute(result);

            if (result == null) {
                toastMessage(errorMessage);
            } else {
                // code 0 means the session is accepted: status 1 then shows success and reloads
                // the list, 0 shows failure, and any other status keeps the not-found message. A
                // non-zero code is treated as an expired session.
                if (result.optInt("code") == 0) {
                    String s = "没有此单据";
                    if (result.optInt("status") == 1) {
                        s = "支付成功";
                        refreshLayout.autoRefresh();
                        setupRefresh();
                    } else if (result.optInt("status") == 0) {
                        s = "支付失败";
                    }
                    toastMessage(s);
                } else {
                    toastMessage("账号已过期");
                    ARouter.getInstance().build("/user/login").navigation();
                    // Finishing the host activity after routing to login means backing out of
                    // login does not return to this list.
                    AllFragment.this.getActivity().finish();
                }
            }
        }
    }

    /**
     * Requests a payment of sum for the orders in orderNos using payType, with for_use fixed at 2.
     */
    public class RechargeTask extends ProgressTask<String, Void, JSONObject> {

        private String errorMessage = "";

        public RechargeTask() {
            super(AllFragment.this.getActivity(), null);
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            JSONObject object = new JSONObject();
            try {
                object.put("key1", "session_id");
                object.accumulate("value1", UserSession.getInstance().getToken());
                object.put("key2", "paytype");
                object.accumulate("value2", payType);
                object.put("key3", "money");
                object.accumulate("value3", sum);
                object.put("key4", "for_use");
                object.accumulate("value4", 2);
                // Order numbers follow the four fixed pairs, numbered from 5: one order adds key5
                // = order_no[] and value5 = its number; a second would add key6/value6.
                for (int i = 0; i < orderNos.size(); i++) {
                    object.put("key" + (i + 5), "order_no[]");
                    object.accumulate("value" + (i + 5), orderNos.get(i));
                }
                return HttpProxy.excuteRequest("user/recharge", object, null);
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
        protected void onPostExecute(final JSONObject result) {
            super.onPostExecute(result);

            if (result == null) {
                toastMessage(errorMessage);
            } else {
                // A non-zero "code" inside "data" is treated as an expired session: the user is
                // sent to the login route and this activity is finished. A response without a
                // "data" object shows its info message.
                if (result.optJSONObject("data") == null
                        || result.optJSONObject("data").optInt("code") == 0) {
                    // The server's info text is the toast unless a balance payment succeeds.
                    String s = result.optString("info");
                    if (result.optInt("status") == 1) {
                        // Saving log_id lets PayStatusTask query this payment later.
                        GlobalState.setText(result.optString("log_id"));
                        GlobalState.setCount(4);
                        // Both third-party branches return at once with no toast or refresh,
                        // leaving the refresh to PayStatusTask. Alipay gets str as a string;
                        // WeChat Pay reads six fields from str as an object.
                        if (payType == 1) {
                            alipay(result.optString("str"));
                            return;
                        } else if (payType == 2) {
                            JSONObject object = result.optJSONObject("str");
                            wechatPay(object.optString("prepayid"), object.optString("sign"),
                                    object.optString("noncestr"), object.optString("partnerid"),
                                    object.optString("appid"), object.optString("timestamp"));
                            return;
                        } else {
                            // Balance payment (payType 3) has no further step here, so the list is
                            // reloaded straight away.
                            refreshLayout.autoRefresh();
                            setupRefresh();
                            s = "余额支付成功";
                        }
                    }
                    toastMessage(s);
                } else {
                    toastMessage("账号已过期");
                    ARouter.getInstance().build("/user/login").navigation();
                    AllFragment.this.getActivity().finish();
                }
            }
        }
    }

    /**
     * Confirms receipt of the order in orderId; it runs straight from the list tap, without a
     * confirmation dialog.
     */
    public class ConfirmReceiptTask extends ProgressTask<String, Void, JSONObject> {

        private String errorMessage = "";

        public ConfirmReceiptTask() {
            super(AllFragment.this.getActivity(), null);
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            JSONObject object;
            try {
                object = new JSONObject();
                object.put("key1", "session_id");
                object.put("key2", "order_id");
                object.accumulate("value1", UserSession.getInstance().getToken());
                object.accumulate("value2", orderId);
                return HttpProxy.excuteRequest("mall-order/confirm-receipt", object, false);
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
        protected void onPostExecute(final JSONObject result) {
            super.onPostExecute(result);

            if (result == null) {
                toastMessage(errorMessage);
            } else {
                if (result.optInt("status") == 1) {
                    toastMessage("已收货");
                    // The listener is re-installed before the refresh is triggered here, the
                    // reverse of the order used by the other tasks.
                    setupRefresh();
                    refreshLayout.autoRefresh();
                } else {
                    toastMessage("确认收货失败");
                }
            }
        }
    }
}
