/*
 * Delivers the order detail result to OrderDetailActivity and always ends the pull-to-refresh
 * first. Success binds the detail, and an error shows the message and leaves the previous views in
 * place.
 */
package com.drarotra.merchant.ui.activity;

import com.drarotra.core.vo.ResultCallback;
import com.drarotra.merchant.domain.response.OrderDetailResponse;

class OrderDetailCallback implements ResultCallback<OrderDetailResponse> {

  final OrderDetailActivity activity;

  OrderDetailCallback(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(OrderDetailResponse response, String message) {
    activity.finishRefresh();
    activity.showToast(message);
  }

  @Override
  public void onSuccess(OrderDetailResponse response) {
    activity.finishRefresh();
    activity.bindDetail(response.getDetail());
  }
}
