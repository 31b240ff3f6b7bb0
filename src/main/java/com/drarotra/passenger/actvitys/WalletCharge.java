/*
 * Recharge screen at the /recharge/recharge route. On create it reads the charge mode from the
 * intent, fetches the selectable amounts and fills a three-column grid of tiles. The pay-method
 * rows set payType, a tapped tile sets selectedIndex and selectedMoney, and the charge button runs
 * RechargeTask, which posts those values and starts Alipay or WeChat payment. GlobalState carries
 * the returned log_id to QueryPayStatusTask, which onPaySuccess starts to confirm the payment and
 * close the screen. chargeType 1 switches the endpoint, title and for_use, and adds the order
 * number.
 */
package com.drarotra.passenger.actvitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.core.util.GlobalState;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.ChongzhingAdapter;
import com.drarotra.passenger.adpters.IndexCallback;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.mode.ItemModel;
import com.drarotra.passenger.ui.ProgressTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@Route(path= "/recharge/recharge")
public class WalletCharge extends BaseActivity {
    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    @BindView(R.id.wechat_status)
    ImageView mWechatImg;
    @BindView(R.id.ali_status)
    ImageView mAliImg;

    /**
     * Held only so onDestroy can cancel the fetch started in onCreate.
     */
    private RechargeDetailTask detailTask;
    private ChongzhingAdapter adapter;

    /**
     * Created in onCreate before the fetch starts. RechargeDetailTask appends to it, and the
     * selection listener reads from it.
     */
    private ArrayList<ItemModel> itemModels;
    /**
     * One-based tile position: 1 is the first tile. The charge button treats 0 as no amount
     * chosen.
     */
    private int selectedIndex = 1;
    /**
     * Amount sent as "money" in the recharge request: the first tile's when the tiles arrive (the
     * one shown chosen), then the tapped tile's.
     */
    private String selectedMoney;
    // 1 = Alipay, 2 = WeChat
    private int payType = 2;

    /**
     * Static handle to the live screen. It is set in onCreate and cleared in onDestroy only if it
     * still points at this instance, so a newer screen's handle survives an older one's destroy.
     */
    public static WalletCharge instance;
    /**
     * 1 means a prepay for charging; any other value means a wallet top-up.
     */
    private int chargeType;
    private String orderNo;
    /**
     * Sent as for_use: 9 in charge mode, 1 otherwise.
     */
    private int forUse;

    /**
     * Builds a new adapter on each call and preselects the tile at selectedIndex - 1. With the
     * default of 1, this is the first tile's money1. An empty list leaves selectedMoney unchanged.
     */
    private void setupAdapter(final ArrayList<ItemModel> itemModels) {

        adapter = new ChongzhingAdapter();

        recylerview.setAdapter(adapter);

        adapter.setItems(itemModels);
        if (!itemModels.isEmpty()) {
            selectedMoney = itemModels.get(selectedIndex - 1).getMoney1();
        }

        adapter.setSelectionListener(new IndexCallback() {
            @Override
            public void onIndexChanged(int newIndex) {

                // The adapter reports a zero-based index, which is stored plus one. For example,
                // the third tile gives newIndex 2, selectedIndex 3 and the money from
                // itemModels.get(2).
                selectedIndex = newIndex + 1;

                selectedMoney = itemModels.get(newIndex).getMoney1();

            }
        });
    }

    /**
     * A missing chargeType extra defaults to 0, which selects wallet mode with forUse 1. orderNo
     * may be null and is only sent in charge mode.
     */
    private void readIntentExtras() {

        chargeType = getIntent().getIntExtra("chargeType", 0);
        orderNo = getIntent().getStringExtra("orderNo");
        if (chargeType == 1) {
            setPageTitle("充电预付金额");
            forUse = 9;
        } else {
            setPageTitle("钱包充值");
            forUse = 1;
        }
    }


    /**
     * After the base handling, asks the server to confirm the payment through QueryPayStatusTask,
     * which reads the log_id saved by RechargeTask.
     */
    @Override
    public void onPaySuccess() {
        super.onPaySuccess();
        new QueryPayStatusTask().execute();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;

        // Must run before RechargeDetailTask executes, because doInBackground reads chargeType to
        // pick its endpoint.
        readIntentExtras();

        showBackButton(null);

        recylerview.setHasFixedSize(true);

        // Three tiles per row.
        recylerview.setLayoutManager(new GridLayoutManager(this, 3));

        itemModels = new ArrayList<>();

        detailTask = new RechargeDetailTask();
        detailTask.execute();
    }

    @Override
    protected void onDestroy() {
        // Clears the static handle only if no newer instance has replaced it.
        if (instance == this) {
            instance = null;
        }
        if (detailTask != null) {

            // Cancels the amount fetch started in onCreate and drops the reference.
            detailTask.cancel(true);
            detailTask = null;

        }
        super.onDestroy();
    }


    @OnClick({R.id.wechat_layout, R.id.ali_layout, R.id.charge})
    public void onViewClicked(View view) {

        String toast = "";

        switch (view.getId()) {
            case R.id.wechat_layout:

                // payType 2 is WeChat. The two status icons are swapped so that only the chosen
                // method shows as selected.
                this.payType = 2;

                mWechatImg.setImageResource(R.mipmap.app_shopping_icon_select);
                mAliImg.setImageResource(R.mipmap.app_shopping_icon_unchecked);

                break;
            case R.id.ali_layout:

                this.payType = 1;

                mAliImg.setImageResource(R.mipmap.app_shopping_icon_select);
                mWechatImg.setImageResource(R.mipmap.app_shopping_icon_unchecked);

                break;
            case R.id.charge:

                // Checks run in order: pay method, then amount. Only when both pass does
                // RechargeTask start, and the method then returns without showing a message.
                if (this.payType == 0) {

                    toast = "请选择支付方式";

                } else if (selectedIndex == 0) {

                    toast = "请选择充值金额";

                } else {

                    new RechargeTask().execute();
                    return;
                }

                showMessage(toast);
                break;
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_walletcharge);
    }

