/*
 * Shows a full-screen animated splash and requests storage and location permissions. After a delay
 * it routes to login or to the main screen, depending on whether a token is stored. onCreate sets
 * up the window and then starts the permission request. Both permission callbacks call
 * navigateAfterDelay, so navigation follows whichever way the request ends. The first callback
 * also passes ToastUtils a message asking the user to enable the permissions.
 */
package com.drarotra.home.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.drarotra.core.util.Preferences;
import com.drarotra.home.R;
import com.drarotra.home.databinding.HomeActivitySplashBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/splash")
public class SplashActivity extends AppCompatActivity {

    private HomeActivitySplashBinding binding;

    private Disposable disposable;

    private void navigateAfterDelay() {
        binding.lottieView.playAnimation();
        //延迟3秒后根据登录状态跳转
        disposable = Observable.timer(3000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // TextUtils.isEmpty treats both a missing (null) token and an empty string
                        // as logged out, which routes to login.
                        if (TextUtils.isEmpty(Preferences.getInstance(SplashActivity.this).getString("token"))) {
                            ARouter.getInstance().build("/user/login").navigation();
                        } else {
                            ARouter.getInstance().build("/main/main").navigation();
                        }

                        // Finishing after routing keeps Back from returning to the splash.
                        finish();
                    }
                });
    }

    private void requestPermissions() {
        XXPermissions permiss = XXPermissions.with(this);
        permiss.permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        permiss.request(new OnPermission() {
            @Override
            public void noPermission(List<String> permissions, boolean isAll) {
                navigateAfterDelay();
                ToastUtils.showShort("为保证正常使用，请开启权限");
            }

            @Override
            public void hasPermission(List<String> permissions, boolean isAll) {
                navigateAfterDelay();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView on the next line; the
        // window refuses feature requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.setContentView(this, R.layout.home_activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This comes last, after the binding exists, because both callbacks lead to
        // navigateAfterDelay, which uses binding.lottieView.
        requestPermissions();
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
