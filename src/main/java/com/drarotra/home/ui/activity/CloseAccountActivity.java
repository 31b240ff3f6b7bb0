/*
 * Shows the account-closing screen: it sets the toolbar title, masks the logged-in phone number
 * inside a warning text, and lets the user open a dial confirmation for a service number. The
 * data-bound CallHandler sends clicks to dialPhone, whose dialog callback starts the dialer only
 * on the positive action.
 */
package com.drarotra.home.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.drarotra.core.util.UserSession;
import com.drarotra.core.ui.BaseActivity;
import com.drarotra.core.viewmodel.BaseViewModel;
import com.drarotra.home.R;
import com.drarotra.home.databinding.HomeActivityCloseAccountBinding;

@Route(path = "/home/closeAccount")
public class CloseAccountActivity extends BaseActivity<HomeActivityCloseAccountBinding, BaseViewModel> {

    private void dialPhone(final String phone) {
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(activity);
        dialog.title("拨打");
        dialog.content(phone);
        dialog.positiveText("确定");
        dialog.negativeText("取消");
        dialog.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (which == DialogAction.NEUTRAL) {

                } else if (which == DialogAction.POSITIVE) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but
                    // does not place the call, so no call permission is needed.
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    startActivity(intent);
                } else if (which == DialogAction.NEGATIVE) {

                }
            }
        });
        dialog.show();

    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        toolbarTitle.setText("注销账户");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity_close_account;
    }

    @Override
    protected void initData() {
        binding.setPresenter(new CallHandler());
        String phone = UserSession.getInstance().getPhone();
        if (!TextUtils.isEmpty(phone)) {
            //隐藏手机号中间四位
            String start_phone = phone.substring(0, 3);
            // Assumes an 11-character number; a non-empty phone shorter than that makes substring
            // throw. For 12345678901 the text shows 123 **** 8901, hiding the characters at
            // indices 3 to 6.
            String end_phone = phone.substring(7, 11);
            binding.tipInfo.setText("手机号" + start_phone + " **** " + end_phone + "账号注销后，将无法再次登录，\n您的账号将被清空以下内容，且无法找回，请谨慎操作。");
        }
    }

    public class CallHandler {
        public void onCallClick() {
            // A click only builds the confirmation dialog; dialling waits for the positive action
            // in dialPhone.
            dialPhone("0000-12345678");
        }

    }

}
