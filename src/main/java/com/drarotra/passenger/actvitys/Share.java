/*
 * Loads the signed-in user's invite code and a share link, shows the code, and opens a one-key
 * share dialog that carries both. onCreate wires the back button and the WeChat API, then starts
 * GetInviteCodeTask. That task's onPostExecute fills inviteCodeValue and shareUrl, which
 * showShareDialog later reads, so sharing before the task returns sends partial text and an empty
 * link. Share results arrive through the PlatformActionListener methods, which post a Message to
 * UIHandler with this activity as the Handler.Callback. An expired session sends the user to the
 * login route and closes the screen.
 */
package com.drarotra.passenger.actvitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.ui.ProgressTask;
import com.mob.MobSDK;
import com.mob.tools.utils.UIHandler;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.json.JSONObject;

@Route(path = "/share/friend")
public class Share extends BaseActivity implements PlatformActionListener, Handler.Callback {
    /**
     * Holds the task this instance started; onDestroy cancels it and clears it.
     */
    private GetInviteCodeTask inviteCodeTask;
    @BindView(R.id.invite_code)
    TextView inviteCode;
    private IWXAPI wxApi4;
    /**
     * Null until GetInviteCodeTask succeeds with status 1.
     */
    private String inviteCodeValue;
    private String shareMessage = "";
    private String shareExtra = "";
    private String shareTitle = "星程用车";
    /**
     * Empty until the task copies download_url into it; it serves as both the title link and the
     * shared link.
     */
    private String shareUrl = "";

    @Override
    public void setLayout() {
        setContentView(R.layout.share);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        wxApi4 = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi4.registerApp("YOUR_WECHAT_APP_ID");

        shareMessage = "邀请好友新注册星程用车APP，您可获得5元现金，";
        // Reports the privacy-policy grant to MobSDK here in onCreate, so it has run before any
        // click can reach showShareDialog.
        MobSDK.submitPolicyGrantResult(true, null);
        inviteCodeTask = new GetInviteCodeTask();
        inviteCodeTask.execute();
    }

    @Override
    protected void onDestroy() {
        // The task is an inner class and holds this activity, so it is cancelled and the
        // reference is dropped before the activity goes away.
        if (inviteCodeTask != null) {
            inviteCodeTask.cancel(true);
            inviteCodeTask = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.bg_invitation, R.id.iv_invite})
    public void onViewClicked(View view) {
        // Both bound views route here, but only iv_invite opens the dialog; a click on
        // bg_invitation matches no case and does nothing.
        switch (view.getId()) {
            case R.id.iv_invite:
                showShareDialog();
                break;
        }
    }

    private void showShareDialog() {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(shareTitle);
        oks.setTitleUrl(shareUrl);
        // If the invite code has not arrived yet, string concatenation appends the text null to
        // the message.
        oks.setText(shareMessage + inviteCodeValue);
        oks.setImageUrl("http://share.example/images/logo.png");
        oks.setUrl(shareUrl);
        oks.setCallback(this);

// 启动分享GUI
        oks.show(MobSDK.getContext());
    }

    @Override
    public boolean handleMessage(Message message) {
        // Only what 1, posted by onError, shows a failure toast; what 0 comes from onCancel, and
        // from onComplete, which leaves what at its default, and does nothing. Returning false
        // does not mark the message as fully handled under the Handler.Callback contract.
        switch (message.what) {
            case 0:
                break;
            case 1:
                Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
                break;
        }
        return false;
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.what = 0;
        UIHandler.sendMessage(msg, this);
        // The cancel notice is shown here directly rather than through handleMessage.
        showMessage("取消分享");
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Sets only arg1, arg2 and obj; what stays 0, so handleMessage takes its empty branch.
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = new Message();
        msg.what = 1;
        UIHandler.sendMessage(msg, this);
    }

    public class GetInviteCodeTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public GetInviteCodeTask() {
            super(Share.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... voids) {
            // The body is a numbered key/value list: key1 names the field session_id and value1
            // carries the token. accumulate on an absent key stores the value just as put would.
            JSONObject json = new JSONObject();
            try {
                json.put("key1", "session_id");
                json.accumulate("value1", UserSession.getInstance().getToken());

                return HttpProxy.excuteRequest("user/get-invite-code", json, false);
            } catch (Exception e) {
                // A MyException keeps its own text; any other failure, such as a JSON or network
                // error, gets the generic no-network message. Returning null tells onPostExecute
                // to toast this text.
                errorMessage = e instanceof MyException ? e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
                return null;
            }

        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            if (jsonObject == null) {
                toastMessage(errorMessage);
            } else {
                // The success code is read from the nested data object, while status, invite_code
                // and download_url are read from the top level. A status other than 1 leaves the
                // screen unchanged. A nonzero code counts as an expired session, which means a
                // toast, a route to /user/login, and finishing this activity.
                JSONObject data = jsonObject.optJSONObject("data");
                if (data == null || data.optInt("code") == 0) {
                    switch (jsonObject.optInt("status")) {
                        case 1:
                            inviteCodeValue = jsonObject.optString("invite_code");
                            inviteCode.setText(inviteCodeValue);
                            shareUrl = jsonObject.optString("download_url");
                            break;
                    }
                } else {
                    toastMessage("账号已过期");
                    ARouter.getInstance().build("/user/login").navigation();
                    finish();
                }
            }
        }
    }
}
