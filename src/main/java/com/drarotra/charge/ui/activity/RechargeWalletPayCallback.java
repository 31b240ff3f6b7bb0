/*
 * Handles paying from the wallet balance on OrderSubmitActivity. A failure shows the server
 * message and keeps the page open; a success shows the paid message, opens the main page and
 * closes this one.
 */
package com.drarotra.charge.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.charge.domain.response.RechargeWalletPayResponse;
import com.drarotra.core.vo.ResultCallback;

class RechargeWalletPayCallback implements ResultCallback<RechargeWalletPayResponse> {
    final OrderSubmitActivity activity;

    RechargeWalletPayCallback(OrderSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(RechargeWalletPayResponse source, String msg) {
        activity.showMessage(msg);
    }

    @Override
    public void onSuccess(RechargeWalletPayResponse source) {
        activity.showMessage("支付成功");

        ARouter.getInstance().build("/main/main").navigation();
        activity.finish();
    }
}
