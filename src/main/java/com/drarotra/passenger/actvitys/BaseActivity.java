/*
 * Common base for the app's screens. It inflates the subclass layout, binds views and offers
 * helpers for the back button, title, skip button and toasts, along with a version check with
 * update dialogs, Alipay and WeChat payment launches and a runtime-permission request. onCreate
 * calls the subclass's setLayout before ButterKnife.bind, so subclasses set their content view
 * there and can use bound views only after super.onCreate returns. An app-wide exit broadcast is
 * registered in onCreate and unregistered in onDestroy, and each screen that receives it finishes
 * itself. Alipay results reach subclasses through onPaySuccess.
 */
package com.drarotra.passenger.actvitys;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.drarotra.passenger.R;
import com.drarotra.passenger.util.DeviceUtils;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.pay.PayResult;
import com.drarotra.passenger.ui.ProgressTask;
import com.drarotra.passenger.utils.ActivityTracker;
import com.drarotra.passenger.utils.ActivityUtils;
import com.drarotra.passenger.utils.DialogUtils;
import com.brirevel.retrofit.request.RetrofitManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.option.RuntimeOption;

import java.text.DecimalFormat;

import org.json.JSONObject;

public abstract class BaseActivity extends RxAppCompatActivity {

    public RetrofitManager retrofitHelper = RetrofitManager.getInstance();

    private MaterialDialog dialog;
    /**
     * Set by onCreate to whichever BaseActivity was created most recently.
     */
    private static BaseActivity instance;
    /**
     * The same object as this, assigned in onCreate. setWindowAlpha reaches the window through it,
     * so it is usable only after onCreate.
     */
    protected BaseActivity activity;
    private IWXAPI wxApi;
    public static void setInstance(BaseActivity instance) {
        BaseActivity.instance = instance;
    }

