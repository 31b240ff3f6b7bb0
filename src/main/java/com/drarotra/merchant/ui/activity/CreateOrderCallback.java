/*
 * Handles the result of an order-creation request for SubmitOrderActivity. A failure shows the
 * server message as a toast, and a success opens the pay screen with the new order's number and
 * total price.
 */
package com.drarotra.merchant.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.core.vo.ResultCallback;
import com.drarotra.merchant.domain.response.CreateOrderResponse;

class CreateOrderCallback implements ResultCallback<CreateOrderResponse> {
    final SubmitOrderActivity activity;

    CreateOrderCallback(SubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(CreateOrderResponse data, String msg) {
        activity.showToast(msg);
    }

    @Override
    public void onSuccess(CreateOrderResponse data) {
        // The orderNo and money extras are the same ones OrderFragment sends when paying from the
        // order list.
        CreateOrderResponse.Order order = data.getOrder();
        ARouter.getInstance()
                .build("/merchant/pay")
                .withString("orderNo", order.getOrder_no())
                .withDouble("money", order.getTotal_price()).navigation();
    }
}
