/*
 * Second step of phone login, where the user types the verification code sent to the number in the
 * "phone" extra. A 60-second countdown starts as soon as the screen initialises and keeps the
 * resend button unclickable. A complete code entry calls login, whose LiveData result goes to
 * LoginResultCallback. The resend presenter calls sendCode, and on success ResendCodeCallback
 * restarts the countdown. These paths share the phone field and the countdown subscription.
 */
package com.drarotra.user.ui.activity;

import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.drarotra.core.ui.BaseActivity;
import com.drarotra.passenger.utils.ActivityTracker;
import com.drarotra.user.R;
import com.drarotra.user.databinding.ActivityLoginBinding;
import com.drarotra.user.viewmodel.LoginViewModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

@Route(path = "/user/loginByCode")
public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginViewModel> {

    /**
     * Set in initPhone and read both by login when the code is complete and by the resend handler.
     */
    private String phone;
    /**
     * Holds the running countdown so it can be cancelled before a restart and when the activity is
     * destroyed.
     */
    private Disposable countdownDisposable;
    /**
     * Starts at 0, so the first back press is always far more than 2000 ms later and only shows
     * the toast.
     */
    private long lastBackPressTime;

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        startCountdown();
        initPhone();

        binding.setPresenter(new ResendCodeHandler());
        binding.codeInput.setOnVerificationCodeChangedListener(new com.jkb.vcedittext.VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onInputCompleted(CharSequence s) {
                login(phone, s.toString());
            }

            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A second back press within two seconds exits the app
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: presses at 10000 ms and 11500 ms differ by 1500, so the app exits. A press
            // at 12500 ms after one at 10000 ms only re-arms the timer.
            if ((System.currentTimeMillis() - lastBackPressTime) < 2000) {
                ActivityTracker.getInstance().finishAllActivities();
                ActivityTracker.getInstance().exitApp();
                finish();
                System.exit(0);
            } else {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtils.showShort("再次点击退出");
            }
        }
        return false;
    }

    private void initPhone() {
        phone = getIntent().getStringExtra("phone");
        binding.phoneText.setText("+86" + phone);
    }

    private void sendCode(String phone) {
        viewModel.sendCode(phone).observe(this, response -> response.handle(new ResendCodeCallback(this)));
    }

    final void startCountdown() {
        // Disposing first stops an earlier countdown from still updating the label and re-enabling
        // the button alongside the new one.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        binding.loginButton.setClickable(false);
        // Emits 0 through 59, the first at once and then one per second, so the label counts 60
        // down to 1. Completion re-enables the button about 59 seconds after the start.
        countdownDisposable = Flowable.intervalRange(0L, 60L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        binding.loginButton.setText(String.format("%d秒后可重新获取验证码", (60 - aLong)));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        binding.loginButton.setClickable(true);
                        binding.loginButton.setText("重新获取");
                    }
                })
                .subscribe();
    }

    private void login(String phone, String code) {
        viewModel.login(phone, code).observe(this, response -> response.handle(new LoginResultCallback(this, phone)));
    }

    public  class ResendCodeHandler {
        public void resendCode() {
            sendCode(phone);
        }
    }
}
