/*
 * Handles the Alipay order response for the pay screen. An empty order string is treated as
 * already paid: it shows a success toast, navigates to /main/main and finishes the activity.
 * Otherwise the string is handed to startAlipay. Errors show a toast.
 */
package com.drarotra.merchant.ui.activity;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.core.vo.ResultCallback;
import com.drarotra.merchant.domain.response.RechargeAliResponse;

class RechargeAliCallback implements ResultCallback<RechargeAliResponse> {

  final MerchantPayActivity activity;

  RechargeAliCallback(MerchantPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(RechargeAliResponse response, String message) {
    activity.showToast(message);
  }

  @Override
  public void onSuccess(RechargeAliResponse response) {
    if (TextUtils.isEmpty(response.getStr())) {
      activity.showToast("支付成功");
      ARouter.getInstance().build("/main/main").navigation();
      activity.finish();
    } else {
      activity.startAlipay(response.getStr());
    }
  }
}
