/*
 * Shows the user's station orders as a paged list with pull-to-refresh and load-more, lets the
 * user pick orders for an invoice, and checks payment status after a payment. orders and
 * checkedStates are parallel lists: entry i of checkedStates is the check state of orders.get(i),
 * and bindOrders pads it with false for new rows. OrderListTask appends each fetched page to
 * orders and rebinds, while the refresh listener resets both lists and the page counter. orderTask
 * holds at most one list request, and each new request cancels the previous one.
 */
package com.drarotra.passenger.actvitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.core.util.GlobalState;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.MyOrderAdapter;
import com.drarotra.passenger.adpters.OrderItemClickListener;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.mode.MyOrderMode;
import com.drarotra.passenger.ui.ProgressTask;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Route(path = "/recharge/consumeRecord")
public class RechargeOrderActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;

    private ArrayList<MyOrderMode> orders = new ArrayList<>();
    /**
     * The page last requested. Load-more raises it before sending the request, and OrderListTask
     * lowers it again if that request fails.
     */
    private int pageNum = 1;
    private MyOrderAdapter adapter;
    private RechargeOrderActivity.OrderListTask orderTask;

    private int selectedCount = 0;
    @BindView(R.id.page_skip_button)
    TextView pageSkipButton;

    private List<Boolean> checkedStates = new ArrayList<>();

    ArrayList<String> selectedOrderNos = new ArrayList<>();

    /**
     * Static handle to whichever instance was resumed most recently.
     */
    public static RechargeOrderActivity instance;


    @Override
    public void setLayout() {
        setContentView(R.layout.activity_recharge_order);
    }

    /**
     * payMoney and orderNos record the last order opened on the submit screen.
     */
    String payMoney;
    List<String> orderNos = new ArrayList<>();

    /**
     * Runs after a payment and asks the server for that payment's status through PayStatusTask.
     */
    @Override
    public void onPaySuccess() {
        super.onPaySuccess();
        new PayStatusTask().execute();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("电站订单");
        showBackButton(null);
    }


    /**
     * The first call creates the adapter with one false per row. Later calls only add false
     * entries for rows beyond the current count, so 10 states and 20 rows adds 10, and existing
     * checks keep their positions. Both listeners are set again on every call.
     */
    private void bindOrders(ArrayList list) {
        if (adapter == null) {
            for (int i = 0; i < list.size(); i++) {
                checkedStates.add(false);
            }
            adapter = new MyOrderAdapter(list, this, checkedStates);
            listview.setAdapter(adapter);
        } else {
            for (int i = checkedStates.size(); i < list.size(); i++) {
                checkedStates.add(false);
            }
            adapter.setCheckedStates(checkedStates);
            adapter.notifyDataSetChanged();
        }
        adapter.setActionListener(new MyOrderAdapter.OrderActionListener() {
            @Override
            public void onCheckedChanged(int position, boolean isChecked) {
                checkedStates.set(position, isChecked);
                selectedCount = Collections.frequency(checkedStates, true);
            }
        });
        adapter.setItemClickListener(new OrderItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only orders with status 3 open the submit screen. The pay money string is parsed
                // to a double, so a non-numeric value throws NumberFormatException.
                if (orders.get(position).getOrder_status() == 3) {
                    orderNos.clear();
                    payMoney = orders.get(position).getPay_money();
                    orderNos.add(orders.get(position).getOrder_no());
                    ARouter.getInstance().build("/charge/orderSubmit")
                            .withString("orderNo", orders.get(position).getOrder_no())
                            .withDouble("money", Double.parseDouble(orders.get(position).getPay_money()))
                            .navigation();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        if (orderTask != null) {
            orderTask.cancel(true);
            orderTask = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setupRefreshListener();
        pullToRefreshLayout.autoRefresh();
        instance = this;
    }

    private void setupRefreshListener() {
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                RechargeOrderActivity.this.orders.clear();
                RechargeOrderActivity.this.checkedStates.clear();
                selectedCount = 0;
                MyOrderAdapter.editMode = false;
                pageSkipButton.setTextColor(getResources().getColor(R.color.text_s_new));
                pageSkipButton.setText("申请发票");
                bindOrders(RechargeOrderActivity.this.orders);
                if (orderTask != null) {
                    orderTask.cancel(true);
                    orderTask = null;
                }
                pageNum = 1;
                orderTask = new OrderListTask(pageNum, 1);
                orderTask.execute();
            }

            @Override
            public void loadMore() {
                if (orderTask != null) {
                    orderTask.cancel(true);
                    orderTask = null;
                }
                pageNum++;
                orderTask = new OrderListTask(pageNum, 2);
                orderTask.execute();
            }
        });
    }

    /**
     * The first tap switches the adapter into edit mode and relabels the button. A tap while in
     * edit mode needs selectedCount to be nonzero; it then walks orders and checkedStates
     * together, collects the order number of each checked row, and sends the numbers to BillApply
     * under selectedList.
     */
    @OnClick(R.id.page_skip_button)
    public void onViewClicked() {
        if (adapter.isEditMode() == false) {
            pageSkipButton.setText("去申请");
            adapter.toggleEditMode();

        } else {
            if (selectedCount == 0) {
                showMessage("你还没有选择开发票的订单！");
            } else {
                selectedOrderNos.clear();
                for (int i = 0; i < orders.size(); i++) {
                    if (checkedStates.get(i)) {
                        selectedOrderNos.add(orders.get(i).getOrder_no());
                    }
                }
                Intent intent = new Intent(getApplicationContext(), BillApply.class);
                intent.putExtra("selectedList", selectedOrderNos);
                String.valueOf(selectedOrderNos);
                startActivity(intent);
            }
        }
    }

    public class OrderListTask extends ProgressTask<String, Void, JSONObject> {

        private String errorMessage = "";
        private int page;
        private int loadMode;   //加载模式   1下拉刷新   2上拉加载更多

        public OrderListTask(int page, int loadMode) {
            super(RechargeOrderActivity.this, null);
            this.page = page;
            this.loadMode = loadMode;
        }

        @Override
        protected JSONObject doInBackground(String... args) {
            // Parameters travel as numbered pairs: key1/value1 carry the session token and
            // key2/value2 the page number. accumulate on a key not yet present behaves like put.
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("key1", "session_id");
                jsonObject.put("key2", "page");
                jsonObject.accumulate("value1", UserSession.getInstance().getToken());
                jsonObject.accumulate("value2", page);
                return HttpProxy.excuteRequest("station/get-my-order-list", jsonObject, false);
            } catch (Exception e) {
                // A MyException's own text is shown to the user; any other failure is reported as
                // no network.
                if (e instanceof MyException) {
                    errorMessage = e.toString();
                } else {
                    errorMessage = "暂无网络，请检测网络连接";
                }
                e.printStackTrace();
            }
            return null;
        }

        /**
         * First stops the refresh or load-more animation that matches loadMode. On failure,
         * load-more rolls pageNum back, so after page 3 fails the next pull asks for page 3 again.
         * Success needs data.code == 0 and a top-level status of 1, and each list entry becomes an
         * unchecked MyOrderMode appended to orders. Any other status toasts no data. A nonzero
         * code is treated as an expired session: it opens login and finishes the screen.
         */
        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if (loadMode == 1) {
                pullToRefreshLayout.finishRefresh();
            } else if (loadMode == 2) {
                pullToRefreshLayout.finishLoadMore();
            }
            System.out.println(result + "hhhh");
            if (result == null) {
                toastMessage(errorMessage);
                if (loadMode == 2) {
                    pageNum--;
                }
            } else {
                JSONObject data = result.optJSONObject("data");
                if (data == null || data.optInt("code") == 0) {
                    if (result.optInt("status") == 1) {
                        JSONArray array = result.optJSONArray("list");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.optJSONObject(i);
                            MyOrderMode order = new MyOrderMode();
                            order.setOrder_no(obj.optString("order_no"));
                            order.setOrder_time(obj.optString("order_time"));
                            order.setStart_time(obj.optString("start_time"));
                            order.setAddress(obj.optString("address"));
                            order.setPay_money(obj.optString("pay_money"));
                            order.setOrder_status(obj.optInt("order_status"));
                            order.setIs_invoice(obj.optInt("is_invoice"));
                            order.setChecked(false);

                            orders.add(order);
                        }
                        bindOrders(orders);
                    } else {
                        toastMessage("暂无数据");
                    }
                } else {
                    toastMessage("账号已过期");
                    ARouter.getInstance().build("/user/login").navigation();
                    RechargeOrderActivity.this.finish();
                }
            }
        }
    }

    /**
     * Queries the status of the payment whose log id GlobalState.getText() returns.
     */
    public class PayStatusTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public PayStatusTask() {
            super(RechargeOrderActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... args) {
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("key1", "session_id");
                jsonObject.put("key2", "log_id");

                jsonObject.accumulate("value1", UserSession.getInstance().getToken());
                jsonObject.accumulate("value2", GlobalState.getText());

                return HttpProxy.excuteRequest("user/query-pay-status", jsonObject, null);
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

        /**
         * Code 0 toasts by status (1 paid, 2 no such record, anything else failed) and then
         * finishes the screen. Code 1 reports a missing account. Code 2 opens login but keeps the
         * screen. Any other code shows nothing.
         */
        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);

            if (result == null) {
                toastMessage(errorMessage);
            } else {
                if (result.optInt("code") == 0) {
                    toastMessage(result.optInt("status") == 1 ? "支付成功" : result.optInt("status") == 2 ? "没有此单据" : "支付失败");
                    RechargeOrderActivity.this.finish();
                } else if (result.optInt("code") == 1) {
                    toastMessage("账号不存在");
                } else if (result.optInt("code") == 2) {
                    toastMessage("账号已过期");
                    ARouter.getInstance().build("/user/login").navigation();
                }
            }
        }
    }
}
