/*
 * Fills the logistics screen from the tracking response and ends the pull-to-refresh on both
 * success and error, so the spinner always stops. On success the express number is stored on the
 * activity before it is shown, and the trace list replaces the adapter's data.
 */
package com.drarotra.merchant.ui.activity;

import com.drarotra.core.vo.ResultCallback;
import com.drarotra.merchant.domain.response.LogisticsResponse;

class LogisticsCallback implements ResultCallback<LogisticsResponse> {

  final LogisticsActivity activity;

  LogisticsCallback(LogisticsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(LogisticsResponse response, String message) {
    activity.finishRefresh();
  }

  @Override
  public void onSuccess(LogisticsResponse response) {
    activity.finishRefresh();

    activity.logisticsNo = response.getList().getExpress_no();
    activity.binding.expressCompany.setText("承运人:" + response.getList().getExpress_company());
    activity.binding.orderNo.setText("订单编号：" + activity.logisticsNo);
    activity.adapter.setNewData(response.getList().getTraces());
  }
}
