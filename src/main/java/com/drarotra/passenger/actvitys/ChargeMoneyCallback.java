/*
 * Handles the result of a charge-money request for MainActivity. Success opens the scan route
 * through ARouter. An error either opens the consume-record route or shows the message as a toast,
 * depending on the message text.
 */
package com.drarotra.passenger.actvitys;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.core.vo.ResultCallback;
import com.drarotra.home.domain.response.ChargeMoneyResponse;

class ChargeMoneyCallback implements ResultCallback<ChargeMoneyResponse> {

    final MainActivity activity;

    ChargeMoneyCallback(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(ChargeMoneyResponse result) {

        ARouter.getInstance().build("/scan/scan").navigation();

    }

    @Override
    public void onError(ChargeMoneyResponse data, String msg) {

        // A null or empty message ends handling with no navigation and no toast.
        if (TextUtils.isEmpty(msg)) { return; }

        // Two message fragments send the user to the consume-record route. Any other text is shown
        // through showToast.
        if (msg.contains("正在充电") || msg.contains("有未支付的订单")) {

            ARouter.getInstance().build("/recharge/consumeRecord").navigation();

        } else {

            activity.showToast(msg);

        }

    }

}
