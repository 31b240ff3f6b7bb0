/*
 * Shows a paged list of the user's successful invitations with a running total, driven by
 * pull-to-refresh. The refresh listener clears the list and restarts from page 1, while load-more
 * requests whatever page the page field holds. Each request runs in GetInviteListTask, whose
 * onPostExecute appends parsed rows to shareDetails and advances page only on success. Starting a
 * new task cancels the previous one, so one request is kept at a time, and onDestroy cancels the
 * last. An expired session routes to the login screen and closes this activity.
 */
package com.drarotra.passenger.actvitys;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.ShareDetailAdapter;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.mode.ShareDetailMode;
import com.drarotra.passenger.ui.ProgressTask;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareDetail extends BaseActivity {
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    private GetInviteListTask inviteListTask;
    /**
     * Accumulates rows across pages; only refresh clears it.
     */
    private ArrayList<ShareDetailMode> shareDetails = new ArrayList<>();
    private ShareDetailAdapter adapter;
    /**
     * Next page to request, starting at 1. For example, refresh asks for page 1, a status 1 reply
     * makes page 2, and the next loadMore asks for page 2.
     */
    private int page = 1;

    @Override
    public void setLayout() {
        setContentView(R.layout.invest_detail);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("邀请明细");
        showBackButton(null);
        initList();
    }

    /**
     * The adapter is built once from the list passed on the first call. Later calls ignore their
     * argument and only call notifyDataSetChanged, so callers pass shareDetails and change it
     * before calling.
     */
    private void refreshAdapter(ArrayList shareDetailModes) {
        if (adapter == null) {
            adapter = new ShareDetailAdapter(shareDetailModes, this);
            listview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void initList() {//刷新数据
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Clearing and notifying first empties the visible list before the page 1 request
                // starts.
                shareDetails.clear();
                refreshAdapter(shareDetails);
                // The previous task is cancelled and dropped before page is reset, so a new page 1
                // request replaces any request still pending.
                if (inviteListTask != null) {
                    inviteListTask.cancel(true);
                    inviteListTask = null;
                }
                page = 1;
                inviteListTask = new GetInviteListTask();
                inviteListTask.execute();
            }

            @Override
            public void loadMore() {
                // 加载操作
                if (inviteListTask != null) {
                    inviteListTask.cancel(true);
                    inviteListTask = null;
                }
                inviteListTask = new GetInviteListTask();
                inviteListTask.execute();
            }
        });
        // onCreate starts no task itself; the first page is requested through this call into the
        // refresh listener.
        pullToRefreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        if (inviteListTask != null) {
            inviteListTask.cancel(true);
            inviteListTask = null;
        }
        super.onDestroy();
    }

    public class GetInviteListTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public GetInviteListTask() {
            super(ShareDetail.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... voids) {
            JSONObject json = new JSONObject();
            try {
                json.put("key1", "session_id");
                json.put("key2", "page");
                // Sends the session token under session_id and the current page value under page,
                // as two numbered key/value pairs.
                json.accumulate("value1", UserSession.getInstance().getToken());
                json.accumulate("value2", page);

                return HttpProxy.excuteRequest("user/get-invite-list", json, false);
            } catch (Exception e) {
                // As in the invite-code request, MyException text is kept, any other failure
                // becomes the generic no-network message, and null signals failure to
                // onPostExecute.
                errorMessage = e instanceof MyException ? e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            // These two calls come before the null check, so they run after every reply, failed or
            // not.
            pullToRefreshLayout.finishRefresh();
            pullToRefreshLayout.finishLoadMore();
            System.out.println(jsonObject + "ccccc");
            if (jsonObject == null) {
                toastMessage(errorMessage);
            } else {
                // Here the session code is read from the top level of the reply, and the total
                // count is shown even when status is not 1.
                if (jsonObject.optInt("code") == 0) {
                    num.setText("共计邀请成功" + jsonObject.optInt("count") + "人");
                    switch (jsonObject.optInt("status")) {
                        case 1:
                            // page advances only on status 1. Any other status shows a no-data
                            // toast and leaves page unchanged, so the next load-more repeats the
                            // same request.
                            page++;
                            JSONArray jsonArray = jsonObject.optJSONArray("list");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.optJSONObject(i);
                                ShareDetailMode shareDetailsNew = new ShareDetailMode();
                                shareDetailsNew.setMobile(obj.optString("mobile"));
                                // The server message is prefixed with a "you received" phrase.
                                shareDetailsNew.setMessage("您获得" + obj.optString("message"));
                                shareDetailsNew.setTime(obj.optString("addtime"));
                                shareDetailsNew.setImgurl(obj.optString("head_image"));
                                // type 1 maps to the VIP-member label; every other value,
                                // including a missing one that optInt reads as 0, maps to the
                                // registered label.
                                String type = obj.optInt("type") == 1 ? "成为VIP会员" : "注册成功";
                                shareDetailsNew.setType(type);
                                shareDetails.add(shareDetailsNew);
                            }
                            refreshAdapter(shareDetails);
                            break;
                        default:
                            toastMessage("暂无数据");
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
