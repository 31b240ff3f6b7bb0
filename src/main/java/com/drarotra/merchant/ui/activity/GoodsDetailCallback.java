/*
 * Passes a loaded bicycle detail to the goods detail screen. It builds the parameters, banner,
 * detail images and remaining views from the same Detail object, then keeps that object and the
 * business's mobile number on the activity for later actions. Errors only show a toast.
 */
package com.drarotra.merchant.ui.activity;

import com.drarotra.core.vo.ResultCallback;
import com.drarotra.merchant.domain.response.BicycleDetailResponse;

class GoodsDetailCallback implements ResultCallback<BicycleDetailResponse> {

  final GoodsDetailActivity activity;

  GoodsDetailCallback(GoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(BicycleDetailResponse response, String message) {
    activity.showToast(message);
  }

  @Override
  public void onSuccess(BicycleDetailResponse response) {
    activity.buildParams(response.getDetail());
    activity.showBanner(response.getDetail().getMain_pic());
    activity.showDetailImages(response.getDetail().getDetail_pic());
    activity.bindDetail(response.getDetail());

    activity.detail = response.getDetail();
    activity.phone = response.getDetail().getBusiness().getMobile();
  }
}
