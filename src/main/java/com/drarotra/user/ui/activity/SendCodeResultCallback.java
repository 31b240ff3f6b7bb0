/*
 * Handles the send-code result: an error message is shown as a toast, and success opens the
 * code-entry screen with the phone number.
 */
package com.drarotra.user.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.core.http.BaseResponse;
import com.drarotra.core.vo.ResultCallback;

class SendCodeResultCallback implements ResultCallback<BaseResponse> {

    final SendCodeActivity activity;
    final String phone;

    SendCodeResultCallback(SendCodeActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onError(BaseResponse response, String message) {
        activity.showToast(message);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The route and the "phone" key match LoginActivity's @Route path and the extra it reads
        // in initPhone.
        ARouter.getInstance()
                .build("/user/loginByCode")
                .withString("phone", phone)
                .navigation();
    }
}
