/*
 * Lets a signed-in user submit a station-building request with a name, mobile number, address and
 * an optional note. onCreate attaches character filters to all four inputs. The ok button
 * validates the first three, cancels any running request and starts ApplyStationTask with copies
 * of the values while the progress bar shows. The task posts the fields plus the session token,
 * and onPostExecute hides the bar and acts on the reply's data.code and status.
 */
package com.drarotra.passenger.actvitys;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.http.HttpProxyCharge;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.ui.ProgressTask;
import com.drarotra.passenger.utils.AppUtils;
import com.drarotra.passenger.widgets.MClearEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Registers this screen with ARouter under this path, so it can be opened by path rather than by
 * class.
 */
@Route(path = "/main/buildStation")
public class BuildStation extends BaseActivity {

    @BindView(R.id.bar)
    ProgressBar bar;
    @BindView(R.id.name)
    MClearEditText name;
    @BindView(R.id.phone)
    MClearEditText phone;
    @BindView(R.id.address)
    MClearEditText address;
    @BindView(R.id.othertext)
    EditText othertext;

    /**
     * Kept so the click handler and onDestroy see the same running request; at most one is
     * tracked at a time.
     */
    private ApplyStationTask currentTask;

    // Rejects emoji and special punctuation input
    public static void addInputFilters(EditText editText) {

        if (editText == null) {
            return;
        }
        InputFilter[] filters = new InputFilter[2];
        filters[0] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning an empty result discards the whole inserted chunk when any character
                // in it matches, so pasting text with one matching character drops all of it;
                // returning null keeps the input unchanged.
                Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        };
        filters[1] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                // matches() requires the entire inserted text to be a single character from the
                // class, so typing '@' alone is dropped while pasting 'a@' is kept.
                if (matcher.matches()) {
                    return "";
                }

                return null;
            }
        };

        // setFilters replaces the view's whole filter array, so any filter set earlier, for
        // example from the layout, no longer applies.
        editText.setFilters(filters);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(null);
        setPageTitle("合作建站");

        addInputFilters(name);
        addInputFilters(phone);
        addInputFilters(address);
        addInputFilters(othertext);
    }

    @Override
    protected void onDestroy() {
        // The request is cancelled before super.onDestroy so its result is not delivered to this
        // destroyed screen.
        if (currentTask != null) {
            currentTask.cancel(true);
            currentTask = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.ok)
    public void onViewClicked(View view) {
        // The binding also routes taps on the four input fields here; this id check makes those
        // taps do nothing.
        if (view.getId() == R.id.ok) {
            String n = name.getText()
                    .toString()
                    .trim();
            String p = phone.getText()
                    .toString()
                    .trim();
            String a = address.getText().toString().trim();
            String other = othertext.getText().toString().trim();
            // The note is optional; name, phone and address must be non-empty after trimming.
            if (TextUtils.isEmpty(n) || TextUtils.isEmpty(p) || TextUtils.isEmpty(a)) {
                String m = "请补全正确信息";
                showMessage(m);
            } else {
                if (AppUtils.isPhoneNumber(p)) {
                    // A second tap on ok cancels the request still in flight and starts a new one,
                    // so only the latest submission is tracked.
                    if (currentTask != null) {
                        currentTask.cancel(true);
                        currentTask = null;
                        bar.setVisibility(View.GONE);
                    }
                    currentTask = new ApplyStationTask(n, p, a, other);
                    currentTask.execute();
                    bar.setVisibility(View.VISIBLE);
                } else {
                    String m = "请输入正确手机号";
                    showMessage(m);
                }
            }
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.buildstation);
    }

    private class ApplyStationTask extends ProgressTask<JSONObject, Void, JSONObject> {
        private String errorMessage = "";
        private String username;
        private String phone;
        private String address;
        private String note;

        /**
         * Values are copied in, so edits made after submitting do not change what is sent.
         */
        public ApplyStationTask(String n, String p, String a, String note) {
            super(BuildStation.this, null);
            this.username = n;
            this.phone = p;
            this.address = a;
            this.note = note;
        }

        @Override
        protected JSONObject doInBackground(JSONObject... params) {
            try {
                // keyN is linked to valueN only by its number, even though all keys are put first;
                // key5/value5 carries the session token, and a new field needs the next number in
                // both.
                JSONObject data = new JSONObject();
                data.put("key1", "username");
                data.put("key2", "phone");
                data.put("key3", "address");
                data.put("key4", "note");
                data.put("key5", "session_id");
                data.accumulate("value1", username);
                data.accumulate("value2", phone);
                data.accumulate("value3", address);
                data.accumulate("value4", note);
                data.accumulate("value5", UserSession.getInstance().getToken());

                return HttpProxyCharge.excuteRequest("station/apply-station", data, false);
            } catch (Exception ex) {
                if (ex instanceof MyException) {
                    errorMessage = ex.toString();
                } else {
                    errorMessage = "暂无网络，请检测网络连接";
                }
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            bar.setVisibility(View.GONE);
            if (result == null) {
                toastMessage(errorMessage);
                return;
            }
            // When data.code is 0 the reply is judged by status: 1 shows success, while anything
            // else shows a failure toast and returns without finish, leaving the form open for
            // another try. Any other code shows the expired-account message and opens /user/login.
            // Both of those paths then close this screen.
            JSONObject replyData = result.optJSONObject("data");
            boolean isLogout = replyData == null || replyData.optInt("code") == 0;
            if (isLogout) {
                if (result.optInt("status") != 1) {
                    toastMessage("提交失败");
                    return;
                }
                toastMessage("提交成功");
            } else {
                toastMessage("账号已过期");
                ARouter.getInstance()
                        .build("/user/login")
                        .navigation();
            }
            finish();
        }

    }


}
