/*
 * Gives fragments shared helpers for toasts, view lookup and launching Alipay or WeChat payments.
 * alipay runs the Alipay PayTask on a new thread and posts its result string to paymentHandler as
 * a message with what set to 1. The handler reads the result status and either calls
 * onPaymentSuccess, which subclasses override, or shows a toast. wechatPay builds a PayReq from
 * its arguments and sends it through an IWXAPI it creates and registers each time it is called.
 */
package com.drarotra.passenger.fragments;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alipay.sdk.app.PayTask;
import com.drarotra.passenger.pay.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class BaseFragment extends Fragment {

    private IWXAPI wxApi;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. It
     * acts only on messages whose what is 1.
     */
    @SuppressLint("HandlerLeak")
    private Handler paymentHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                //支付宝支付回调
               PayResult payResult = new PayResult((String) msg.obj);

                payResult.getResultInfo();
                String resultStatus = payResult.getResultStatus();

                // Status "9000" calls onPaymentSuccess, "8000" shows a pending-confirmation toast,
                // and any other status, including null, shows a cancelled toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    onPaymentSuccess();
                } else {
                    if (TextUtils.equals(resultStatus, "8000")) {
                        showToast("支付结果确认中");
                    } else {
                        showToast("支付已经取消");
                    }
                }
            }
        }
    };

    public void showToast(String message)
    {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Empty by default, so a subclass that does not override it gets no reaction to a successful
     * Alipay payment.
     */
    public void onPaymentSuccess()
    {
    }

    public void alipay(String body)
    {
        final String orderInfo = body;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {

                // The result is handed back through paymentHandler, so the status handling runs on
                // the handler's thread rather than on this worker thread.
                PayTask alipay = new PayTask(getActivity());
                String result = alipay.pay(orderInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                paymentHandler.sendMessage(msg);

            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void wechatPay(String prepay_id, String sign, String nonceStr, String partnerId, String signature, String timeStamp)
    {
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = partnerId;
        request.prepayId= prepay_id;
        request.nonceStr= nonceStr;
        request.timeStamp= timeStamp;
        request.packageValue = "Sign=WXPay";
        request.sign= sign;

        // The signature argument is used as the app id both when creating the API and when
        // registering it.
        wxApi = WXAPIFactory.createWXAPI(getActivity(), signature);
        wxApi.registerApp(signature);

        wxApi.sendReq(request);
    }

    /**
     * Searches the fragment's own view first and falls back to the activity. Any exception, such
     * as a null getView before the view exists, returns null. The unchecked cast means a wrong
     * type fails only where the caller uses the result.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id)
    {
        try {
            View v = getView().findViewById(id);
            if(v == null) {
                v = getActivity().findViewById(id);
            }
            return (T) v;
        } catch (Exception e) {
            return null;
        }
    }
}
