/*
 * Shows a checkout screen for selected mall products and runs a chain of network tasks. When
 * launched with flag 1, PurchaseTask sends the chosen product numbers, counts, mall types and
 * indices, then fills the address, total and per-store product list, recording one order id per
 * store. Once an address is shown, the confirm button sends those order ids and per-store messages
 * through ConfirmOrderTask, keeps the returned order numbers and opens a payment popup.
 * RechargeTask then posts the pay type, total and order numbers; for pay types 1 and 2,
 * onPaySuccess checks the result with QueryPayStatusTask. State passes between the tasks only
 * through activity fields, so they must run in this order.
 */
package com.drarotra.passenger.actvitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.core.util.GlobalState;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.ConfirmOrderShopAdapter;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.mode.ConfirmOrderMode;
import com.drarotra.passenger.ui.ProgressTask;
import com.drarotra.passenger.utils.ActivityTracker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOrderActivity extends BaseActivity {

    /**
     * Static handle to the most recently created instance, set in onCreate and cleared in
     * onDestroy.
     */
    public static ConfirmOrderActivity instance;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.rv_shop)
    RecyclerView rv_shop;
    @BindView(R.id.tv_all_sum)
    TextView tv_all_sum;
    @BindView(R.id.tv_add_address)
    TextView tv_add_address;
    @BindView(R.id.rl_address_info)
    RelativeLayout rl_address_info;
    ConfirmOrderShopAdapter shopAdapter;

    /**
     * Product rows of the store parsed last; a new list is made per store, and the list current at
     * the first initShopList call is the one handed to the adapter constructor.
     */
    List<ConfirmOrderMode.ListBean.ProMsgBean.ResBean> resList;
    /**
     * The request lists come from the launching intent, and each element becomes one numbered
     * key/value pair in the purchase request.
     */
    ArrayList<String> proNumList = new ArrayList<>();
    ArrayList<String> proNoList = new ArrayList<>();
    ArrayList<String> mallTypeList = new ArrayList<>();
    ArrayList<String> idxList = new ArrayList<>();
    /**
     * One entry per store from the purchase response, in response order; the adapter shows this
     * same list, and confirm reads each entry's message.
     */
    ArrayList<ConfirmOrderMode.ListBean.ProMsgBean> proMsgList = new ArrayList<>();
    /**
     * Filled by PurchaseTask in store order, so orderIds[i] and messages[i] describe the same
     * store when ConfirmOrderTask sends them.
     */
    List<String> orderIds = new ArrayList<>();
    List<String> messages = new ArrayList<>();
    /**
     * Order numbers returned by confirm-order, which RechargeTask sends as order_no[].
     */
    List<String> orderNos = new ArrayList<>();
    /**
     * Set either from the purchase response's address or from the address picker result, whichever
     * came last.
     */
    int addressId;
    /**
     * 0 means no method chosen yet; the pay button will not continue until a popup option sets 1,
     * 2 or 3.
     */
    private int payType = 0;
    /**
     * all_sum from the purchase response; it is both displayed and sent as money to recharge.
     */
    double totalMoney;
    /**
     * Only the value 1 starts loading the order; with any other value the list and total stay
     * empty.
     */
    int flag=0;
    private String distributionType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance=this;
        showBackButton(null);
        setPageTitle("确认订单");
        proNumList.clear();
        proNoList.clear();
        mallTypeList.clear();
        // getStringArrayListExtra replaces the cleared lists with the intent's lists, so the
        // clear() calls above have no effect on what is used.
        mallTypeList = getIntent().getStringArrayListExtra("selectedMall_typeList");
        proNumList = getIntent().getStringArrayListExtra("selectedPro_numList");
        proNoList = getIntent().getStringArrayListExtra("selectedPro_noList");
        idxList = getIntent().getStringArrayListExtra("selectedIdx");
        // Buy now (the product details) sends only the product numbers and counts.
        if (mallTypeList == null) mallTypeList = new ArrayList<>();
        // An empty list makes the matching loop in PurchaseTask add no pairs and shift no later
        // keys.
        if (idxList == null) idxList = new ArrayList<>();

        distributionType = getIntent().getStringExtra("distribution_type");

        for (int i = 0; i < idxList.size(); i++) {
            String idx=idxList.get(i);
                }
         flag = getIntent().getIntExtra("flag",0);
        if (flag==1){
            purchaseTask = new PurchaseTask();
            purchaseTask.execute();
          }

    }

    @Override
    protected void onDestroy() {
        // Only clear the static handle if it still points here, so a newer instance created before
        // this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_confirm_order);
    }

    @OnClick({R.id.btn_confirm, R.id.tv_add_address, R.id.rl_address_info})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Messages are rebuilt on every press in proMsgList order, so index i lines up
                // with orderIds[i].
                messages.clear();
                for (int i = 0; i < proMsgList.size(); i++) {
                    messages.add(proMsgList.get(i).getMessage());
                }
                // Visibility of the address block serves as the "address chosen" check: a picker
                // result shows it, and a purchase response without an address hides it.
                if (rl_address_info.getVisibility() == View.VISIBLE) {
                    confirmTask = new ConfirmOrderTask();
                    confirmTask.execute();
                } else {
                    showMessage("请先添加收货地址");
                }
                break;
            case R.id.tv_add_address:
                intent = new Intent(ConfirmOrderActivity.this, HarvestAddressActivity.class);
                // Request code 1 is the only one onActivityResult acts on.
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_address_info:
                intent = new Intent(ConfirmOrderActivity.this, HarvestAddressActivity.class);
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * The parameter shadows the field and is always called with it; the first call builds the
     * adapter and vertical layout, and later calls only notify because the adapter already holds
     * this same list.
     */
    private void initShopList(ArrayList<ConfirmOrderMode.ListBean.ProMsgBean> proMsgList) {
        if (shopAdapter == null) {
            shopAdapter = new ConfirmOrderShopAdapter(this, proMsgList, resList);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_shop.setLayoutManager(manager);
            rv_shop.setAdapter(shopAdapter);
            shopAdapter.notifyDataSetChanged();
        } else {
            shopAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                tv_add_address.setVisibility(View.GONE);
                rl_address_info.setVisibility(View.VISIBLE);
            }
            // address_id falls back to -1 when the picker's result has no such extra.
            addressId = data.getIntExtra("address_id", -1);
            tv_name.setText(data.getStringExtra("addressee"));
            tv_phone.setText(data.getStringExtra("phone"));
            tv_address.setText(data.getStringExtra("address"));
            String info = data.getStringExtra("addressee") + "~~~~" + data.getStringExtra("phone");
        }
    }

    /**
     * Loads the order preview: the request is built off the UI thread, and the response is parsed
     * into proMsgList, orderIds, addressId and totalMoney on it.
     */
    public class PurchaseTask extends ProgressTask<String, Void, JSONObject> {

        private String errorMessage = "";

        public PurchaseTask() {
            super(ConfirmOrderActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            try {
                // The server takes numbered pairs: keyN holds a field name and valueN its value,
                // and array fields repeat a name ending in []. For example, with 2 pro_num, 2
                // pro_no, 1 mall_type and 0 idx, key3 and key4 are pro_num[], key5 and key6 are
                // pro_no[], and key7 is mall_type[].
                JSONObject request = new JSONObject();
                request.put("key1", "session_id");
                request.accumulate("value1", UserSession.getInstance().getToken());

                request.put("key2", "distribution_type");
                request.accumulate("value2", distributionType);
                for (int i = 0; i < proNumList.size(); i++) {
                    request.put("key" + (3 + i), "pro_num[]");
                    request.accumulate("value" + (3 + i), proNumList.get(i));
                }
                for (int i = 0; i < proNoList.size(); i++) {
                    // Each loop's numbers start after the counts of the lists before it, so the
                    // keys stay contiguous with no gaps or overwrites.
                    request.put("key" + (3 + i + proNumList.size()), "pro_no[]");
                    request.accumulate("value" + (3 + i + proNumList.size()), proNoList.get(i));
                }
                for (int i = 0; i < mallTypeList.size(); i++) {
                    request.put("key" + (3 + i + proNumList.size() + proNoList.size()), "mall_type[]");
                    request.accumulate("value" + (3 + i + proNumList.size() + proNoList.size()), mallTypeList.get(i));
                }
                for (int i = 0; i < idxList.size(); i++) {
                    request.put("key" + (3 + i + proNumList.size() +proNoList.size()+mallTypeList.size()), "idx[]");
                    request.accumulate("value" + (3 + i + proNumList.size() +proNoList.size()+mallTypeList.size()), idxList.get(i));
                }
                JSONObject response = HttpProxy.excuteRequest("mall-order/purchase", request, false);
                String info=""+request;
                return response;
            } catch (Exception e) {
                // A MyException's text is shown as is; any other exception is reported with the
                // generic no-network message.
                if (e instanceof MyException) {
                    errorMessage = e.toString();
                } else {
                    errorMessage = "暂无网络，请检测网络连接";
                }
                e.printStackTrace();
            }
            // Null tells onPostExecute that the call failed, and it then toasts errorMessage.
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            if (jsonObject == null) {
                toastMessage(errorMessage);
                return;
            } else {
                // optInt gives 0 when status is missing, so a reply without it is handled like a
                // failure and shows nothing.
                int status = jsonObject.optInt("status");
                if (status == 1) {
                    JSONObject list = jsonObject.optJSONObject("list");
                    JSONObject address = list.optJSONObject("address");
                    totalMoney = list.optDouble("all_sum");
                    tv_all_sum.setText("¥ " + totalMoney);
                    if (address != null) {
                        addressId = address.optInt("id");
                        tv_name.setText(address.optString("addressee"));
                        tv_phone.setText(address.optString("phone"));
                        // Region and address are joined with no separator between them.
                        tv_address.setText(address.optString("region") + address.optString("address"));

                    } else {
                        tv_add_address.setVisibility(View.VISIBLE);
                        rl_address_info.setVisibility(View.GONE);
                    }
                    try {
                        // getJSONArray, getDouble and getString throw on a missing key; the catch
                        // then stops parsing, and stores added before that stay in proMsgList
                        // without initShopList being called.
                        JSONArray proList = list.getJSONArray("pro_msg");
                        for (int i = 0; i < proList.length(); i++) {
                            ConfirmOrderMode.ListBean.ProMsgBean proMsgBean = new ConfirmOrderMode.ListBean.ProMsgBean();
                            JSONObject proObject = (JSONObject) proList.get(i);
                            proMsgBean.setStore_name(proObject.optString("store_name"));
                            proMsgBean.setSum(proObject.getDouble("sum"));
                            proMsgBean.setDistribution_type(proObject.optString("distribution_type"));
                            JSONArray res = proObject.getJSONArray("res");
                            // One order id per store, appended in the same loop as proMsgList, so
                            // the indexes of both lists match.
                            orderIds.add(proObject.optString("order_id"));
                            // A fresh list per store keeps each ProMsgBean's rows separate instead
                            // of sharing one list.
                            resList = new ArrayList<>();
                            resList.clear();
                            for (int k = 0; k < res.length(); k++) {
                                JSONObject object = res.optJSONObject(k);
                                ConfirmOrderMode.ListBean.ProMsgBean.ResBean resBean = new ConfirmOrderMode.ListBean.ProMsgBean.ResBean();
                                resBean.setColor(object.optString("color"));
                                resBean.setTitle(object.optString("title"));
                                resBean.setNum(object.optString("num"));
                                resBean.setPrice(object.optDouble("price"));
                                resBean.setPro_pic(object.getString("pro_pic"));
                                resBean.setSale_type(object.optString("sale_type"));
                                resList.add(resBean);
                            }
                            proMsgBean.setRes(resList);
                            proMsgList.add(proMsgBean);
                        }
                        initShopList(proMsgList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Confirms the previewed orders. Pairs are address_id, then order_id[] from key3, then
     * message[]; with 2 orders, key3 and key4 are order ids and key5 and key6 are messages.
     */
    public class ConfirmOrderTask extends ProgressTask<String, Void, JSONObject> {

        private String errorMessage = "";

        public ConfirmOrderTask() {
            super(ConfirmOrderActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            try {
                JSONObject jj = new JSONObject();
                jj.put("key1", "session_id");
                jj.accumulate("value1", UserSession.getInstance().getToken());
                jj.put("key2", "address_id");
                jj.accumulate("value2", addressId);
                for (int i = 0; i < orderIds.size(); i++) {
                    jj.put("key" + (3 + i), "order_id[]");
                    jj.accumulate("value" + (3 + i), orderIds.get(i));
                }
                for (int i = 0; i < messages.size(); i++) {
                    jj.put("key" + (3 + i + orderIds.size()), "message[]");
                    jj.accumulate("value" + (3 + i + orderIds.size()), messages.get(i));
                }
                JSONObject response = HttpProxy.excuteRequest("mall-order/confirm-order", jj, false);
                return response;
            } catch (Exception e) {
                // Error text is chosen the same way as in PurchaseTask.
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
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            if (jsonObject == null) {
                toastMessage(errorMessage);
                return;
            }
            int status = jsonObject.optInt("status");
            if (status == 1) {
                // The popup is shown before order numbers are parsed, but its buttons only act
                // after this method returns, so orderNos is full by the time pay is tapped.
                showPayPopup();
                orderNos.clear();
                JSONArray order_no = jsonObject.optJSONArray("order_no");
                for (int X = 0; X < order_no.length(); X++) {
                    try {
                        orderNos.add(String.valueOf(order_no.get(X)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Shows a full-width payment sheet at the bottom of ll_order; each option only records
     * payType, and the pay button starts RechargeTask.
     */
    private void showPayPopup() {
        final PopupWindow popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(ConfirmOrderActivity.this).inflate(R.layout.pop_payment, null, false);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        // Outside touch and focus let the sheet close on an outside tap or back press, keeping
        // whatever payType was last set.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation((View) findViewById(R.id.ll_order), Gravity.BOTTOM, 0, 0);
        // Pay types: 1 Alipay, 2 WeChat Pay, 3 balance
        contentView.findViewById(R.id.radio_balance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 3;
            }
        });
        contentView.findViewById(R.id.radio_wei).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 2;
            }
        });
        contentView.findViewById(R.id.radio_zhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
            }
        });
        contentView.findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving payType at 0 keeps the sheet open and only shows a prompt.
                if (payType == 0) {
                    showMessage("请选择支付方式");
                } else {
                    popupWindow.dismiss();
                    rechargeTask = new RechargeTask();
                    rechargeTask.execute();
                }
            }
        });
    }

    private RechargeTask rechargeTask;

    /**
     * Creates a payment record for the confirmed orders: session, paytype, money and for_use take
     * key1 to key4, and order_no[] values start at key5, e.g. two orders use key5 and key6.
     */
    public class RechargeTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public RechargeTask() {
            super(ConfirmOrderActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... voids) {
            JSONObject jj = new JSONObject();
            try {
                jj.put("key1", "session_id");
                jj.accumulate("value1", UserSession.getInstance().getToken());
                jj.put("key2", "paytype");
                jj.accumulate("value2", payType);
                jj.put("key3", "money");
                jj.accumulate("value3", totalMoney);
                jj.put("key4", "for_use");
                // for_use is always sent as 2 from this screen.
                jj.accumulate("value4", 2);
                for (int i = 0; i < orderNos.size(); i++) {
                    jj.put("key" + (5 + i), "order_no[]");
                    jj.accumulate("value" + (5 + i), orderNos.get(i));
                }
                JSONObject jsonObject = HttpProxy.excuteRequest("user/recharge", jj, null);
                return jsonObject;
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
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            if (jsonObject == null) {
                toastMessage(errorMessage);
                return;
            }
            JSONObject data = jsonObject.optJSONObject("data");
            // A missing data object counts as code 0; any other code is treated as an expired
            // session and sends the user to the login route.
            int code = data == null ? 0 : data.optInt("code");
            if (code == 0) {
                int status = jsonObject.optInt("status");
                if (status == 1) {
                    String logId = jsonObject.optString("log_id");
                    // The log id is kept in GlobalState so that QueryPayStatusTask, started later
                    // from onPaySuccess, can read it.
                    GlobalState.setText(logId);
                    GlobalState.setCount(2);
                    // Pay types 1 and 2 return without finish(), leaving the activity alive to
                    // receive onPaySuccess after the external payment.
                    if (payType == 1) {
                        String str = jsonObject.optString("str");
                        startAliPay(str);
                        return;
                    } else if (payType == 2) {
                        JSONObject str = jsonObject.optJSONObject("str");
                        String partnerid = str.optString("partnerid");
                        String timestamp = str.optString("timestamp");
                        String noncestr = str.optString("noncestr");
                        String sign = str.optString("sign");
                        String prepayid = str.optString("prepayid");
                        String appid = str.optString("appid");
                        startWxPay(prepayid, sign, noncestr, partnerid, appid, timestamp);
                        return;
                    } else {
                        // Balance payment (3) needs no later check: it closes tracked activities,
                        // opens the success screen and reaches finish() below.
                        toastMessage("余额支付成功");
                        ActivityTracker.getInstance().finishAllActivities();
                        Intent intent = new Intent(ConfirmOrderActivity.this, WithdrawalSuccessActivity.class);
                        startActivity(intent);
                    }
                } else {
                    // A non-1 status shows the server's info text and keeps the screen open so the
                    // user can try again.
                    toastMessage(jsonObject.optString("info"));
                    return;
                }
            } else {
                toastMessage("账号已过期");
                ARouter.getInstance().build("/user/login").navigation();
            }
            finish();
        }
    }

    @Override
    public void onPaySuccess() {
        super.onPaySuccess();
        QueryPayStatusTask queryPayStatusTask = new QueryPayStatusTask();
        queryPayStatusTask.execute();
    }

    public class QueryPayStatusTask extends ProgressTask<String, Void, JSONObject> {

        private String errorMessage = "";

        public QueryPayStatusTask() {
            super(ConfirmOrderActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            JSONObject request = new JSONObject();
            try {
                request.put("key1", "session_id");
                request.accumulate("value1", UserSession.getInstance().getToken());
                request.put("key2", "log_id");
                request.accumulate("value2", GlobalState.getText());
                JSONObject response = HttpProxy.excuteRequest("user/query-pay-status", request, null);
                return response;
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
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            if (jsonObject == null) {
                toastMessage(errorMessage);
                return;
            } else {
                // Unlike RechargeTask, code is read from the top level here; a missing code
                // becomes 0.
                int code = jsonObject.optInt("code");
                int status;
                if (code == 0) {
                    status = jsonObject.optInt("status");
                    if (status == 1) {
                        toastMessage("支付成功");
                        ActivityTracker.getInstance().finishAllActivities();
                        Intent intent = new Intent(ConfirmOrderActivity.this, WithdrawalSuccessActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // Status 2 and any other non-1 status show different messages, and both
                        // return with the screen still open.
                        if (jsonObject.optInt("status") == 2) {
                            toastMessage("没有此单据");
                        } else {
                            toastMessage("支付失败");
                        }
                        return;
                    }
                    // With code 0 the screen closes once the payment went through.
                    finish();
                } else if (code == 1) {
                    // Codes 1 and 2 only show a message (2 also opens login) and leave this screen
                    // open; other codes do nothing.
                    toastMessage("账号不存在");
                } else if (code == 2) {
                    toastMessage("账号已过期");
                    ARouter.getInstance().build("/user/login").navigation();
                }
            }
        }
    }
    /**
     * Holds the task started from onCreate when flag is 1.
     */
    private PurchaseTask purchaseTask;

    private ConfirmOrderTask confirmTask;

}
