/*
 * Starts payment for CarLeaseRenewPayActivity once the pay order reply arrives, branching on
 * activity.payMethod. With 1, the reply's AliPay string goes to startAliPay. With 2, the six
 * WeiXinPay fields go to startWxPay in the order that method takes them. Any other payMethod
 * starts nothing, and an error reply shows the server message.
 */
package com.drarotra.passenger.lease;

import com.drarotra.core.vo.ResultCallback;
import com.drarotra.lease.domain.bean.WeiXinPay;
import com.drarotra.lease.domain.response.PayOrderResponse;

class RenewPayOrderCallback implements ResultCallback<PayOrderResponse> {
    final CarLeaseRenewPayActivity activity;

    RenewPayOrderCallback(CarLeaseRenewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PayOrderResponse data) {
        if (activity.payMethod == 1) {
            activity.startAliPay(data.getAliPayStr());
        } else if (activity.payMethod == 2) {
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
