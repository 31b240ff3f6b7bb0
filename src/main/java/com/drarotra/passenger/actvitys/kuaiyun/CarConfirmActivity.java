/*
 * Confirms a freight order and takes payment for it. It reads the trip details from the launching
 * Intent and shows the price, the sender's phone and the current time. Tapping tv_user_car opens a
 * payment popup, and its pay button creates the order through /user/trans/order. A successful
 * order stores its number and starts RechargeTask, which fetches payment parameters from
 * user/recharge and hands them to startAliPay or startWxPay according to payType. When
 * onPaySuccess fires, QueryPayStatusTask checks the result using the log_id that RechargeTask left
 * in GlobalState, so creation, recharge and status query must run in that order.
 */
package com.drarotra.passenger.actvitys.kuaiyun;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.core.util.GlobalState;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.drarotra.passenger.http.ApiClient;
import com.drarotra.passenger.bean.TransOrderBean;
import com.drarotra.passenger.model.NameHolder;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.ui.ProgressTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 快运订单确认页面
 */
public class CarConfirmActivity extends BaseActivity implements View.OnClickListener {

    //绑定控件
    private  TextView tvMoney;
    private  TextView tvStartPhone;
    private  TextView tvTime;
    private  ImageView ivDetail;
    private  TextView tvUserCar;
    private  LinearLayout llContainer;
    private  CheckBox checkBox;
    private  EditText etNote;
    private  String receiver;
    private  String senderMobile;
    private  String receiverMobile;
    private  String sendPointInfo;
    private  String receivePointInfo;
    private  String mile;
    private  String note;
    /**
     * Payment choice shared by the popup and RechargeTask: 0 means none chosen yet and the pay
     * button refuses, 1 is set by the rl_zhifubao row and 2 by the rl_weixin row; it is sent as
     * paytype and also selects the payment call after recharge.
     */
    private  int payType;
    /**
     * 1 when checkBox was checked at the moment tv_user_car was tapped, otherwise 0; sent as
     * is_carry.
     */
    private  int isCarry;
    private  String money;
    /**
     * Number of the most recently created order, set in onSuccess and forwarded to
     * OrderTakingActivity by both Event and QueryPayStatusTask.
     */
    private  String orderNo;
    private  String currentTime;
    private  String appointAt;
    private  Double startLat; //出发地纬度
    private  Double startLon; //出发地经度
    private  Double endLat; //目的地纬度
    private  Double endLon; //目的地经度
    private  String carId;
    private  String sendPoint;
    private  String receivePoint;
    private  String sender;
    /**
     * Static reference to the latest instance, assigned at the end of onCreate and cleared in
     * onDestroy.
     */
    public static CarConfirmActivity instance=null;
    private RechargeTask rechargeTask;
    /**
     * Collects every order number created while this activity lives; RechargeTask sends all of
     * them as order_no[] entries, so a second successful submit includes both orders in one
     * recharge request.
     */
    List<String> orderNoList = new ArrayList<>();
    private List<TransOrderBean.ListBean> orderList =new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset before the views are bound so the pay button rejects until a row is picked, and
        // the note parameter is "" rather than null when nothing is typed.
        payType = 0;
        isCarry = 0;
        note = "";
        // Registers for NameHolder events handled by Event; onDestroy unregisters only if still
        // registered.
        EventBus.getDefault().register(this);
        setTransparentStatusBar();
        initView();
        instance =this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_car_confirm);
    }


    /**
     * Clears the translucent-status flag and, on API 21 and above, lets the window draw the system
     * bar background, then turns off fitsSystemWindows on the content root's first child so the
     * layout can extend under the status bar; the null check covers a content view with no child
     * yet.
     */
    private void setTransparentStatusBar () {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        ViewGroup mContentView = findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView,false);
        }
    }

    private void initView() {
        //返回
        showBackButton(v -> {
            onBackPressed();
        });
        //设置标题
        setPageTitle("确认订单");
        // Missing double extras default to 0 and missing string extras stay null; all of these go
        // into the order request unchanged.
        Intent intent = getIntent();

        carId= intent.getStringExtra("carId");
        startLat = intent.getDoubleExtra("startLat",0);
        startLon = intent.getDoubleExtra("startLon",0);
        endLat = intent.getDoubleExtra("endLat",0);
        endLon = intent.getDoubleExtra("endLon",0);
        sendPoint = intent.getStringExtra("send_point");
        receivePoint = intent.getStringExtra("receive_point");
        sender =  intent.getStringExtra("sender");
        receiver =  intent.getStringExtra("receiver");
        senderMobile =  intent.getStringExtra("sender_mobile");
        receiverMobile =  intent.getStringExtra("receiver_mobile");
        sendPointInfo =  intent.getStringExtra("send_point_info");
        receivePointInfo =  intent.getStringExtra("receive_point_info");
        mile =  intent.getStringExtra("mile");
        money = intent.getStringExtra("money");
        appointAt = intent.getStringExtra("appoint_at");
        String dd = "1;"+carId+"2;"+startLat+","+startLon+"3;"+endLat+","+endLon+"4;"+sendPoint+"5;"+receivePoint+"6;"+sender+"7;"+receiver+"8;"+senderMobile+"9;"+receiverMobile+"10;"+sendPointInfo+"11;"+receivePointInfo+"12:"+mile+"13;"+money ;
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvMoney.setText(money);

        tvStartPhone=(TextView)findViewById(R.id.tv_start_phone);
        tvStartPhone.setText(senderMobile);

        tvTime=(TextView)findViewById(R.id.tv_time);
        // The pattern yields 16 characters: indices 5–6 are the month, 8–9 the day, and the last
        // five the HH:mm time, which are reassembled with 月 and 日 for display.
        currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        String year = currentTime.substring(0,4);
        String month = currentTime.substring(5,7);
        String day = currentTime.substring(8,10);
        String time = currentTime.substring(currentTime.length()-5);
        tvTime.setText(month+"月"+day+"日 "+time);

        ivDetail=(ImageView)findViewById(R.id.iv_mx);
        llContainer=(LinearLayout)findViewById(R.id.ll_1);
        ivDetail.setOnClickListener(this);
        llContainer.setOnClickListener(this);

        tvUserCar=(TextView)findViewById(R.id.tv_user_car);
        tvUserCar.setOnClickListener(this);
        checkBox = (CheckBox)findViewById(R.id.ck_check);

        etNote = (EditText)findViewById(R.id.et_note);
        // Only afterTextChanged is used, so note always holds the full current text when the pay
        // button builds its parameters.
        etNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                note = s.toString();
            }
        });
    }

    /**
     * Runs on the main thread; only a NameHolder named "8" reacts, opening OrderTakingActivity
     * with the trip coordinates and the current orderNo, then closing this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(NameHolder nameHolder){

        if(nameHolder.getName().equals("8")){
            Intent intent1 = new Intent(CarConfirmActivity.this, OrderTakingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putDouble("startLat", startLat);
            bundle.putDouble("startLon", startLon);
            bundle.putDouble("endLat", endLat);
            bundle.putDouble("endLon", endLon);
            bundle.putString("order_no",orderNo);
            intent1.putExtras(bundle);
            startActivity(intent1);
            finish();
        }

    }

    /**
     * After the base handling, asks the server whether the payment went through instead of
     * trusting the client callback alone.
     */
    @Override
    public void onPaySuccess() {
        super.onPaySuccess();
        new QueryPayStatusTask().execute();
    }

    /**
     * Sends the session token and the log_id saved in GlobalState by RechargeTask; errorMessage
     * carries a failure from the background thread to onPostExecute.
     */
    public class QueryPayStatusTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public QueryPayStatusTask() {
            super(CarConfirmActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            JSONObject requestObj = new JSONObject();
            try {
                // HttpProxy takes parameters as numbered pairs: keyN names a parameter and valueN
                // holds its value.
                requestObj.put("key1", "session_id");
                requestObj.put("key2", "log_id");
                requestObj.accumulate("value1", UserSession.getInstance().getToken());
                requestObj.accumulate("value2", GlobalState.getText());
                return HttpProxy.excuteRequest("user/query-pay-status", requestObj, null);
            } catch (Exception e) {
                // A MyException's text is shown as is; any other exception is reported as a lost
                // network connection.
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
        protected void onPostExecute(JSONObject responseObj) {
            super.onPostExecute(responseObj);
            // A null response means doInBackground caught an exception and already set
            // errorMessage.
            if (responseObj == null) {
                toastMessage(errorMessage);
                return;
            }

            int code = responseObj.optInt("code");
            // On code 0, status 1 opens OrderTakingActivity, status 2 reports no such order and
            // anything else reports failure, and all three finish this screen; code 2 opens the
            // login route without finishing, and other codes do nothing.
            if (code == 0) {
                if (responseObj.optInt("status") == 1) {
                    toastMessage("支付成功");
                    Intent intent1 = new Intent(CarConfirmActivity.this, OrderTakingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putDouble("startLat", startLat);
                    bundle.putDouble("startLon", startLon);
                    bundle.putDouble("endLat", endLat);
                    bundle.putDouble("endLon", endLon);
                    bundle.putString("order_no",orderNo);
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                } else if (responseObj.optInt("status") == 2) {
                    toastMessage("没有此单据");
                } else {
                    toastMessage("支付失败");
                }
                finish();
                return;
            } else if (code == 1) {
                toastMessage("账号不存在");
            } else if (code == 2) {
                toastMessage("账号已过期");
                ARouter.getInstance().build("/user/login").navigation();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // ivDetail and llContainer also use this listener but have no case, so their clicks do
        // nothing here.
        switch (v.getId()) {
            case R.id.tv_user_car:
                // The checkbox is read only at this tap, so changing it while the popup is open
                // does not change is_carry.
                isCarry = checkBox.isChecked()?1:0;
                showPayPopup();
                break;
        }
    }

    /**
     * Builds a new popup on every call; being focusable and outside-touchable, it closes on a tap
     * outside. Its pay button creates the order and, on success, starts RechargeTask.
     */
    private void showPayPopup(){
        final PopupWindow payPopupWindow = new PopupWindow();
        View payView = LayoutInflater.from(this).inflate(R.layout.pop_paypopup, null, false);
        payPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        payPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        payPopupWindow.setContentView(payView);
        payPopupWindow.setOutsideTouchable(true);
        payPopupWindow.setFocusable(true);

        // The tv_user_car view only supplies the window; the popup is placed at the bottom of the
        // screen.
        payPopupWindow.showAtLocation((View) findViewById(R.id.tv_user_car), Gravity.BOTTOM, 0, 0);

        TextView payMoney = payView.findViewById(R.id.tv_money);
        payMoney.setText(money);
        RelativeLayout rl_zhifubao = (RelativeLayout) payView.findViewById(R.id.rl_zhifubao);
        final ImageView iv_zhifubao = (ImageView) payView.findViewById(R.id.iv_zhifubao);
        RelativeLayout rl_weixin = (RelativeLayout) payView.findViewById(R.id.rl_weixin);
        final ImageView iv_weixin = (ImageView) payView.findViewById(R.id.iv_weixin);
        Button pay = (Button) payView.findViewById(R.id.btn_pay);

        rl_zhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting a row sets payType and swaps the two tick icons so only the chosen row
                // shows as selected.
                payType =1;
                iv_zhifubao.setImageResource(R.mipmap.ky_yuangou);
                iv_weixin.setImageResource(R.mipmap.ky_yuan);
            }
        });

        rl_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType =2;
                iv_weixin.setImageResource(R.mipmap.ky_yuangou);
                iv_zhifubao.setImageResource(R.mipmap.ky_yuan);
            }
        });

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a chosen method nothing is sent.
                if (payType == 0) {
                    showMessage("请选择支付方式");
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("session_id", UserSession.getInstance().getToken());
                    params.put("send_point",sendPoint);
                    params.put("receive_point",receivePoint);
                    // Locations are sent longitude first, e.g. startLon 120.1 and startLat 30.2
                    // become "120.1,30.2".
                    params.put("send_location",String.valueOf(startLon) + "," + String.valueOf(startLat));
                    params.put("receive_location",String.valueOf(endLon) + "," + String.valueOf(endLat));
                    params.put("sender",sender);
                    params.put("receiver",receiver);
                    params.put("sender_mobile",senderMobile);
                    params.put("receiver_mobile",receiverMobile);
                    params.put("send_point_info",sendPointInfo);
                    params.put("receive_point_info",receivePointInfo);
                    // appoint_at is left out entirely when empty or null, rather than sent blank.
                    if (!TextUtils.isEmpty(appointAt)) {
                        params.put("appoint_at",appointAt);
                    }
                    params.put("is_carry",String.valueOf(isCarry));
                    params.put("note",note);
                    params.put("mile",mile);
                    // The key is spelled "rans_car_id" exactly as the request uses it.
                    params.put("rans_car_id",carId);
                    ApiClient.request("/user/trans/order", params, TransOrderBean.class, new ApiClient.ApiCallback<TransOrderBean>(CarConfirmActivity.this) {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onSuccess(TransOrderBean bean) {
                            // The popup closes on every success callback, whatever status the
                            // server returns.
                            payPopupWindow.dismiss();
                            // Status 1 records the order in orderList, orderNoList and orderNo,
                            // posts the bean on EventBus for other subscribers, and starts
                            // RechargeTask; any other status shows the server's info text.
                            if (bean.getStatus() == 1) {
                                orderList.add(bean.getList());
                                orderNoList.add(bean.getList().getOrder_no());
                                orderNo = bean.getList().getOrder_no();
                                EventBus.getDefault().post(bean);
                                rechargeTask = new RechargeTask();
                                rechargeTask.execute();
                            } else {
                                showMessage(bean.getInfo());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds the recharge request from the session, payType, for_use 8 and coupon_id 0, then adds
     * one order_no[] pair per stored order starting at index 5; with two orders the pairs are
     * key5/value5 and key6/value6.
     */
    public class RechargeTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public RechargeTask() {
            super(CarConfirmActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            JSONObject requestObj = new JSONObject();
            try {
                requestObj.put("key1", "session_id");
                requestObj.accumulate("value1", UserSession.getInstance().getToken());
                requestObj.put("key2", "paytype");

                requestObj.accumulate("value2", payType);
                requestObj.put("key3", "for_use");
                requestObj.accumulate("value3", 8);
                requestObj.put("key4", "coupon_id");
                requestObj.accumulate("value4", 0);
                for (int i = 0; i < orderNoList.size(); i++) {
                    requestObj.put("key" + (i + 5), "order_no[]");
                    requestObj.accumulate("value" + (i + 5), orderNoList.get(i));
                }
                return HttpProxy.excuteRequest("user/recharge", requestObj, null);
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
        protected void onPostExecute(JSONObject responseObj) {
            super.onPostExecute(responseObj);
            if (responseObj == null) {
                toastMessage(errorMessage);
                return;
            }

            // The result code is read from the nested data object, or from the top level when
            // there is none, while status, log_id, str and info are read from the top level.
            JSONObject data = responseObj.optJSONObject("data");


            int code = data != null ? data.optInt("code") : responseObj.optInt("code");
            if (code == 0) {
                if (responseObj.optInt("status") == 1) {
                    // log_id is kept in GlobalState so QueryPayStatusTask can look up this payment
                    // after onPaySuccess.
                    GlobalState.setText(responseObj.optString("log_id"));
                    GlobalState.setCount(8);
                    // For payType 1 str is a plain string passed to startAliPay; for payType 2 it
                    // is an object whose six fields are passed to startWxPay in that order.
                    if (payType == 1) {
                        startAliPay(responseObj.optString("str"));
                    } else if (payType == 2) {
                        JSONObject str = responseObj.optJSONObject("str");
                        startWxPay(str.optString("prepayid"),
                                str.optString("sign"),
                                str.optString("noncestr"),
                                str.optString("partnerid"),
                                str.optString("appid"),
                                str.optString("timestamp"));
                    }
                } else {
                    toastMessage(responseObj.optString("info"));
                }
            } else {
                //token已过期
                toastMessage("账号已过期");
                // Any nonzero code leads to the login route and also finishes this screen, unlike
                // QueryPayStatusTask, which only navigates.
                ARouter.getInstance().build("/user/login").navigation();
                CarConfirmActivity.this.finish();
            }
        }
    }

}
