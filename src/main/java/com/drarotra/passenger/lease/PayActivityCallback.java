/*
 * Saves the reply's activities on CarLeasePayActivity and shows the price of the entry at
 * activity.activityIndex. The list is stored even when it is null or empty, so the activity always
 * holds the latest reply; the price is shown only when at least one entry exists, and errors
 * change nothing.
 */
package com.drarotra.passenger.lease;

import com.drarotra.core.vo.ResultCallback;
import com.drarotra.lease.domain.response.ActivityResponse;

class PayActivityCallback implements ResultCallback<ActivityResponse> {
    final CarLeasePayActivity activity;

    PayActivityCallback(CarLeasePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ActivityResponse data) {
        activity.activityList = data.getActivity();
        if (activity.activityList != null && activity.activityList.size() > 0) {
            ActivityResponse.ActivityBean bean = activity.activityList.get(activity.activityIndex);
            activity.showActivityPrice(bean);
        }
    }

    @Override
    public void onError(ActivityResponse data, String message) {
    }
}
