/*
 * Shows the wallet balance and the deposit total, and links to the top-up, recharge-history and
 * deposit screens. Each onResume reloads both values. LoadWalletTask posts the session token to
 * user/get-wallet-money on a background thread and writes the money field. At the same time,
 * loadDepositCount sends a DepositCountRequest through retrofitHelper and writes the deposit count
 * from its callback. The task sits in an instance field so a resume can cancel the previous load
 * before starting a new one, and onDestroy cancels it too. An expired session routes to the login
 * screen and closes this one.
 */
package com.drarotra.passenger.actvitys;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.ChargeApp;
import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.http.dto.DepositCountDTO;
import com.drarotra.passenger.WDUnit.http.map.CodeMap;
import com.drarotra.passenger.WDUnit.http.request.DepositCountRequest;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.ui.ProgressTask;
import com.brirevel.retrofit.request.model.ResponseCallback;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.json.JSONObject;

public class MyWallet extends BaseActivity {

    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.chargemoney)
    Button chargemoney;
    @BindView(R.id.tv_recharge_record)
    TextView tvRechargeRecord;
    @BindView(R.id.tv_ya_money)
    TextView tvYaMoney;
    @BindView(R.id.ll_ya)
    LinearLayout llYa;

    /**
     * Belongs to this MyWallet instance only; onResume and onDestroy both cancel it
     * and clear it.
     */
    private LoadWalletTask walletTask;

    @Override
    public void setLayout() {
        setContentView(R.layout.mywallet);
    }

    /**
     * Writes the DTO's count into tvYaMoney when the callback's onNext runs. It is sent on every
     * resume, alongside the wallet task.
     */
    private void loadDepositCount(){
        DepositCountRequest request = new DepositCountRequest(activity, new ResponseCallback<DepositCountDTO>() {
            @Override
            public void onNext(DepositCountDTO module) {
                tvYaMoney.setText(module.getCount());
            }
        }, UserSession.getInstance().getToken());
        retrofitHelper.sendRequest(request,new CodeMap());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("我的钱包");
        showBackButton(null);
    }

    @Override
    protected void onDestroy() {
        if (walletTask != null) {
            walletTask.cancel(true);
            walletTask = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cancels any load left from an earlier resume before starting a fresh one, so coming back
        // from the top-up screen reloads the balance.
        if (walletTask != null) {
            walletTask.cancel(true);
            walletTask = null;
        }
        walletTask = new LoadWalletTask();
        walletTask.execute();
        loadDepositCount();
    }

    public class LoadWalletTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public LoadWalletTask() {
            super(MyWallet.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... arg0) {
            JSONObject json = new JSONObject();
            try {
                json.put("key1", "session_id");
                json.accumulate("value1", UserSession.getInstance().getToken());
                JSONObject jso = HttpProxy.excuteRequest("user/get-wallet-money",
                        json, null);
                return jso;
            } catch (Exception e) {
                // Same error rule as the other loaders: a MyException's own text, otherwise the
                // no-network message. Returning null tells onPostExecute to toast it.
                errorMessage = e instanceof MyException ? e.toString()
                        : "暂无网络，请检测网络连接";
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if (result == null) {
                toastMessage(errorMessage);
                return;
            }
            JSONObject obj = result.optJSONObject("data");
            LogUtils.d(result);
            int code = obj == null ? 0 : obj.optInt("code");
            // A code of 0 in the nested data object means the session is valid, and the balance is
            // then read from the top-level money field. Any other code shows a toast, opens the
            // login route and finishes this activity.
            if (code == 0) {
                money.setText(result.optString("money"));
            } else {
                toastMessage("账号已过期");
                ARouter.getInstance().build("/user/login").navigation();
                finish();
            }
        }

    }

    /**
     * One handler serves the three clickable views, and each case opens its own screen. The top-up
     * case also prints the app signature to standard output.
     */
    @OnClick({R.id.chargemoney,R.id.tv_recharge_record,R.id.ll_ya})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.chargemoney:
                intent = new Intent(this, WalletCharge.class);
                startActivity(intent);
                System.out.println(getAppSignature(ChargeApp.appContext)+"");
                break;
            case R.id.tv_recharge_record:
                intent = new Intent(activity,RechargeRecordListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_ya:
                intent = new Intent(activity,CashPledgeListActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns the SHA1 fingerprint of the first signing certificate as uppercase hex pairs joined
     * by colons. Returns null if the package lookup or the algorithm lookup fails.
     */
    public static String getAppSignature(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            Signature sign = signs[0];
            byte[] signature = sign.toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] digest = md.digest(signature);
            StringBuffer sb = new StringBuffer();
            // 字节到十六进制的格式转换
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xFF turns the signed byte into 0..255 so negative bytes do not
                // print as a long ffffff.. string. For example, -1 becomes FF, and 10 becomes A,
                // which the next check pads to 0A.
                String s = Integer.toHexString(digest[i] & 0xFF).toUpperCase(Locale.US);
                if (s.length() == 1) {
                    // 不足两位，前面补0
                    sb.append("0");
                }
                sb.append(s);
                sb.append(":");
            }
            String appKey = sb.toString();
            // Drops the trailing colon: bytes 0A and FF build 0A:FF: and return 0A:FF. A SHA1
            // digest is 20 bytes, so the result is 59 characters.
            return appKey.substring(0, appKey.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
