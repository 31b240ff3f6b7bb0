/*
 * Handles the order detail fetched for ChargingActivity by storing it on the activity. When the
 * order status is 3, 4 or 14 it leaves the charging screen and closes; for any other status it
 * asks the activity to redraw.
 */
package com.drarotra.charge.ui.activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.charge.domain.response.ChargeOrderDetailResponse;
import com.drarotra.core.vo.ResultCallback;

class ChargeOrderDetailCallback implements ResultCallback<ChargeOrderDetailResponse> {
    final ChargingActivity activity;

    ChargeOrderDetailCallback(ChargingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ChargeOrderDetailResponse source, String msg) {
        com.blankj.utilcode.util.ToastUtils.showShort(msg);
    }

    @Override
    public void onSuccess(ChargeOrderDetailResponse source) {
        // Stored before the status check, so the activity keeps this detail in both branches.
        activity.chargeInfo = source.getDetail();
        if (activity.chargeInfo.getOrder_status() == 3 || activity.chargeInfo.getOrder_status() == 4 || activity.chargeInfo.getOrder_status() == 14) {
            // Strategy 0 routes to the order submit page with the order number under the key
            // orderNo, and any other strategy routes to the consumption record.
            Postcard card = activity.chargeInfo.getStrategy() == 0 ? ARouter.getInstance().build("/charge/orderSubmit").withString("orderNo", activity.orderNo) : ARouter.getInstance().build("/recharge/consumeRecord");
            card.navigation();

            com.blankj.utilcode.util.ToastUtils.showShort("充电已结束");
            activity.finish();
        } else {
            activity.updateChargeView();
        }
    }
}
