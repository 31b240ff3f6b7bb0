/*
 * Handles the WeChat pay request from OrderSubmitActivity, where a null payment string counts as
 * already paid and returns to the main page. Otherwise the log id and a count of 9 are written to
 * GlobalState before payByWechat receives the string.
 */
package com.drarotra.charge.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.charge.domain.response.RechargeWetchResponse;
import com.drarotra.core.util.GlobalState;
import com.drarotra.core.vo.ResultCallback;

class RechargeWechatCallback implements ResultCallback<RechargeWetchResponse> {
    final OrderSubmitActivity activity;

    RechargeWechatCallback(OrderSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(RechargeWetchResponse source, String msg) {
        activity.showMessage(msg);
    }

    @Override
    public void onSuccess(RechargeWetchResponse source) {
        // Only null is tested here, so any non-null payment string, whatever its content, goes to
        // payByWechat.
        if (source.getStr() == null) {
            activity.showMessage("支付成功");

            ARouter.getInstance().build("/main/main").navigation();
            activity.finish();
        } else {
            GlobalState.setText(String.valueOf(source.getLog_id()));
            GlobalState.setCount(9);
            activity.payByWechat(source.getStr());
        }
    }
}
