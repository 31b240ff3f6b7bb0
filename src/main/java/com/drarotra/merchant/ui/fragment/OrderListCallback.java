/*
 * Applies an order page result to OrderFragment. A success replaces or appends by loadMode and
 * then closes the indicators. A failure only closes them and shows no message.
 */
package com.drarotra.merchant.ui.fragment;

import com.drarotra.core.vo.ResultCallback;
import com.drarotra.merchant.domain.response.OrderListResponse;

class OrderListCallback implements ResultCallback<OrderListResponse> {

    final OrderFragment fragment;

    OrderListCallback(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(OrderListResponse data, String msg) {
        fragment.finishLoading();
    }

    @Override
    public void onSuccess(OrderListResponse data) {
        // Any loadMode other than 0 or 1 leaves the list as it is.
        switch (fragment.loadMode) {
            case 0:
                fragment.adapter.setNewData(data.getList());
                break;
            case 1:
                fragment.adapter.addData(data.getList());
                break;
        }
        fragment.finishLoading();
    }
}
