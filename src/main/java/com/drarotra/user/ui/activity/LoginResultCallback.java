/*
 * Handles the login result for LoginActivity. An error shows its message as a toast. Success fills
 * UserSession from the LoginResponse, binds the push account, opens the main route and closes the
 * login screen.
 */
package com.drarotra.user.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.alipush.PushAccountBinder;
import com.drarotra.core.util.UserSession;
import com.drarotra.core.vo.ResultCallback;
import com.drarotra.user.domain.response.LoginResponse;

class LoginResultCallback implements ResultCallback<LoginResponse> {

    final LoginActivity activity;
    final String phone;

    LoginResultCallback(LoginActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onError(LoginResponse response, String message) {
        activity.showToast(message);
    }

    @Override
    public void onSuccess(LoginResponse response) {
        UserSession.getInstance().setTrueName(response.getTrue_name());
        // The entered phone number is stored both as the phone and as the user name.
        UserSession.getInstance().setPhone(phone);
        UserSession.getInstance().setToken(response.getSession_id());
        UserSession.getInstance().setUserName(phone);
        UserSession.getInstance().setOtherName(response.getNick_name());
        UserSession.getInstance().setAvatar(response.getAvatar_src());
        UserSession.getInstance().setUserId(response.getUser_id());
        UserSession.getInstance().setUserType(response.getUser_type());
        PushAccountBinder.bindAccount2(String.valueOf(response.getUser_id()));
        // Finishing after navigating removes the login screen, so going back from the main screen
        // does not return to it.
        ARouter.getInstance().build("/main/main").navigation();
        activity.finish();
    }
}
