/*
 * Pays for one order whose number and amount come from the intent. PayOptionHandler sets payType
 * to 1 or 2 and swaps the tick icons; confirmPay sends payType 2 to the WeChat recharge request
 * and any other value to rechargeAli, each result going to a callback holding this activity.
 * startWechatPay hands a signed request to the WeChat SDK, and startAlipay runs the Alipay SDK off
 * the main thread. An Alipay success or an EmptyModel event delivered to onEvent opens the orders
 * screen and closes this one.
 */
package com.drarotra.merchant.ui.activity;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.drarotra.core.model.EmptyModel;
import com.drarotra.core.format.PriceFormatter;
import com.drarotra.core.ui.BaseActivity;
import com.drarotra.core.util.UserSession;
import com.drarotra.merchant.R;
import com.drarotra.merchant.databinding.MerchantActivityPayBinding;
import com.drarotra.merchant.domain.bean.PayResult;
import com.drarotra.merchant.domain.response.RechargeWetchResponse;
import com.drarotra.merchant.viewmodel.PayViewModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/merchant/pay")
public class MerchantPayActivity extends BaseActivity<MerchantActivityPayBinding, PayViewModel> {
    private IWXAPI wxApi;
    private String orderNo;
    /**
     * Defaults to 2, so confirming without a choice takes the WeChat path; selectBalance sets 1.
     */
    private int payType = 2;
    /**
     * Becomes 0 when the extra is missing; it is only displayed here.
     */
    private double money;

    @Override
    protected int getLayoutId() {
        return R.layout.merchant_activity_pay;
    }

    @Override
    protected void initData() {
        binding.setPayListener(new PayOptionHandler());
        readIntent();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        toolbarTitle.setText("支付订单");
    }

    private void readIntent() {
        orderNo = getIntent().getStringExtra("orderNo");
        money = getIntent().getDoubleExtra("money", 0);
        binding.moneyText.setText(PriceFormatter.format(money));
    }

    private void requestWechatPay() {
        // Sends the session token, order number, current payType and 10 to the WeChat recharge
        // request.
        viewModel.rechargeWechat(UserSession.getInstance().getToken(), orderNo, payType, 10).observe(this, resource -> resource.handle(new RechargeWechatCallback(this)));
    }

    /**
     * Copies the server-signed fields into a PayReq, fixes packageValue to "Sign=WXPay" as WeChat
     * app payment requires, and registers the app id from the response before sending.
     */
    public void startWechatPay(RechargeWetchResponse.StrBean strBean){
        PayReq req = new PayReq();
        req.appId = strBean.getAppid();
        req.partnerId = strBean.getPartnerid();
        req.prepayId = strBean.getPrepayid();
        req.nonceStr = strBean.getNoncestr();
        req.timeStamp = strBean.getTimestamp();
        req.packageValue = "Sign=WXPay";
        req.sign = strBean.getSign();
        wxApi = WXAPIFactory.createWXAPI(activity, strBean.getAppid());
        wxApi.registerApp(strBean.getAppid());
        wxApi.sendReq(req);
    }

    private void requestBalancePay() {
        // Called from confirmPay whenever payType is not 2, which the handlers only leave at 1,
        // and sends the request to rechargeAli.
        viewModel.rechargeAli(UserSession.getInstance().getToken(), orderNo, payType, 10).observe(this, resource -> resource.handle(new RechargeAliCallback(this)));
    }

    /**
     * 开始支付宝支付
     */
    public void startAlipay(final String orderInfo) {
        // PayTask.pay blocks until the payment finishes, so it runs on the io scheduler and the
        // result is observed on the main thread; true asks the SDK to show its loading view.
        Observable.create(new io.reactivex.ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                PayTask task = new PayTask(activity);
                String result = task.pay(orderInfo, true);
                e.onNext(result);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        // An empty result shows no toast and leaves the screen as it is.
                        if (!TextUtils.isEmpty(s)) {
                            PayResult payResult = new PayResult(s);
                            // The parsed status is matched against two codes: the first shows a
                            // success toast, opens the orders screen and finishes; the second
                            // shows a cancel toast and stays; any other status shows a failure
                            // toast.
                            if (payResult.getResultStatus().equals("9000")) {
                                showToast("支付成功");
                                ARouter.getInstance().build("/merchant/orders").navigation();
                                finish();
                            } else if (payResult.getResultStatus().equals("6001")) {
                                showToast("支付取消");
                            } else {
                                showToast("支付失败");
                            }
                        }
                    }
                });
    }

    @Subscribe
    public void onEvent(EmptyModel event) {
        ARouter.getInstance().build("/merchant/orders").navigation();
        finish();
    }

    public class PayOptionHandler {
        /**
         * Sets payType 1 and ticks the ali icon while unticking WeChat.
         */
        public void selectBalance() {
            payType = 1;
            binding.aliStatusIcon.setImageResource(R.mipmap.app_shopping_icon_select);
            binding.wechatStatusIcon.setImageResource(R.mipmap.app_shopping_icon_unchecked);
        }

        public void selectWechat() {
            payType = 2;
            binding.wechatStatusIcon.setImageResource(R.mipmap.app_shopping_icon_select);
            binding.aliStatusIcon.setImageResource(R.mipmap.app_shopping_icon_unchecked);
        }

        public void confirmPay() {
            if (payType == 2) {
                requestWechatPay();
            } else {
                requestBalancePay();
            }
        }
    }
}
