/*
 * Handles the WeChat pay response. Before starting the payment with the returned string, it stores
 * the log id as text and a count of 10 in GlobalState, so code that runs after the payment can
 * read them. Errors show a toast.
 */
package com.drarotra.merchant.ui.activity;

import com.drarotra.core.util.GlobalState;
import com.drarotra.core.vo.ResultCallback;
import com.drarotra.merchant.domain.response.RechargeWetchResponse;

class RechargeWechatCallback implements ResultCallback<RechargeWetchResponse> {

  final MerchantPayActivity activity;

  RechargeWechatCallback(MerchantPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(RechargeWetchResponse response, String message) {
    activity.showToast(message);
  }

  @Override
  public void onSuccess(RechargeWetchResponse response) {
    GlobalState.setText(String.valueOf(response.getLog_id()));
    GlobalState.setCount(10);

    activity.startWechatPay(response.getStr());
  }
}
