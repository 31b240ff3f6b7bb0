/*
 * Reacts to a refund request for OrderFragment. A failure shows the server message. A success
 * calls autoRefresh, so page 1 reloads and the order shows its new status.
 */
package com.drarotra.merchant.ui.fragment;

import com.drarotra.core.vo.ResultCallback;
import com.drarotra.merchant.domain.response.RefundResponse;

class RefundCallback implements ResultCallback<RefundResponse> {
    final OrderFragment fragment;

    RefundCallback(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(RefundResponse data, String msg) {
        fragment.showToast(msg);
    }

    @Override
    public void onSuccess(RefundResponse data) {
        fragment.binding.refreshLayout.autoRefresh();
    }
}
