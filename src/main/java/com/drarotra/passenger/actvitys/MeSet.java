/*
 * Settings screen that clears the file cache, opens the about, feedback, profile, agreement,
 * privacy and account-closing pages, and switches one button between login and logout. Logout runs
 * through LogoutTask, which calls the server on a background thread and, on result code 0, posts
 * FlagHolder(false) on EventBus. getEvent receives that event on the main thread, clears the local
 * account and relabels the button. onResume recomputes the label each time the screen returns, and
 * the bus registration in setLayout is paired with the unregister in onDestroy.
 */
package com.drarotra.passenger.actvitys;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.ChargeApp;
import com.drarotra.passenger.R;
import com.drarotra.passenger.account.AccountManager;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.model.FlagHolder;
import com.drarotra.passenger.ui.ProgressTask;
import com.drarotra.passenger.ui.WebViewActivity;
import com.drarotra.passenger.utils.CacheUtils;
import com.drarotra.passenger.utils.MapNaviUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@Route(path = "/setting/setting")
public class MeSet extends BaseActivity {
    @BindView(R.id.cache)
    TextView cache;
    @BindView(R.id.clearlay)
    RelativeLayout clearlay;
    @BindView(R.id.updatelay)
    RelativeLayout updatelay;
    @BindView(R.id.aboutuslay)
    RelativeLayout aboutuslay;
    @BindView(R.id.outlogin)
    Button outlogin;
    @BindView(R.id.fankui)
    RelativeLayout fankui;
    private PlaceholderTask placeholderTask;
    /**
     * Holds the most recently started logout call so that onDestroy can cancel it before its
     * result touches a finished activity.
     */
    private LogoutTask logoutTask;

    /**
     * Only the positive button does anything: it clears the cache and then sets the label straight
     * to 0KB instead of measuring the cache again.
     */
    private void showClearCacheDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("清除缓存");
        builder.negativeText("取消");
        builder.positiveText("确定");
        builder.content("清除应用中缓存的文件或图片");
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                CacheUtils.getInstance().clearCache(MeSet.this);
                cache.setText("0KB");
            }
        });
        builder.show();
    }

    /**
     * Runs on the main thread because it changes the button. Only a false flag is acted on, and a
     * true flag is ignored. LogoutTask posts the false flag after a successful server logout, and
     * any other poster of FlagHolder(false) causes the same local reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(FlagHolder flagHolder) {
        if (!flagHolder.isFlag()) {
            AccountManager.logout();
            outlogin.setText("登录");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("设置");
        showBackButton(null);
        // The cache view is used right after super.onCreate, so views must already be bound once
        // that call returns.
        cache.setText(CacheUtils.getInstance().getCacheSize(ChargeApp.appContext));
    }

    @Override
    protected void onDestroy() {
        if (placeholderTask != null) {
            placeholderTask.cancel(true);
            placeholderTask = null;
        }
        if (logoutTask != null) {
            logoutTask.cancel(true);
            logoutTask = null;
        }
        // The tasks are cancelled first so a late result cannot toast or navigate from a dead
        // screen. Unregistering drops the bus's reference that setLayout created; without it
        // getEvent could still fire on destroyed views.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not only in onCreate, so that coming back from the login screen
        // updates the label.
        if (!AccountManager.isLoggedIn()) {
            outlogin.setText("登录");
        } else {
            outlogin.setText("退出登录");
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.me_setting);
        EventBus.getDefault().register(this);
    }

    /**
     * One handler serves every clickable row. These ids must match the ones wired in
     * MeSet_ViewBinding, and whichever branch starts an activity reuses the intent variable.
     */
    @OnClick({R.id.clearlay, R.id.updatelay, R.id.aboutuslay, R.id.outlogin, R.id.fankui, R.id.info, R.id.cancel_account, R.id.yszc, R.id.yhxy})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.clearlay:
                showClearCacheDialog();
                break;
            case R.id.updatelay:
                checkVersion(true);
                break;
            case R.id.aboutuslay:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "site/about");
                intent.putExtra("title", "关于我们");
                startActivity(intent);
                break;
            case R.id.fankui:
                if (!AccountManager.isLoggedIn()) {
                    ARouter.getInstance().build("/user/login").navigation();
                } else {
                    intent = new Intent(this, FeedbackActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.outlogin:
                // While logged out the button acts as login: it opens the login route and closes
                // this screen instead of leaving it on the back stack.
                if (!AccountManager.isLoggedIn()) {
                    ARouter.getInstance().build("/user/login").navigation();
                    finish();
                } else {
                    // Logout starts only when MapNaviUtils.isActionAllowed() returns true;
                    // otherwise the tap does nothing.
                    if (MapNaviUtils.isActionAllowed()) {
                        logoutTask = new LogoutTask();
                        logoutTask.execute();
                    }
                }
                break;
            case R.id.info:
                intent = new Intent(this, UserEdit.class);
                startActivity(intent);
                break;
            case R.id.yhxy:
                ARouter.getInstance().build("/base/web")
                        .withString("title", "用户协议")
                        .withString("url", "http://api.example/userApi/site/agreement")
                        .navigation();
                break;
            case R.id.yszc:
                ARouter.getInstance().build("/base/web")
                        .withString("title", "隐私政策")
                        .withString("url", "http://api.example/userApi/site/privacy")
                        .navigation();
                break;
            case R.id.cancel_account:
                ARouter.getInstance().build("/home/closeAccount").navigation();
                break;
        }
    }

    /**
     * Logs the user out on the server. Local state is cleared only later, through the posted
     * event, so a failed call leaves the user logged in.
     */
    private class LogoutTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public LogoutTask() {
            super(MeSet.this, null);
        }


        @Override
        protected JSONObject doInBackground(String... arg0) {
            try {
                JSONObject jsonParam = new JSONObject();
                jsonParam.put("key1", "session_id");
                // accumulate on a key that is not yet present stores the token as a plain value,
                // the same as put.
                jsonParam.accumulate("value1", UserSession.getInstance().getToken());
                return HttpProxy.excuteRequest("user/logout", jsonParam, false);
            } catch (Exception e) {
                // A MyException keeps its own text for the toast, and any other failure is
                // reported as no network. The null returned below is the failure signal that
                // onPostExecute checks.
                if (e instanceof MyException) {
                    errorMessage = e.toString();
                } else {
                    errorMessage = "暂无网络，请检测网络连接";
                }
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if (result == null) {
                toastMessage(errorMessage);
            } else {
                // The code is read from the nested data object. 0 means the logout succeeded and
                // fires the event handled by getEvent, and 2 means the session had already
                // expired, so the user is sent to login. Any other value only reports failure.
                JSONObject j1 = result.optJSONObject("data");
                if (j1 == null || j1.optInt("code") == 0) {
                    toastMessage("退出账号成功");
                    EventBus.getDefault().post(new FlagHolder(false));
                } else if (j1.optInt("code") == 2) {//登录信息失效
                    toastMessage("账号已过期");
                    ARouter.getInstance().build("/user/login").navigation();
                } else {
                    toastMessage("退出账号失败");
                }


            }
        }
    }

    // Never started in this screen; only cancelled in onDestroy.
    private class PlaceholderTask extends AsyncTask<String, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(String... arg0) {
            throw new AbstractMethodError();
        }
    }
}
