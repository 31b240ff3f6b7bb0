/*
 * First step of phone login, where the user enters a phone number and asks for a code. The
 * layout's presenter, SendCodeHandler, checks the input and calls sendCode. sendCode sends the
 * request through LoginViewModel and hands the result to SendCodeResultCallback, which opens the
 * code-entry screen on success. The handler also opens the privacy policy and the user agreement
 * in the web route.
 */
package com.drarotra.user.ui.activity;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.core.ui.BaseActivity;
import com.drarotra.user.R;
import com.drarotra.user.databinding.ActivitySendCodeBinding;
import com.drarotra.user.viewmodel.LoginViewModel;

@Route(path = "/user/login")
public class SendCodeActivity extends BaseActivity<ActivitySendCodeBinding, LoginViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_code;
    }

    @Override
    protected void initData() {
        binding.setPresenter(new SendCodeHandler());
    }

    private void sendCode(String phone) {
        viewModel.sendCode(phone).observe(this, response ->
                response.handle(new SendCodeResultCallback(this, phone)));
    }

    public  class SendCodeHandler {
        public void requestCode() {
            // Trimming means input made only of spaces counts as empty, so it shows the prompt
            // toast instead of sending.
            String phone = binding.phoneInput.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showToast("请输入手机号");
                return;
            }
            sendCode(phone);
        }

        public void openPrivacyPolicy() {
            ARouter.getInstance()
                    .build("/base/web")
                    .withString("title", "隐私政策")
                    .withString("url", "http://service.example/UserApi/site/privacy")
                    .navigation();
        }

        public void openUserAgreement() {
            ARouter.getInstance()
                    .build("/base/web")
                    .withString("title", "用户协议")
                    .withString("url", "http://service.example/UserApi/site/agreement")
                    .navigation();
        }
    }
}
