/*
 * Receives the price calculation for OrderSubmitActivity: an error message is shown through the
 * activity, and a success writes the returned amount into the total field, formatted and preceded
 * by the price prefix.
 */
package com.drarotra.charge.ui.activity;

import com.drarotra.charge.domain.response.CalculatePriceResponse;
import com.drarotra.core.format.PriceFormatter;
import com.drarotra.core.vo.ResultCallback;

class CalculatePriceCallback implements ResultCallback<CalculatePriceResponse> {
    final OrderSubmitActivity activity;

    CalculatePriceCallback(OrderSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(CalculatePriceResponse source, String msg) {
        activity.showMessage(msg);
    }

    @Override
    public void onSuccess(CalculatePriceResponse source) {
        // OrderFaceCallback also writes this total view, so whichever response arrives later
        // decides what is shown.
        activity.binding.totalMoney.setText(PriceFormatter.pricePrefix() + PriceFormatter.format(source.getRtn().getAmount()));
    }
}
