/*
 * Loads the order's charging face value for OrderSubmitActivity, keeps it as the activity's amount
 * and shows it in both the charge and total fields. Errors are ignored, so the fields keep their
 * previous values.
 */
package com.drarotra.charge.ui.activity;

import com.drarotra.charge.domain.response.ChargeOrderDetailResponse;
import com.drarotra.core.format.PriceFormatter;
import com.drarotra.core.vo.ResultCallback;

class OrderFaceCallback implements ResultCallback<ChargeOrderDetailResponse> {
    final OrderSubmitActivity activity;

    OrderFaceCallback(OrderSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ChargeOrderDetailResponse source, String msg) {

    }

    @Override
    public void onSuccess(ChargeOrderDetailResponse source) {
        activity.amount = source.getDetail().getCharging_face();
        activity.binding.chargeMoney.setText(PriceFormatter.format(activity.amount));
        // The total field gets the price prefix, while the charge field shows only the formatted
        // amount.
        activity.binding.totalMoney.setText(PriceFormatter.pricePrefix() + PriceFormatter.format(activity.amount));
    }
}
