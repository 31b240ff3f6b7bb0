/*
 * Handles the reply to a review on OrderTravelActivity. Success shows a confirmation toast and
 * closes the screen, while failure shows the server message and the screen stays open.
 */
package com.drarotra.order.ui.activity;

import com.drarotra.core.http.BaseResponse;
import com.drarotra.core.vo.ResultCallback;

class ReviewCallback implements ResultCallback<BaseResponse> {

    final OrderTravelActivity activity;

    ReviewCallback(OrderTravelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(BaseResponse baseResponse, String message) {
        activity.showToast(message);
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        activity.showToast("评价成功");
        activity.finish();
    }
}
