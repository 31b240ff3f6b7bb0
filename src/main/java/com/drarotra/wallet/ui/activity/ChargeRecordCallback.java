/*
 * Reports a charge-record result back to ChargeRecordActivity: both outcomes stop the refresh
 * indicator, success replaces the adapter's rows with the response list, and an error shows
 * nothing further.
 */
package com.drarotra.wallet.ui.activity;

import com.drarotra.core.vo.ResultCallback;
import com.drarotra.wallet.doman.response.ChargeRecordResponse;

class ChargeRecordCallback implements ResultCallback<ChargeRecordResponse> {
    final ChargeRecordActivity activity;

    ChargeRecordCallback(ChargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ChargeRecordResponse data, String message) {
        activity.stopRefreshing();
    }

    @Override
    public void onSuccess(ChargeRecordResponse data) {
        activity.stopRefreshing();
        activity.adapter.setNewData(data.getList());
    }
}
