/*
 * Reacts to the start-charge request from ChargeActivity, and the activity closes after navigating
 * in both outcomes: to the charging page with the order number on success, or to the consumption
 * record on error.
 */
package com.drarotra.charge.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.core.http.BaseResponse;
import com.drarotra.core.vo.ResultCallback;

class ChargeStartCallback implements ResultCallback<BaseResponse> {
    final ChargeActivity activity;

    ChargeStartCallback(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(BaseResponse source, String msg) {
        activity.showMessage(msg);
        ARouter.getInstance().build("/recharge/consumeRecord").navigation();
        activity.finish();
    }

    @Override
    public void onSuccess(BaseResponse source) {
        // The extra key here is order_no, unlike the orderNo key used for the order submit route.
        ARouter.getInstance().build("/charge/charging").withString("order_no", activity.orderNo).navigation();
        activity.finish();
    }
}
