/*
 * After an order is created for CarLeasePayActivity, stores its order number in activity.orderNo
 * before calling queryOrderStatus, so the number is already set when that call runs. An error
 * reply shows the server message.
 */
package com.drarotra.passenger.lease;

import com.drarotra.core.vo.ResultCallback;
import com.drarotra.lease.domain.response.AddOrderResponse;

class PayAddOrderCallback implements ResultCallback<AddOrderResponse> {
    final CarLeasePayActivity activity;

    PayAddOrderCallback(CarLeasePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AddOrderResponse data) {
        activity.orderNo = data.getOrder().getOrder_no();
        activity.queryOrderStatus();
    }

    @Override
    public void onError(AddOrderResponse data, String message) {
        activity.showMessage(message);
    }
}
