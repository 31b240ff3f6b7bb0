/*
 * Sets up the renewal screen's product from the goods reply: it stores it in activity.prodBean,
 * asks for that product's activities by its id, then calls bindCarInfo. prodBean is set first, so
 * both later calls can read it. An error shows the message.
 */
package com.drarotra.passenger.lease;

import com.drarotra.core.vo.ResultCallback;
import com.drarotra.lease.domain.response.GoodsResponse;

class RenewGoodsCallback implements ResultCallback<GoodsResponse> {
    final CarLeaseRenewPayActivity activity;

    RenewGoodsCallback(CarLeaseRenewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GoodsResponse data) {
        activity.prodBean = data.getList().getProd();
        activity.loadActivities(data.getList().getProd().getId());
        activity.bindCarInfo();
    }

    @Override
    public void onError(GoodsResponse data, String message) {
        activity.showMessage(message);
    }
}
