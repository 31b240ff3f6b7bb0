/*
 * Shows the driver, route and fee of a finished trip, read from Intent extras, and lets the user
 * choose how to pay. The pay button starts PayOrderTask, which sends the session token, payType
 * and orderId to the server. On success that task saves the returned log_id in GlobalState. It
 * then hands off to Alipay or WeChat through the base class, or, for balance payment, goes
 * straight to WithdrawalSuccessActivity. When the base class calls onPaySuccess,
 * QueryPayStatusTask checks that saved log_id with the server, so a status query only makes sense
 * after PayOrderTask has stored it. payType and orderId are shared by the click handler and both
 * tasks.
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

public class PayActivity extends BaseActivity
{
    @BindView(R.id.iv_drivers)
    CircleImageView iv_drivers;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_info)
    TextView tv_info;

    @BindView(R.id.tv_start_address)
    TextView tv_start_address;

    @BindView(R.id.tv_end_address)
    TextView tv_end_address;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_start_step_price)
    TextView tv_start_step_price;

    @BindView(R.id.tv_mileage_price)
    TextView tv_mileage_price;

    /**
     * Hidden in onCreate. The other bound views are filled from Intent extras there.
     */
    @BindView(R.id.lay100)
    LinearLayout lay100;

    /**
     * Held per instance; each tap on pay replaces it with a new task.
     */
    private  PayOrderTask payTask;

    /**
     * Holds 0 until a payment radio button is tapped. While it is 0, the pay button only shows a
     * prompt and starts no request.
     */
    private  int payType = 0;
    /**
     * Time in milliseconds of the last back press that showed the warning. Starting at 0 means the
     * first press always shows it, because the current time minus 0 is far above 1000.
     */
    private long lastBackPressedTime = 0;

    @Override
    public void setLayout()
    {
        setContentView(R.layout.activity_pay);
    }

    /**
     * Taken from the "order_id" extra and sent as value3 of the pay request.
     */
    String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Exposes the live instance through a static field so other code can reach this screen; it
        // is cleared in onDestroy.
        instance = this;

        showBackButton(null);
        setPageTitle("支付费用");

        lay100.setVisibility(View.GONE);

        orderId = getIntent().getStringExtra("order_id");

        tv_name.setText(getIntent().getStringExtra("driver_nick_name"));

        tv_phone.setText(getIntent().getStringExtra("driver_mobile"));

        tv_start_address.setText(getIntent().getStringExtra("start_address"));

        tv_end_address.setText(getIntent().getStringExtra("end_address"));

        tv_start_step_price.setText(getIntent().getStringExtra("start_step_price") + "元");

        tv_mileage_price.setText(getIntent().getStringExtra("mileage_price") + "元");

        tv_price.setText(getIntent().getStringExtra("price") + "元");

        // Car colour, plate and brand are joined with single spaces into one line.
        tv_info.setText(getIntent().getStringExtra("car_color")+ " " +getIntent().getStringExtra("car_license_plate") + " " + getIntent().getStringExtra("car_brand"));

        // Glide loads the avatar from the "driver_avatar_src" extra into the circular image view.
        Glide.with(this).load(getIntent().getStringExtra("driver_avatar_src")).into(iv_drivers);
    }


    @OnClick({R.id.radio_wallet,R.id.radio_wei,R.id.radio_zhi,R.id.btn_pay})
    public void onClick(View view) {
        //0 未选择,1支付宝，2微信，3余额

        switch (view.getId())
        {
            case R.id.radio_wallet:
                payType = 3;
                break;
            case R.id.radio_wei:
                payType = 2;
                break;
            case R.id.radio_zhi:
                payType = 1;
                break;
            case R.id.btn_pay:
                // Guards against paying before a method is chosen. The radio cases above only
                // record the choice.
                if (payType == 0)
                    showMessage("请选择支付方式");
                else {
                    // A new task is built on every tap, and its handler reads payType as it is at
                    // that time.
                    payTask = new PayOrderTask();
                    payTask.execute();

                }
        }
    }

    public static PayActivity instance;

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * After the base handling, asks the server whether the payment logged under GlobalState's
     * log_id went through, rather than treating the callback alone as proof.
     */
    @Override
    public void onPaySuccess() {
        super.onPaySuccess();

        QueryPayStatusTask task2 = new QueryPayStatusTask();
        task2.execute();
    }
    /**
     * While the fee is unpaid, a second back press within one second is needed to leave.
     */
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Example: presses at 5000 ms and 5600 ms are 600 ms apart, which is under 1000, so the
        // second press closes the app. Presses at 5000 ms and 6200 ms instead show the warning
        // again and move the timestamp to 6200.
        if ((currentTime - lastBackPressedTime) >= 1000) {
            showMessage("费用未支付,再按一次将退出app");
            lastBackPressedTime = currentTime;
        } else {
            // Closes every activity the tracker knows about, then this one.
            ActivityTracker.getInstance().finishAllActivities();
            finish();
        }
    }
    /**
     * Posts the pay request to user-car-order/user-pay-car-order and, in onPostExecute, branches
     * on the result and on payType.
     */
    public class PayOrderTask extends ProgressTask<String, Void, JSONObject>
    {
        /**
         * Set only in doInBackground when the request throws. onPostExecute shows it when the
         * result is null.
         */
        private String errorMessage = "";

        public PayOrderTask() {
            super(PayActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            JSONObject innerResult = null;
            JSONObject myParams = new JSONObject();

            try {
                // The server expects numbered key/value pairs: key1 names the parameter and value1
                // holds it. accumulate on a key that is not yet present stores the value just as
                // put would.
                myParams.put("key1", "session_id");
                myParams.accumulate("value1", UserSession.getInstance().getToken());

                myParams.put("key2", "paytype");
                myParams.accumulate("value2", payType);

                myParams.put("key3", "order_id");
                myParams.accumulate("value3", orderId);
                String logInfo = UserSession.getInstance().getToken() + "~~~" + orderId;
                innerResult = HttpProxy.excuteRequest("user-car-order/user-pay-car-order", myParams, null);
            } catch (Exception error) {
                // A MyException's own text is shown to the user. Any other failure is reported as
                // having no network.
                errorMessage = error instanceof MyException ? error.toString() : "暂无网络，请检测网络连接";
                error.printStackTrace();
            }

            return innerResult;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);

            if (result == null) {
                toastMessage(errorMessage);
                return;
            }

            JSONObject data=result.optJSONObject("data");

            // optJSONObject returns null when "data" is absent, so such a response only shows its
            // info text.
            if (data == null) {
                toastMessage(result.optString("info"));
                return;
            }
            // In this response, code sits inside "data" while status and info sit at the top
            // level. Any nonzero code is treated as an expired session.
            if (data.optInt("code") == 0) {
                if (result.optInt("status") != 1) {
                    toastMessage(result.optString("info"));
                    return;
                }
                else {
                    // Saved so that QueryPayStatusTask can later send it as log_id.
                    GlobalState.setText(result.optString("log_id"));
                    GlobalState.setCount(5);
                    if (payType == 1) {
                        // The early returns for Alipay and WeChat keep this screen open until the
                        // payment flow calls back into onPaySuccess.
                        startAliPay(result.optString("str"));
                        return;
                    } else if (payType == 2) {
                        // For WeChat, "str" is an object whose fields are passed to startWxPay in
                        // the order it expects.
                        JSONObject innerObject = result.optJSONObject("str");
                        startWxPay(innerObject.optString("prepayid"), innerObject.optString("sign"),
                                innerObject.optString("noncestr"), innerObject.optString("partnerid"),
                                innerObject.optString("appid"), innerObject.optString("timestamp"));
                        return;
                    }
                    else
                    {
                        // Balance payment needs no status query, so success is shown right away.
                        // Control then falls through to the finish call below.
                        toastMessage("余额支付成功");
                        ActivityTracker.getInstance().finishAllActivities();
                        Intent intent = new Intent(PayActivity.this, WithdrawalSuccessActivity.class);
                        startActivity(intent);

                    }
                }
            } else {

                toastMessage("账号已过期");
                ARouter.getInstance()
                        .build("/user/login")
                        .navigation();
            }



            // Reached only for the balance-payment path and for the expired-session path.
            PayActivity.this.finish();
        }
    }

    /**
     * Confirms a payment by posting the session token and the saved log_id to
     * user/query-pay-status. Unlike PayOrderTask, it reads both code and status from the top level
     * of the response.
     */
    public class QueryPayStatusTask extends ProgressTask<String, Void, JSONObject> {

        private String errorMessage = "";

        public QueryPayStatusTask() {
            super(PayActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            JSONObject result = null;
            JSONObject myParams = new JSONObject();

            try {
                myParams.put("key1", "session_id");
                myParams.put("key2", "log_id");

                myParams.accumulate("value1", UserSession.getInstance().getToken());
                // Reads the log_id that PayOrderTask stored. If no pay request has succeeded yet,
                // this is whatever GlobalState held before.
                myParams.accumulate("value2", GlobalState.getText());

                result = HttpProxy.excuteRequest("user/query-pay-status", myParams, null);
            } catch (Exception error) {
                errorMessage = error instanceof MyException ? error.toString() : "暂无网络，请检测网络连接";
                error.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);

            if (result == null) {
                toastMessage(errorMessage);
                return;
            }


            // Code 0 means the query worked, 1 means no such account, 2 means the session expired,
            // and any other code is silently ignored.
            if (result.optInt("code") == 0) {

                // Status 1 means paid, 2 means no such record, and any other status is treated as
                // a failed payment.
                if (result.optInt("status") == 1) {

                    toastMessage("支付成功");
                    ActivityTracker.getInstance().finishAllActivities();
                    Intent intent = new Intent(PayActivity.this, WithdrawalSuccessActivity.class);
                    startActivity(intent);
                    PayActivity.this.finish();

                } else if (result.optInt("status") == 2) {
                    toastMessage("没有此单据");
                    return;
                } else {

                    toastMessage("支付失败");
                    return;
                }
            } else if (result.optInt("code") == 1) {
                toastMessage("账号不存在");
                return;
            } else if (result.optInt("code") == 2) {
                toastMessage("账号已过期");
                ARouter.getInstance()
                        .build("/user/login")
                        .navigation();
            } else {
                return;
            }

            // Reached for a paid code 0 and for code 2; a failed payment leaves the screen open.
            PayActivity.this.finish();
        }
    }

}