    /**
     * Does nothing if the layout has no lay100 view. A null listener makes the button finish this
     * screen.
     */
    public void showBackButton(OnClickListener backOnClick) {
        View btn = (View) findViewById(R.id.lay100);
        if (btn == null)
            return;

        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(backOnClick == null ? new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        } : backOnClick);
    }

    protected String pageTitle;

    /**
     * Any failure, such as a layout without page_title, is swallowed. pageTitle is stored either
     * way.
     */
    public void setPageTitle(String title) {
        try {
            pageTitle = title;
            TextView tx = (TextView) findViewById(R.id.page_title);
            tx.setText(title);
        } catch (Exception e) {
        }
    }

    protected String skipText;

    /**
     * Unlike setPageTitle, this expects page_skip_button to exist in the layout. isOkBtn only
     * switches the text color.
     */
    public void setSkipButton(String buttonText, boolean isOkBtn) {
        TextView tx = (TextView) findViewById(R.id.page_skip_button);
        tx.setVisibility(View.VISIBLE);
        skipText = buttonText;
        tx.setText(buttonText);
        if (isOkBtn) {
            Resources res = getResources();
            tx.setTextColor(res.getColor(R.color.ok_btn));
        }
    }


    /**
     * localVersion is read in onCreate from the installed version code. remoteVersion, minVersion
     * and downloadUrl are filled from the check-vision reply before any update dialog is shown.
     */
    private int localVersion;
    private int remoteVersion;
    private int minVersion = 0;
    private String downloadUrl;


    /**
     * yc true is the forced case. Its cancel button sends the exit action and ends the process,
     * while yc false offers an optional update whose cancel does nothing. Both confirm buttons
     * open downloadUrl with an ACTION_VIEW intent.
     */
    public void showUpdateDialog(boolean yc) {
        @SuppressWarnings("unused")
        DecimalFormat df = new DecimalFormat(".##");


        ActivityUtils.getVersionName(this);

        if (!yc) {
            DialogUtils.showConfirmDialog(this, "检测到新版","升级新版获得更佳体验", "立即更新", "稍后更新", new DialogUtils.DialogCallback() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(downloadUrl));
                    startActivity(intent);

                }

                @Override
                public void onCancel() {
                }
            });
        }
        if (yc) {
            DialogUtils.showConfirmDialog(this, "检测到新版","\n亲,当前版本必须更新才能使用", "立即更新", "退出软件", new DialogUtils.DialogCallback() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(downloadUrl));
                    startActivity(intent);

                }

                @Override
                public void onCancel() {
                    // Sends the action that every BaseActivity's exitReceiver listens for, then
                    // System.exit ends the process.
                    Intent intent = new Intent("com.yatu.charge.action.ExitApplication");
                    sendBroadcast(intent);
                    System.exit(0);
                }
            });
        }
    }



    /**
     * Shows the message as a toast centred on screen.
     */
    public void showMessage(String msg) {
        Toast toast1 = Toast.makeText(this, msg, 500);
        toast1.setGravity(Gravity.CENTER, 0, 0);
        toast1.show();
    }

    /**
     * Generic wrapper that returns the view already typed, so callers need no cast.
     */
    protected <T extends View> T findView(int viewId) {
        return super.findViewById(viewId);
    }


    private Unbinder unbinder;

    public void onPaySuccess() {
    }

    public abstract void setLayout();


    /**
     * Static, so at most one version check is tracked app-wide. Starting a check from any screen
     * cancels the one before it.
     */
    private static VersionCheckTask versionTask;

    protected void checkVersion(boolean noNeedUpdateTips) {
        if (versionTask != null) {
            versionTask.cancel(true);
            versionTask = null;
        }

        versionTask = new VersionCheckTask(noNeedUpdateTips);
        versionTask.execute();
    }

    private class VersionCheckTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";
        private boolean showIfLatest = false;
        /**
         * Records the activity that started the task, so onDestroy cancels it only from that same
         * activity and leaves a check started by another screen running.
         */
        private final BaseActivity owner = BaseActivity.this;

        public VersionCheckTask(boolean saveNoUpdateTips) {
            super(BaseActivity.this, null);
            showIfLatest = saveNoUpdateTips;
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            JSONObject data = new JSONObject();
            try {
                // Sent with an empty body, since the check takes no parameters.
                return HttpProxy.excuteRequest("site/check-vision", data, false);
            } catch (Exception e) {
                // A MyException leaves errorMessage empty, so onPostExecute shows nothing for it
                // even when showIfLatest is set. Other failures set a network message.
                if (!(e instanceof MyException)) {
                    errorMessage = "网络不佳，请检查";
                }
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            System.out.println(result + "uuuuuuu");
            if (result == null) {
                if (showIfLatest && !TextUtils.isEmpty(errorMessage)) {
                    showMessage(errorMessage);
                }
                return;
            }
            // Values missing from visioninfo come back as 0, so a minVersion of 0 never forces an
            // update.
            minVersion = result.optJSONObject("visioninfo").optInt("andro_min_vision");
            remoteVersion = result.optJSONObject("visioninfo").optInt("andro_vision");
            downloadUrl = result.optJSONObject("visioninfo").optString("andro_load_url");
            String ss = localVersion + "c" + remoteVersion + "n" + minVersion + "m" + "~~~~~~" + downloadUrl;
            System.out.println(localVersion + "c" + remoteVersion + "n" + minVersion + "m" + downloadUrl);
            // Order decides the dialog. Example: local 5 and min 6 forces an update. Local 5, min
            // 3 and remote 7 offers an optional one. Local 7 and remote 7 with showIfLatest set
            // only toasts that the app is current.
            if (localVersion < minVersion) {
                showUpdateDialog(true);
            } else if (remoteVersion > localVersion) {
                showUpdateDialog(false);
            } else if (remoteVersion <= localVersion && showIfLatest == true) {
                toastMessage("已经是最新版本了");
            }


        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        BaseActivity.setInstance(this);
        IntentFilter localIntentFilter = new IntentFilter(
                "com.yatu.charge.action.ExitApplication");
        // Paired with unregisterReceiver in onDestroy, so each screen listens only while it
        // exists.
        registerReceiver(exitReceiver, localIntentFilter);
        // Must call setContentView before the bind below so that ButterKnife finds the views.
        setLayout();

        //绑定页面
        unbinder = ButterKnife.bind(this);
        localVersion = DeviceUtils.getAppVersionCode(this);
    }

    @Override
    protected void onDestroy() {
        // Only the activity that started the static task cancels it.
        if (versionTask != null && versionTask.owner == this) {
            versionTask.cancel(true);
            versionTask = null;
        }

        if (dialog != null)
            dialog.dismiss();

        // Subclasses call super.onDestroy after their own cleanup, so that cleanup still sees
        // bound views. unbind then nulls those fields.
        super.onDestroy();

        //解除绑定
        unbinder.unbind();
        unregisterReceiver(exitReceiver);
    }
    @Override
    protected void onPause() {
        super.onPause();
        ActivityTracker.getInstance().onActivityPaused(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.getInstance().onActivityResumed(this);
    }
    /**
     * Sets the whole window's opacity, from 0 transparent to 1 opaque. It goes through the
     * activity field, so it works only after onCreate.
     */
    protected void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams attrs = this.activity.getWindow().getAttributes();
        attrs.alpha = alpha;
        this.activity.getWindow().setAttributes(attrs);
    }
    /**
     * Finishes this screen when the exit action arrives. The action check ignores any other intent
     * delivered to it.
     */
    private BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.yatu.charge.action.ExitApplication".equals(intent
                    .getAction())) {
                finish();
            }
        }

    };
    protected void onExtraInit() {
    }


    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. The result string
     * is posted to messageHandler as message 1, so onPaySuccess and the toasts run on the main
     * thread.
     */
    public void startAliPay(String payInfo) {
        final String orderInfo = payInfo;

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(BaseActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                messageHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * A Handler built without a Looper binds to the thread that constructs the activity, the main
     * thread, so handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // PayResult parses the raw result string. Only resultStatus is compared below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // resultStatus 为“9000”时按支付成功处理
                    if (TextUtils.equals(resultStatus, "9000")) {
                        onPaySuccess();
                    } else {
                        // “8000”提示支付结果确认中，其他值提示支付已经取消
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showMessage("支付结果确认中");

                        } else {
                            showMessage("支付已经取消");

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Builds a WeChat pay request from server-issued fields, then creates an IWXAPI for the given
     * appId, registers it and sends the request. packageValue is the fixed Sign=WXPay value the
     * WeChat SDK uses, and the payment outcome is not handled in this class.
     */
    public void startWxPay(String prepayId, String sign, String nonceStr, String partnerId, String appId, String timeStamp) {
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        wxApi = WXAPIFactory.createWXAPI(BaseActivity.this, appId);
        wxApi.registerApp(appId);
        wxApi.sendReq(req);
    }
    /**
     * Lists the same six permissions that checkPermissions tests and requests.
     */
    protected String[] permissions = new String[]{
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.CALL_PHONE,
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Returns at once if all six permissions are granted. Otherwise it asks for all six in one
     * runtime request with no callback attached, so the caller is not told the outcome.
     */
    protected void checkPermissions() {
        if (AndPermission.hasPermissions(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && AndPermission.hasPermissions(this, android.Manifest.permission.READ_PHONE_STATE)
                && AndPermission.hasPermissions(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                && AndPermission.hasPermissions(this, android.Manifest.permission.CALL_PHONE)
                && AndPermission.hasPermissions(this, android.Manifest.permission.CAMERA)
                && AndPermission.hasPermissions(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return;
        }
        RuntimeOption request = AndPermission.with(this).runtime();
        // AndPermission 2.x requests carry no request code (1.x took requestCode(100) here).
        request.permission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.CALL_PHONE,
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.ACCESS_COARSE_LOCATION)
                .start();

    }
}
