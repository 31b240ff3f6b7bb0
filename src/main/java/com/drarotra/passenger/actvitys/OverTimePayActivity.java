/*
 * Lets the passenger pay an overdue ride fare. The driver's name, phone, avatar, car description
 * and price are taken from Intent extras and shown first. Radio clicks store a pay method in
 * payType, and the pay button starts PayTask2. PayTask2 posts the token, method and order id,
 * saves the returned log_id in GlobalState, and then starts Alipay or WeChat Pay or completes a
 * balance payment. When onPaySuccess is called, QueryStatusTask sends that log_id back to learn
 * the result. Back must be pressed twice within one second, and doing so exits the whole app.
 */
package com.drarotra.passenger.actvitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.drarotra.core.util.GlobalState;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.ui.ProgressTask;
import com.drarotra.passenger.utils.ActivityTracker;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONObject;

/**
 * 超时支付
 */
public class OverTimePayActivity extends BaseActivity {
    /**
     * Static reference to the latest created instance, set in onCreate and cleared in onDestroy.
     */
    public static OverTimePayActivity instance;

    @BindView(R.id.iv_drivers)
    CircleImageView iv_drivers;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.lay100)
    LinearLayout lay100;

    /**
     * 0 means no method is chosen yet. The radios set 1, 2 or 3, and PayTask2 reads the value on
     * its worker thread.
     */
    private int payType = 0;
    /**
     * Time of the last back press in milliseconds. It starts at 0, so the first press only shows
     * the warning.
     */
    private long lastBackPressTime = 0;

    String orderId;

    /**
     * 支付费用
     */
    private static PayTask2 payTask;
    /**
     * Sends the pay request off the main thread, then branches on the reply on the main thread. A
     * null result stands for a failed request, and errorMessage holds its text.
     */
    public class PayTask2 extends ProgressTask<String, Void, JSONObject> {

        private String errorMessage = "";

        public PayTask2() {
            super(OverTimePayActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... args) {
            JSONObject json = new JSONObject();

            try {
                // Each parameter is sent as a keyN name with a matching valueN entry. accumulate
                // on a fresh key stores the plain value.
                json.put("key1", "session_id");
                json.accumulate("value1", UserSession.getInstance().getToken());

                json.put("key2", "paytype");
                json.accumulate("value2", payType);

                json.put("key3", "order_id");
                json.accumulate("value3", orderId);

                final String str = UserSession.getInstance().getToken() + "~~~" + orderId;

                return HttpProxy.excuteRequest("user-car-order/user-pay-car-order", json, null);
            } catch (Exception e) {
                // A MyException shows its own text; any other failure is reported as no network.
                errorMessage = (e instanceof MyException) ? e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);

            if (result == null) {
                toastMessage(errorMessage);

            } else {
                JSONObject jsonObject = result.optJSONObject("data");

                // Reads "code" from the nested "data" object but "status", "log_id" and "str" from
                // the top level; a missing "data" reads as code 0.
                if (jsonObject == null || jsonObject.optInt("code") == 0) {
                    if (result.optInt("status") == 1) {
                        // log_id is kept globally because QueryStatusTask reads it from
                        // GlobalState, not from this task.
                        GlobalState.setText(result.optString("log_id"));
                        GlobalState.setCount(5);
                        // payType 1 passes the str field as a string to startAliPay. Type 2 reads
                        // str as an object holding the WeChat fields. Any other value, here 3, is
                        // treated as a balance payment.
                        if (payType == 1) {
                            //支付宝
                            startAliPay(result.optString("str"));
                            // Returns without finish, so the screen stays open while the external
                            // payment runs and until onPaySuccess triggers the status query.
                            return;
                        } else {
                            if (payType == 2) {
                                //微信
                                JSONObject json = result.optJSONObject("str");
                                startWxPay(
                                        json.optString("prepayid"),
                                        json.optString("sign"),
                                        json.optString("noncestr"),
                                        json.optString("partnerid"),
                                        json.optString("appid"),
                                        json.optString("timestamp"));
                                return;
                            } else {
                                //余额支付
                                toastMessage("余额支付成功");
                                Intent intent = new Intent(OverTimePayActivity.this,WithdrawalSuccessActivity.class);
                                startActivity(intent);
                            }
                        }
                    } else {
                        // A status other than 1 shows the server's info text and keeps the screen
                        // open for another attempt.
                        toastMessage(result.optString("info"));
                        return;
                    }

                } else {
                    // A nonzero code inside data is treated as an expired session: the user is
                    // routed to login and this screen finishes.
                    toastMessage("账号已过期");
                    ARouter.getInstance().build("/user/login").navigation();
                }
                // Reached only after a balance payment or an expired session, and both close this
                // screen.
                finish();
            }
        }
    }

    /**
     * 查询支付状态
     */

    public class QueryStatusTask extends ProgressTask<String, Void, JSONObject> {

        private String errorMessage = "";

        public QueryStatusTask() {
            super(OverTimePayActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... args) {
            JSONObject json = new JSONObject();

            try {
                json.put("key1", "session_id");
                json.put("key2", "log_id");

                json.accumulate("value1", UserSession.getInstance().getToken());
                // Sends the log_id that PayTask2 stored, so this query refers to the most recent
                // pay request.
                json.accumulate("value2", GlobalState.getText());

                return HttpProxy.excuteRequest("user/query-pay-status", json, null);

            } catch (Exception e) {
                errorMessage = (e instanceof MyException) ? e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);

            if (jsonObject == null) {
                toastMessage(errorMessage);
            } else {
                // Here code and status are both read from the top level of the reply, unlike in
                // PayTask2.
                if (jsonObject.optInt("code") == 0) {
                    if (jsonObject.optInt("status") == 1) {
                        toastMessage("支付成功");
                        Intent intent = new Intent(OverTimePayActivity.this, WithdrawalSuccessActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // Status 2 means the server has no such record. Every other status except
                        // 1 is reported as a failed payment, and the screen stays open.
                        switch (jsonObject.optInt("status")) {
                            case 2:
                                toastMessage("没有此单据");
                                break;
                            default:
                                toastMessage("支付失败");
                                break;
                        }
                        return;
                    }
                    // Runs after success only, so finish is called twice there.
                    finish();
                } else if (jsonObject.optInt("code") == 1) {
                    // Code 1 reports an unknown account and leaves the screen open. Code 2 routes
                    // to login, and any other code is ignored.
                    toastMessage("账号不存在");
                } else if (jsonObject.optInt("code") == 2) {
                    toastMessage("账号已过期");
                    ARouter.getInstance().build("/user/login").navigation();
                }
            }
        }
    }

    @Override
    public void onPaySuccess() {
        super.onPaySuccess();

        // Asks the server for the payment outcome using the stored log_id, instead of ending the
        // screen on the callback alone.
        new QueryStatusTask().execute();
    }

    @Override
    public void onBackPressed() {      //超时支付，后退2次退出app
        // 判断时间间隔
        long currentTime = System.currentTimeMillis();
        // A second press 600 ms after the first is under 1000 and exits the app. A press 1500 ms
        // later only re-arms the timer and shows the warning again.
        if ((currentTime - lastBackPressTime) < 1000) {
            ActivityTracker.getInstance().exitApp();
            finish();
        } else {
            lastBackPressTime = currentTime;
            showMessage("费用未支付,再按一次将退出app");
        }
    }

    @OnClick({R.id.radio_wallet, R.id.radio_wei, R.id.radio_zhi, R.id.btn_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.radio_zhi:
                payType = 1;
                break;
            case R.id.radio_wei:
                payType = 2;
                break;
            case R.id.radio_wallet:
                payType = 3;
                break;
            case R.id.btn_pay:
                // Paying is blocked until a radio has set payType. Each tap builds a new PayTask2
                // and stores it in the static payTask, which onDestroy clears.
                if (payType == 0) {
                    showMessage("请选择支付方式");
                } else {
                    payTask = new PayTask2();
                    payTask.execute();
                }
                break;
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_overtime_pay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each new creation replaces instance with itself.
        instance = this;
        showBackButton(null);
        setPageTitle("支付费用");

        lay100.setVisibility(View.GONE);

        orderId = getIntent().getStringExtra("order_id");

        tv_name.setText(getIntent().getStringExtra("driver_nick_name"));
        tv_phone.setText(getIntent().getStringExtra("driver_mobile"));
        // Appends 元 to the price text, so "12.5" is shown as "12.5元".
        tv_price.setText(getIntent().getStringExtra("price") + "元");
        // The car line is colour, plate and brand joined by single spaces.
        tv_info.setText(getIntent().getStringExtra("car_color") + " " + getIntent().getStringExtra("car_license_plate") + " " + getIntent().getStringExtra("car_brand"));

        Glide.with(this).load(getIntent().getStringExtra("driver_avatar_src")).into(iv_drivers);
    }

    @Override
    protected void onDestroy() {
        // Clears instance only if it still points here, so destroying an older screen does not
        // wipe a newer one's reference.
        if (instance == this) {
            instance = null;
        }
        payTask = null;
        super.onDestroy();
    }
}
