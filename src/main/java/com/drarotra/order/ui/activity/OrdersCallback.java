/*
 * Applies a page of orders to OrdersActivity: loadType 0 replaces the list and 1 appends to it.
 */
package com.drarotra.order.ui.activity;

import com.drarotra.core.vo.ResultCallback;
import com.drarotra.order.domain.response.OrdersResponse;

class OrdersCallback implements ResultCallback<OrdersResponse> {

    final OrdersActivity activity;

    OrdersCallback(OrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(OrdersResponse orderDetailsResponse, String message) {
        // The indicators stop on failure too, so the spinner does not stay up.
        activity.finishRefreshing();
        activity.showToast(message);
    }

    @Override
    public void onSuccess(OrdersResponse orderDetailsResponse) {
        activity.finishRefreshing();
        // Any other loadType only stops the indicators and adds no rows.
        switch (activity.loadType) {
            case 0://刷新数据
                activity.adapter.setNewData(orderDetailsResponse.getList());
                break;

            case 1://加载更多数据
                activity.adapter.addData(orderDetailsResponse.getList());
                break;
        }
    }
}
