/*
 * Saves the reply's activities on CarLeaseRenewPayActivity and shows the price of the entry at
 * selectedActivityIndex. The list is stored even when it is null or empty, so the activity always
 * holds the latest reply; the price is shown only when at least one entry exists, and errors
 * change nothing.
 */
package com.drarotra.passenger.lease;

import com.drarotra.core.vo.ResultCallback;
import com.drarotra.lease.domain.response.ActivityResponse;

class RenewActivityCallback implements ResultCallback<ActivityResponse> {
    final CarLeaseRenewPayActivity activity;

    RenewActivityCallback(CarLeaseRenewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ActivityResponse data) {
        activity.activities = data.getActivity();
        if(activity.activities != null && activity.activities.size() > 0) {
            ActivityResponse.ActivityBean bean = activity.activities.get(activity.selectedActivityIndex);
            activity.showPrice(bean);
        }
    }

    @Override
    public void onError(ActivityResponse data, String message) {
    }
}
