/*
 * Handles a plain BaseResponse request for ChargingActivity: a failure appears as a short toast
 * with the server message, and a success opens the activity's settling dialog.
 */
package com.drarotra.charge.ui.activity;

import com.drarotra.core.http.BaseResponse;
import com.drarotra.core.vo.ResultCallback;

class ChargingRefreshCallback implements ResultCallback<BaseResponse> {
    final ChargingActivity activity;

    ChargingRefreshCallback(ChargingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(BaseResponse source, String msg) {
        com.blankj.utilcode.util.ToastUtils.showShort(msg);
    }

    @Override
    public void onSuccess(BaseResponse source) {
        activity.showSettlingDialog();
    }
}
