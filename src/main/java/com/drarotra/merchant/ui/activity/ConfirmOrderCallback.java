/*
 * Handles the confirm-receipt result for the order detail screen: an error shows its message, and
 * success triggers the refresh layout's auto-refresh so the order detail is reloaded with its new
 * status.
 */
package com.drarotra.merchant.ui.activity;

import com.drarotra.core.vo.ResultCallback;
import com.drarotra.merchant.domain.response.ConfirmOrderResponse;

class ConfirmOrderCallback implements ResultCallback<ConfirmOrderResponse> {

  final OrderDetailActivity activity;

  ConfirmOrderCallback(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(ConfirmOrderResponse response, String message) {
    activity.showToast(message);
  }

  @Override
  public void onSuccess(ConfirmOrderResponse response) {
    activity.binding.refreshLayout.autoRefresh();
  }
}
