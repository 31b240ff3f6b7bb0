/*
 * Handles a resend-code result: errors are shown as a toast, and success restarts LoginActivity's
 * 60-second countdown, which disables the resend button again.
 */
package com.drarotra.user.ui.activity;

import com.drarotra.core.http.BaseResponse;
import com.drarotra.core.vo.ResultCallback;

class ResendCodeCallback implements ResultCallback<BaseResponse> {

    final LoginActivity activity;

    ResendCodeCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(BaseResponse response, String message) {
        activity.showToast(message);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        activity.startCountdown();
    }
}
