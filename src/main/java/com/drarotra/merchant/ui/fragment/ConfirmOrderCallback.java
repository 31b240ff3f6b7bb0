/*
 * Reacts to a receipt confirmation for OrderFragment. A failure shows the server message. A
 * success calls autoRefresh, so page 1 reloads and the confirmed order shows its new status.
 */
package com.drarotra.merchant.ui.fragment;

import com.drarotra.core.vo.ResultCallback;
import com.drarotra.merchant.domain.response.ConfirmOrderResponse;

class ConfirmOrderCallback implements ResultCallback<ConfirmOrderResponse> {
    final OrderFragment fragment;

    ConfirmOrderCallback(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ConfirmOrderResponse data, String msg) {
        fragment.showToast(msg);
    }

    @Override
    public void onSuccess(ConfirmOrderResponse data) {
        fragment.binding.refreshLayout.autoRefresh();
    }
}
