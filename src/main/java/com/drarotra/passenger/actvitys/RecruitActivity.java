/*
 * Shows a driver-recruitment page whose download button opens a URL fetched from the server.
 * onCreate starts an InviteCodeTask that posts the session token to the invite-code endpoint in
 * the background. Its onPostExecute stores driver_download_url in downloadUrl2 when the reply
 * succeeds, or sends the user to login and closes the screen when the reply code is non-zero.
 * Until a URL is stored, OnClick only shows a loading toast.
 */
package com.drarotra.passenger.actvitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.ui.ProgressTask;

import org.json.JSONObject;

public class RecruitActivity extends BaseActivity {

    /**
     * Held per instance; each onCreate assigns it a new
     * task.
     */
    private InviteCodeTask inviteTask;
    /**
     * The empty string means nothing has loaded yet; OnClick checks for exactly this value, and it
     * stays empty if the reply's status is not 1.
     */
    private String downloadUrl2 = "";

    @OnClick(R.id.btn_download)
    public void OnClick(View view) {
        if (view.getId() == R.id.btn_download) {
            if (downloadUrl2.equals("")) {
                Toast.makeText(this, "加载中...", Toast.LENGTH_SHORT).show();
            } else {
                // ACTION_VIEW hands the URL to whatever app the system picks to open it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl2));
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showBackButton(null);
        setPageTitle("车主招募");

        inviteTask = new InviteCodeTask();
        inviteTask.execute();

    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_recruit);

    }

    public class InviteCodeTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public InviteCodeTask() {
            super(RecruitActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            JSONObject data = new JSONObject();
            try {
                data.put("key1", "session_id");
                // The request sends a key/value pair: key1 names the parameter and value1 carries
                // the token. accumulate on a key that is not yet present stores the value just as
                // put would.
                data.accumulate("value1", UserSession.getInstance().getToken());

                return HttpProxy.excuteRequest("user/get-invite-code", data, false);
            } catch (Exception e) {
                // A MyException is shown through its toString; any other failure becomes a generic
                // no-network message. Returning null tells onPostExecute that the request failed.
                errorMessage = e instanceof MyException ? e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            // A null result can only come from the catch path, so the stored errorMessage is
            // shown.
            if (result == null) {
                toastMessage(errorMessage);
                return;
            }
            JSONObject resultData = result.optJSONObject("data");
            int resultCode = resultData == null ? 0 : resultData.optInt("code");
            // A data.code of 0 means the session was accepted, and only a top-level status of 1
            // stores the URL. Any non-zero code is handled as an expired login.
            if (resultCode == 0) {
                int status = result.optInt("status");
                if (status == 1) {
                    downloadUrl2 = result.optString("driver_download_url");
                }
            } else {
                toastMessage("账号已过期");
                ARouter.getInstance().build("/user/login").navigation();
                RecruitActivity.this.finish();
            }
        }
    }

}
