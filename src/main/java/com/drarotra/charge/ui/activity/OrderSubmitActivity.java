/*
 * initData reads the order number, builds the list of ways to pay, and asks in parallel for the
 * order's detail and the wallet balance, which their callbacks turn into amount and payAmount.
 * Choosing a coupon opens the coupon screen; its result, or its absence, sets couponId and asks
 * the server to calculate the price again. submit finds the checked way to pay and sends the
 * matching payment request with the current couponId. payByAli and payByWechat hand the server's
 * pay data to the Alipay and WeChat SDKs.
 */
package com.drarotra.charge.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.drarotra.charge.R;
import com.drarotra.charge.databinding.OrderActivitySubmitBinding;
import com.drarotra.charge.domain.bean.PayType;
import com.drarotra.charge.ui.adapter.PayTypeAdapter;
import com.drarotra.charge.viewmodel.OrderSubmitViewModel;
import com.drarotra.core.ui.BaseActivity;
import com.drarotra.core.util.UserSession;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Pays a finished charging order (the "orderNo" extra): shows the order's amount, lets the user
 * pick a coupon (recalculating the total) and a way to pay (wallet, Alipay, WeChat), then pays.
 */
@Route(path = "/charge/orderSubmit")
public class OrderSubmitActivity extends BaseActivity<OrderActivitySubmitBinding, OrderSubmitViewModel> {

    /** Sent as is_driver: this app pays for passengers. */
    static final int IS_DRIVER = 0;

    /** pay_type of each way to pay, also the PayType ids; 0 is the wallet (see WalletCallback). */
    static final int PAY_WALLET = 0;
    /**
     * Each value is used both as a PayType id and as the pay_type sent with the payment request.
     */
    static final int PAY_ALI = 1;
    static final int PAY_WECHAT = 2;

    /**
     * Request code of the coupon chooser, and the result code that it must return when a coupon
     * has been chosen; any other result, such as a cancel, clears the coupon.
     */
    private static final int REQUEST_COUPON = 100;
    private static final int RESULT_COUPON_CHOSEN = 888;

    /** The order's amount, from the order detail. */
    double amount;

    /** The wallet balance. */
    double payAmount;

    /**
     * The adapter and checkedPayType both read this one list, so the checked flags set by the item
     * click are the ones that submit sees.
     */
    final List<PayType> payTypes = new ArrayList<>();

    PayTypeAdapter payTypeAdapter;

    private String orderNo;

    /**
     * 0 means no coupon: this is the field's default and the value set when the chooser returns
     * without a coupon.
     */
    private int couponId;

    @Override
    protected int getLayoutId() {
        return R.layout.order_activity_submit;
    }

    @Override
    public void initTitleBar() {
        toolbarTitle.setText("订单支付");
    }

