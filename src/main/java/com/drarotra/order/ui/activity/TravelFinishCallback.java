/*
 * Handles the reply to a finish request sent through OrderTravelActivity.ContactHandler, reaching
 * the activity through the handler's activity field. Success closes the activity without a
 * message, and failure shows the message as a toast.
 */
package com.drarotra.order.ui.activity;

import com.drarotra.core.http.BaseResponse;
import com.drarotra.core.vo.ResultCallback;

class TravelFinishCallback implements ResultCallback<BaseResponse> {

        final OrderTravelActivity.ContactHandler owner;
        TravelFinishCallback(OrderTravelActivity.ContactHandler owner) {
            this.owner = owner;
        }

        @Override
        public void onError(BaseResponse baseResponse, String message) {
            owner.activity.showToast(message);
        }

        @Override
        public void onSuccess(BaseResponse baseResponse) {
            owner.activity.finish();
        }
    }
