/*
 * After the renewal order is created, stores its order number in activity.orderId before calling
 * queryPayStatus, so the number is already set when that call runs. An error reply shows the
 * server message on CarLeaseRenewPayActivity.
 */
package com.drarotra.passenger.lease;

import com.drarotra.core.vo.ResultCallback;
import com.drarotra.lease.domain.response.AddOrderResponse;

class RenewAddOrderCallback implements ResultCallback<AddOrderResponse> {
    final CarLeaseRenewPayActivity activity;

    RenewAddOrderCallback(CarLeaseRenewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AddOrderResponse data) {
        activity.orderId = data.getOrder().getOrder_no();
        activity.queryPayStatus();
    }

    @Override
    public void onError(AddOrderResponse data, String message) {
        activity.showMessage(message);
    }
}