    @Override
    protected void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
        binding.setClickHandler(new OrderClickHandler());
        initPayTypes();
        String token = UserSession.getInstance().getToken();
        // The two requests are independent of each other, and their answers can arrive in either
        // order.
        viewModel.chargeOrderDetail(token, orderNo)
                .observe(this, resource -> resource.handle(new OrderFaceCallback(this)));
        viewModel.wallet(token)
                .observe(this, resource -> resource.handle(new WalletCallback(this)));
    }

    private void initPayTypes() {
        // Both rows start unchecked, so submit asks the user to choose a way to pay until a row is
        // tapped.
        payTypes.add(new PayType(PAY_ALI, R.mipmap.app_payment_icon_alipay, "支付宝", 0, false));
        payTypes.add(new PayType(PAY_WECHAT, R.mipmap.app_payment_icon_wechat, "微信", 0, false));
        payTypeAdapter = new PayTypeAdapter(R.layout.charge_item_pay_type, payTypes);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(payTypeAdapter);
        payTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // One way to pay at a time.
            for (int i = 0; i < payTypes.size(); i++) {
                // For example, tapping position 1 checks WeChat and unchecks Alipay, so at most
                // one row is checked at a time.
                payTypes.get(i).setChecked(i == position);
            }
            payTypeAdapter.setNewData(payTypes);
        });
    }

    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    /** Hands the signed order string to Alipay; a paid order returns to the main screen. */
    void payByAli(String payInfo) {
        // payV2 blocks until Alipay returns, so it runs on its own thread, and the result is
        // posted back to the main looper for the toast and the navigation.
        new Thread(() -> {
            Map<String, String> result = new PayTask(OrderSubmitActivity.this).payV2(payInfo, true);
            new Handler(Looper.getMainLooper()).post(() -> {
                // "9000" is Alipay's success status; any other status, and a null result map, are
                // reported as cancelled.
                if ("9000".equals(result == null ? null : result.get("resultStatus"))) {
                    showMessage("支付成功");
                    ARouter.getInstance().build("/main/main").navigation();
                    finish();
                } else {
                    showMessage("支付已经取消");
                }
            });
        }).start();
    }

    /** Opens WeChat with the pay request that str carries. */
    void payByWechat(String str) {
        try {
            // The fields are read with optString, so a missing key becomes an empty string, except
            // package, which falls back to "Sign=WXPay"; only text that is not a JSON object
            // reaches the catch.
            JSONObject json = new JSONObject(str);
            PayReq req = new PayReq();
            req.appId = json.optString("appid");
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.packageValue = json.optString("package", "Sign=WXPay");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.sign = json.optString("sign");
            IWXAPI api = WXAPIFactory.createWXAPI(this, req.appId);
            api.registerApp(req.appId);
            // sendReq returns false when the request could not be handed to WeChat.
            if (!api.sendReq(req)) {
                showMessage("未能打开微信");
            }
        } catch (JSONException e) {
            showMessage("支付信息有误");
        }
    }

    /**
     * Returns the first checked row, or null when no row is checked.
     */
    private PayType checkedPayType() {
        for (PayType payType : payTypes) {
            if (payType.isChecked()) {
                return payType;
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_COUPON) {
            return;
        }
        // RESULT_COUPON_CHOSEN without an Intent is handled like no coupon.
        if (resultCode == RESULT_COUPON_CHOSEN && data != null) {
            couponId = data.getIntExtra("coupon_id", 0);
            // For example, a coupon_value of "5" is shown as "-5".
            binding.couponName.setText("-" + data.getStringExtra("coupon_value"));
        } else {
            couponId = 0;
            binding.couponName.setText("");
        }
        // The price is calculated again in both branches, so clearing a coupon also brings back
        // the price without it.
        viewModel.calculatePrice(UserSession.getInstance().getToken(), orderNo, couponId, IS_DRIVER)
                .observe(this, resource -> resource.handle(new CalculatePriceCallback(this)));
    }

    public class OrderClickHandler {

        public void openCouponChooser() {
            // The chooser gets the current coupon and the order amount; its answer comes back to
            // onActivityResult under REQUEST_COUPON.
            ARouter.getInstance().build("/coupon/choose").withInt("couponId", couponId)
                    .withDouble("money", amount).navigation(OrderSubmitActivity.this, REQUEST_COUPON);
        }

        public void submit() {
            PayType payType = checkedPayType();
            if (payType == null) {
                showMessage("请选择支付方式");
                return;
            }
            String token = UserSession.getInstance().getToken();
            // Any id other than PAY_WALLET and PAY_ALI takes the default branch and pays by
            // WeChat.
            switch (payType.getId()) {
                case PAY_WALLET:
                    // The same couponId that the last price calculation used is sent with the
                    // payment.
                    viewModel.rechargeWallet(token, orderNo, IS_DRIVER, PAY_WALLET, couponId)
                            .observe(OrderSubmitActivity.this, resource -> resource.handle(new RechargeWalletPayCallback(OrderSubmitActivity.this)));
                    break;
                case PAY_ALI:
                    viewModel.rechargeAli(token, orderNo, IS_DRIVER, PAY_ALI, couponId)
                            .observe(OrderSubmitActivity.this, resource -> resource.handle(new RechargeAliCallback(OrderSubmitActivity.this)));
                    break;
                default:
                    viewModel.rechargeWechat(token, orderNo, IS_DRIVER, PAY_WECHAT, couponId)
                            .observe(OrderSubmitActivity.this, resource -> resource.handle(new RechargeWechatCallback(OrderSubmitActivity.this)));
                    break;
            }
        }
    }
}
