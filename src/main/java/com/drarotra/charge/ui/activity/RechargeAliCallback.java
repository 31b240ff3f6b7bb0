/*
 * Handles the Alipay pay request from OrderSubmitActivity. A response without a payment string
 * counts as already paid and returns to the main page; otherwise the payment string is passed to
 * payByAli.
 */
package com.drarotra.charge.ui.activity;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.charge.domain.response.RechargeAliResponse;
import com.drarotra.core.vo.ResultCallback;

class RechargeAliCallback implements ResultCallback<RechargeAliResponse> {
    final OrderSubmitActivity activity;

    RechargeAliCallback(OrderSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(RechargeAliResponse source, String msg) {
        activity.showMessage(msg);
    }

    @Override
    public void onSuccess(RechargeAliResponse source) {
        // TextUtils.isEmpty sends both a null and a zero-length string down the paid branch.
        if (TextUtils.isEmpty(source.getStr())) {
            activity.showMessage("支付成功");

            ARouter.getInstance().build("/main/main").navigation();
            activity.finish();
        } else {
            activity.payByAli(source.getStr());
        }
    }
}
