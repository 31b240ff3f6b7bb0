/*
 * Reacts to an order cancellation for OrderFragment. A failure shows the server message. A success
 * calls autoRefresh, so the list reloads from page 1 and the cancelled order shows its new status.
 */
package com.drarotra.merchant.ui.fragment;

import com.drarotra.core.vo.ResultCallback;
import com.drarotra.merchant.domain.response.CancelOrderResponse;

class CancelOrderCallback implements ResultCallback<CancelOrderResponse> {
    
    final OrderFragment fragment;

    CancelOrderCallback(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(CancelOrderResponse data, String msg) {
        fragment.showToast(msg);
    }

    @Override
    public void onSuccess(CancelOrderResponse data) {
        fragment.binding.refreshLayout.autoRefresh();
    }
}