    /**
     * Loads the selectable amounts and turns them into ItemModel tiles.
     */
    public class RechargeDetailTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public RechargeDetailTask() {
            super(WalletCharge.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {

            // Wallet mode reads user/recharge-detail, and charge mode reads user/charge-pay-fee.
            String api = "user/recharge-detail";
            if (chargeType == 1) {
                api = "user/charge-pay-fee";
            }
            try {
                return HttpProxy.excuteRequest(api, null, null);
            } catch (Exception e) {
                // A MyException's own text is shown. Any other failure shows a generic no-network
                // message.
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

            } else {

                // Charge mode expects a flat int array, where each value becomes money1 with an
                // empty money2. Wallet mode expects pairs. For example, [[100,120]] gives money1
                // "100" and money2 "120". A missing number reads as 0.
                JSONArray array = jsonObject.optJSONArray("recharge_val");

                for(int i = 0; i < array.length(); i++) {
                    ItemModel model = new ItemModel();
                    if (chargeType == 1) {
                        model.setMoney1(""+array.optInt(i));
                        model.setMoney2("");
                    } else {
                        JSONArray obj = array.optJSONArray(i);
                        model.setMoney1(""+obj.optInt(0));
                        model.setMoney2(""+obj.optInt(1));
                    }

                    itemModels.add(model);
                }

                // Runs once after all tiles are appended, which also sets selectedMoney from the
                // preselected tile.
                setupAdapter(itemModels);

            }
        }
    }

    /**
     * Creates a payment order for the chosen method and amount, then hands it to the matching
     * payment SDK start method.
     */
    public class RechargeTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public RechargeTask() {
            super(WalletCharge.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {

            try {
                JSONObject param = new JSONObject();

                // Parameters travel as parallel keyN/valueN entries. key1 names session_id, and
                // value1 carries its value, and so on.
                param.put("key1", "session_id");
                param.put("key2", "paytype");
                param.put("key3", "money");
                param.put("key4", "for_use");

                param.accumulate("value1", UserSession.getInstance().getToken());
                param.accumulate("value2", payType);
                param.accumulate("value3", selectedMoney);
                param.accumulate("value4", forUse);

                // Charge mode adds a fifth pair carrying the order number under order_no[].
                if (chargeType == 1) {
                    param.put("key5", "order_no[]");
                    param.accumulate("value5", orderNo);
                }

                return HttpProxy.excuteRequest("user/recharge", param, null);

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

            } else {

                JSONObject data = jsonObject.optJSONObject("data");
                // A missing data object counts as code 0. Any other code is treated as an expired
                // session: a toast, the login route, then finish.
                int code = data == null ? 0 : data.optInt("code");

                if (code == 0) {

                    if (jsonObject.optInt("status") == 1) {

                        // Saves log_id for QueryPayStatusTask and sets the count to 1.
                        GlobalState.setText(jsonObject.optString("log_id"));
                        GlobalState.setCount(1);

                        // Alipay receives str as a plain string. WeChat reads str as an object
                        // holding the six payment fields.
                        if (payType == 1) {

                            startAliPay(jsonObject.optString("str"));

                        } else {

                            JSONObject payobj = jsonObject.optJSONObject("str");
                            startWxPay(payobj.optString("prepayid"),
                                    payobj.optString("sign"),
                                    payobj.optString("noncestr"),
                                    payobj.optString("partnerid"),
                                    payobj.optString("appid"),
                                    payobj.optString("timestamp"));

                        }
                    } else {

                        toastMessage("生成订单失败");

                    }
                } else {

                    toastMessage("账号已过期");

                    ARouter.getInstance().build("/user/login").navigation();

                    finish();

                }
            }
        }
    }

    /**
     * Confirms a finished payment by sending the session token and the log_id that RechargeTask
     * stored in GlobalState.
     */
    public class QueryPayStatusTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public QueryPayStatusTask() {
            super(WalletCharge.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {

            try {
                JSONObject obj = new JSONObject();

                obj.put("key1", "session_id");
                obj.put("key2", "log_id");

                obj.accumulate("value1", UserSession.getInstance().getToken());
                obj.accumulate("value2", GlobalState.getText());

                return HttpProxy.excuteRequest("user/query-pay-status", obj, null);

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
            if(jsonObject == null) {
                toastMessage(errorMessage);
            } else {

                // With code 0 and status 1, the screen shows success, sets result 8888 and
                // finishes. Status 0 or any other status shows a toast and returns, so the screen
                // stays open. A non-zero code opens login and finishes.
                if (jsonObject.optInt("code") == 0) {
                    if (jsonObject.optInt("status") == 1) {
                        toastMessage("支付成功");

                        // Set before the finish below, so the calling screen receives 8888 as the
                        // result code.
                        WalletCharge.this.setResult(8888);

                    } else if (jsonObject.optInt("status") == 0) {
                        toastMessage("支付失败");
                        return;
                    } else {
                        toastMessage("没有此单据");
                        return;
                    }
                } else {
                    toastMessage("账号已过期");
                    ARouter.getInstance().build("/user/login").navigation();
                }
                finish();
            }
        }
    }
}
