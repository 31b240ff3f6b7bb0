/*
 * Checks the charge wallet balance for ChargeActivity and decides whether the order loads directly
 * or the recharge page must come first.
 */
package com.drarotra.charge.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.charge.domain.response.ChargeWalletResponse;
import com.drarotra.core.vo.ResultCallback;

class ChargeWalletCallback implements ResultCallback<ChargeWalletResponse> {
    final ChargeActivity activity;

    ChargeWalletCallback(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ChargeWalletResponse source, String msg) {
        activity.showMessage(msg);
    }

    @Override
    public void onSuccess(ChargeWalletResponse source) {
        if (source != null) {
            // Enough balance continues with the order, otherwise open the recharge page first
            if (source.getMoney() > (double) 1.00) {
                // The test is strictly greater than 1.00, so a balance of exactly 1.00 still goes
                // to recharge, while 1.01 loads the order.
                activity.loadOrder();
            } else {
                // Started for result from hostActivity with request code 777 and chargeType 2, so
                // the outcome is delivered back to that activity.
                ARouter.getInstance().build("/recharge/recharge").withInt("chargeType", 2).navigation(activity.hostActivity, 777);
            }
        }
    }
}
