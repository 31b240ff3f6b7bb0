/*
 * Starts payment for CarLeasePayActivity once the pay order reply arrives, branching on
 * activity.payType. With 1, the reply's AliPay string goes to startAliPay. With 2, the six
 * WeiXinPay fields go to startWxPay in the order that method takes them. Any other payType starts
 * nothing, and an error shows the message.
 */
package com.drarotra.passenger.lease;

import com.drarotra.core.vo.ResultCallback;
import com.drarotra.lease.domain.bean.WeiXinPay;
import com.drarotra.lease.domain.response.PayOrderResponse;

class PayOrderCallback implements ResultCallback<PayOrderResponse> {
    final CarLeasePayActivity activity;

    PayOrderCallback(CarLeasePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PayOrderResponse data) {
        if (activity.payType == 1) {
            activity.startAliPay(data.getAliPayStr());
        } else if (activity.payType == 2) {
            WeiXinPay weixinStr = data.getWeixinStr();
            activity.startWxPay(weixinStr.getPrepayid(), weixinStr.getSign(),
                    weixinStr.getNoncestr(), weixinStr.getPartnerid(), weixinStr.getAppid(), weixinStr.getTimestamp());
        }
    }

    @Override
    public void onError(PayOrderResponse data, String message) {
        activity.showMessage(message);
    }
}
