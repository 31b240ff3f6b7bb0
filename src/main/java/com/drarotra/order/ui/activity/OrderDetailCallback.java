/*
 * Loads a fetched order into OrderDetailActivity: it stores the order, shows it as the adapter's
 * only row and draws the route between its send and receive locations. Errors only show a toast.
 */
package com.drarotra.order.ui.activity;

import com.drarotra.core.vo.ResultCallback;
import com.drarotra.order.domain.response.OrderDetailResponse;

import java.util.ArrayList;

class OrderDetailCallback implements ResultCallback<OrderDetailResponse> {

    final OrderDetailActivity activity;

    OrderDetailCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(OrderDetailResponse orderDetailResponse, String message) {
        activity.showToast(message);
    }

    @Override
    public void onSuccess(OrderDetailResponse orderDetailResponse) {
        activity.order = orderDetailResponse.getList();
        // The adapter takes a list, so the single order is wrapped in a new one-element list.
        activity.orderItems = new ArrayList<>();
        activity.orderItems.add(activity.order);
        activity.adapter.setNewData(activity.orderItems);

        activity.drawRoute(activity.order.getSend_location(), activity.order.getReceive_location());
    }
}
