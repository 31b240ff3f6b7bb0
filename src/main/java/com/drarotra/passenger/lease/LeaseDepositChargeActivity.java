/*
 * Takes a lease deposit payment for a car handed over by the previous screen, then opens the lease
 * payment screen. The user picks a pay type by tapping a radio button or its row, and the pay
 * button sends a deposit request with that type. The response starts Alipay or WeChat Pay and
 * supplies the order number. The order is then confirmed with the server, triggered either by
 * BaseActivity's onPaySuccess or by a WeixinPayEvent from the event bus. A zero code from
 * confirmation reveals the success layout, whose button forwards the same car details onward.
 */
package com.drarotra.passenger.lease;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.event.WeixinPayEvent;
import com.drarotra.passenger.WDUnit.http.dto.ConfirmOrderDTO;
import com.drarotra.passenger.WDUnit.http.dto.LeaseCarDetails;
import com.drarotra.passenger.WDUnit.http.dto.PayDepositResponseDTO;
import com.drarotra.passenger.WDUnit.http.dto.WeiXinPayDTO;
import com.drarotra.passenger.WDUnit.http.map.CodeMap;
import com.drarotra.passenger.WDUnit.http.request.ConfirmPayRequest;
import com.drarotra.passenger.WDUnit.http.request.PayDepositRequest;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.drarotra.passenger.ui.WebViewActivity;
import com.brirevel.retrofit.request.model.ResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeaseDepositChargeActivity extends BaseActivity {
    /**
     * Read from the "dto" intent extra in onCreate. It is sent with the deposit request and
     * forwarded to the next screen. A missing extra makes onCreate throw when it sets the deposit
     * text.
     */
    private LeaseCarDetails carDetails;
    private int payType = 0; // 支付方式 1-支付宝，2-微信，3-钱包，0-未选择
    /**
     * Set only when a deposit response arrives, and read by confirmPay. If confirmation runs
     * before any response, it passes null.
     */
    private String orderNo;
    @BindView(R.id.layout_success)
    RelativeLayout layoutSuccess;
    public static LeaseDepositChargeActivity current;

    @BindView(R.id.radio_zhi) RadioButton radioZhi;
    @BindView(R.id.radio_wei) RadioButton radioWei;
    @BindView(R.id.tv_deposit) TextView tvDeposit;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_lease_deposit_charge);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. Without this registration, weixinPay never
        // receives the event.
        EventBus.getDefault().register(activity);
        current = this;
        showBackButton(view -> {
            onBackPressed();
        });
        setPageTitle("押金充值");

        carDetails = (LeaseCarDetails) getIntent().getSerializableExtra("dto");

        tvDeposit.setText(carDetails.getYa_price() + "元");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(activity);
        if (current == this) current = null;
    }

    /**
     * Runs on the main thread because confirmPay's callback touches views. The event's contents
     * are not used; it only triggers confirmation of the stored order number.
     */
    @Subscribe(threadMode= ThreadMode.MAIN)
    public void weixinPay(WeixinPayEvent event) {
        LogUtils.d("接收到支付事件");
        confirmPay(orderNo);
    }

    @Override
    public void onPaySuccess() {
        super.onPaySuccess();

        confirmPay(orderNo);
    }

    /**
     * Sends the order number with the session token. Code 0 in the nested data shows the success
     * overlay; any other code shows the server's message.
     */
    private void confirmPay(String orderNo) {
        ConfirmPayRequest request = new ConfirmPayRequest(activity,
                new ResponseCallback<ConfirmOrderDTO>() {
                    @Override
                    public void onNext(ConfirmOrderDTO data) {
                        if (data.getData().getCode() == 0) {
                            layoutSuccess.setVisibility(View.VISIBLE);
                        } else {
                            showMessage(data.getData().getMessage());
                        }
                    }
                }, UserSession.getInstance().getToken(), orderNo);
        retrofitHelper.send(request, new CodeMap());
    }

    /**
     * Checks the radio button inside the tapped row and records the matching type: 1 for the
     * Alipay row, 2 for the WeChat row.
     */
    @OnClick({R.id.lay_zhifubao, R.id.lay_weixin}) void click(View view) {
        switch (view.getId()) {
            case R.id.lay_zhifubao:
                radioZhi.setChecked(true);
                payType = 1;
                break;
            case R.id.lay_weixin:
                radioWei.setChecked(true);
                payType = 2;
                break;
        }
    }

    @OnClick({R.id.radio_zhi, R.id.radio_wei, R.id.radio_wallet, R.id.btn_pay, R.id.btn_success, R.id.tv_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // A tap before any method is chosen stops here with a prompt, so payDeposit is
                // never called with type 0.
                if (payType == 0) {
                    showMessage("请选择支付方式");
                    return;
                }

                payDeposit();
                break;
            case R.id.radio_zhi:
                payType = 1;
                break;
            case R.id.radio_wei:
                payType = 2;
                break;
            case R.id.radio_wallet:
                payType = 3;
                break;
            // Passes the same car details on and finishes this screen, so going back from the next
            // screen skips the deposit step.
            case R.id.btn_success:
                Intent intent = new Intent(activity, CarLeasePayActivity.class);
                intent.putExtra("dto", carDetails);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_protocol:
                intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("chargeFlag", 1);
                intent.putExtra("url", "site/user-rent-notes");
                intent.putExtra("title", "租赁协议");
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the pay type, token and the car's pro_no. On the response, type 1 hands the returned
     * string to startAliPay, and type 2 unpacks the WeChat fields into startWxPay. Type 3 starts
     * neither. The order number is stored after the payment call, for later confirmation; a
     * wallet payment, made with the request, is confirmed at once.
     */
    private void payDeposit() {
        PayDepositRequest request = new PayDepositRequest(activity, new ResponseCallback<PayDepositResponseDTO>() {
            @Override
            public void onNext(PayDepositResponseDTO payDepositResponseDTO) {
                if (payType == 1) {
                    LeaseDepositChargeActivity.this.startAliPay(payDepositResponseDTO.getAliPayStr());
                } else if (payType == 2) {
                    WeiXinPayDTO dto = payDepositResponseDTO.getWeixinStr();
                    startWxPay(dto.getPrepayid(), dto.getSign(), dto.getNoncestr(), dto.getPartnerid(), dto.getAppid(), dto.getTimestamp());
                }

                orderNo = payDepositResponseDTO.getOrder_no();
                if (payType == 3) {
                    confirmPay(orderNo);
                }
            }
        }, payType, UserSession.getInstance().getToken(), carDetails.getPro_no());
        retrofitHelper.send(request, new CodeMap());
    }

}
