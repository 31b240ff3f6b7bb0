/*
 * Shows a paged community feed in a pull-to-refresh ListView and lets the signed-in user like and
 * delete posts and add or delete comments. Each server call is an inner ProgressTask that sends
 * keyN/valueN pairs plus the session token through HttpProxyCharge.excuteRequest. In onPostExecute
 * it edits listData at the row position it was given, then redraws the list or one row. Row
 * buttons reach the fragment through CommunityAdapter listeners, while comment replies and comment
 * deletions arrive as EventBus events. onCreateView binds views before it installs listeners and
 * starts the first load, and onDestroyView unregisters from EventBus, cancels every task field and
 * dismisses the progress dialog.
 */
package com.drarotra.passenger.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.PublishActvity;
import com.drarotra.passenger.http.HttpProxyCharge;
import com.drarotra.passenger.http.MyException;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.account.AccountManager;
import com.drarotra.passenger.community.CommunityAdapter;
import com.drarotra.passenger.mode.CommunityModel;
import com.drarotra.passenger.mode.CommunityTalkMode;
import com.drarotra.passenger.model.ReplyEvent;
import com.drarotra.passenger.model.StringPair;
import com.drarotra.passenger.ui.ProgressTask;
import com.drarotra.passenger.utils.MapNaviUtils;
import com.drarotra.user.ui.activity.LoginActivity;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import core.base.adapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 社区
 */

public class CommunityPage extends BaseFragment {
    /**
     * Rows shown by the list. Tasks address them by position, so an index only points at the
     * intended row until the list is cleared or a row is removed. Refresh empties it and each
     * successful page load appends to it.
     */
    private List<CommunityModel> listData = new ArrayList<>();
    /**
     * This page's list request; onDestroyView cancels it and sets it to null.
     */
    private AsyCommunity communityTask;
    /**
     * Only one like request runs at a time, and a new like cancels the one still running.
     */
    private Asyngood goodTask;
    /**
     * Next page to request. Refresh resets it to 1, and it is incremented only after a response
     * with status 1. After two good loads it is 3 and a load-more asks for page 3; a failed load
     * leaves it unchanged, so the same page is asked for again.
     */
    private int page = 1;
    /**
     * Wraps operator. display(listData) redraws the whole list, while updateItem redraws a single
     * visible row.
     */
    private FlexibleAdapter adapter;
    /**
     * Draws the rows and reports the delete, like and comment buttons by content id through the
     * listeners installed in setlistener.
     */
    private CommunityAdapter operator=new CommunityAdapter();
    /**
     * Progress dialog shared by every task. Asyndelate and Asyngood dismiss it, but only
     * Asyndelate's dialog flow ever shows it.
     */
    private MaterialDialog dlg;
    //删除动态的异步
    private Asyndelate deleteTask;
    /**
     * Comment-posting request; refresh and onDestroyView cancel it.
     */
    private Asyntalk talkTask;
    /**
     * Comment-deleting request; refresh and onDestroyView cancel it.
     */
    private Asyndeltalk deltalkTask;
    /**
     * Returned by ButterKnife.bind in onCreateView and released at the end of onDestroyView. After
     * that, listview and pullToRefreshLayout must not be used.
     */
    Unbinder unbinder;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.listview)
    ListView listview;

    /**
     * Takes no arguments; the fragment reads nothing from a Bundle and loads all its data from the
     * server.
     */
    public static CommunityPage newInstance() {
        CommunityPage frag = new CommunityPage();
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Installs the pull-to-refresh callbacks. Both start an AsyCommunity and differ only in
     * whether the list and the page counter are reset first.
     */
    private void getdata() {
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Emptying and redrawing before the request lets the list show blank while page 1
                // loads.
                listData.clear();
                adapter.display(listData);
                // Cancels the tasks that write into rows by index, since the indices they hold
                // point into the list that was just cleared.
                if (communityTask != null) {
                    communityTask.cancel(true);
                    communityTask = null;
                }
                if (goodTask != null) {
                    goodTask.cancel(true);
                    goodTask = null;
                }
                if (talkTask != null) {
                    talkTask.cancel(true);
                    talkTask = null;
                }
                if (deltalkTask != null) {
                    deltalkTask.cancel(true);
                    deltalkTask = null;
                }
                // Reset so the new request asks for page 1.
                page = 1;
                communityTask = new AsyCommunity();
                communityTask.execute();
            }

            @Override
            public void loadMore() {
                // A load already running is replaced. The list is not cleared, so the result is
                // appended after the rows already shown.
                if (communityTask != null) {
                    communityTask.cancel(true);
                    communityTask = null;
                }
                communityTask = new AsyCommunity();
                communityTask.execute();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View communityView = inflater.inflate(R.layout.act_community, container, false);
        // Views must be bound first because initView and getdata use listview and
        // pullToRefreshLayout.
        unbinder = ButterKnife.bind(this, communityView);
        initView();
        getdata();
        // Runs after getdata, so the refresh listener is already installed when the first load is
        // triggered.
        pullToRefreshLayout.autoRefresh();
        //注册event
        EventBus.getDefault().register(this);
        return communityView;
    }


    /**
     * Listeners are installed on operator before the adapter is attached to the ListView.
     */
    private void initView() {
        adapter = new FlexibleAdapter(operator);
        setlistener();
        listview.setAdapter(adapter);
    }

    /**
     * Each listener turns the content id reported by a row into that row's position by scanning
     * listData from the start. An id not in the list does nothing, and an id present twice runs
     * the action once for each match.
     */
    private void setlistener() {
        operator.setDeleteListener(new CommunityAdapter.DeleteListener() {
            @Override
            public void onDelete(int id) {
                for (int i = 0; i < listData.size(); i++) {
                    if(id==listData.get(i).getContent_id()){
                        // Any earlier delete still running is cancelled before the confirmation is
                        // shown.
                        if (deleteTask != null) {
                            deleteTask.cancel(true);
                            deleteTask = null;
                        }
                        delmydialog(id,i);
                    }
                }
            }
        });
        operator.setZanListener(new CommunityAdapter.ZanListener() {
            @Override
            public void onZan(int id) {
                for (int i = 0; i < listData.size(); i++) {
                    if (id == listData.get(i).getContent_id()) {
                        if (goodTask != null) {
                            goodTask.cancel(true);
                            goodTask = null;
                        }
                        // i is the row's current position. Asyngood writes the new like count back
                        // to that index; a reload cancels it.
                        goodTask = new Asyngood(id, i);
                        goodTask.execute();
                    }
                }
            }
        });
        operator.setTalkListener(new CommunityAdapter.TalkListener() {
            @Override
            public void onTalk(int id) {
                for (int i = 0; i <listData.size() ; i++) {
                    if(id==listData.get(i).getContent_id()){
                        // The dialog title is 回复 plus the post author's nickname. The comment
                        // target passed on is "0", whereas talkEventBus passes the id of the
                        // comment being answered.
                        String nickname = "回复"+listData.get(i).getNick_name();
                        // The id is turned into a string because Asyntalk sends its ids as
                        // strings.
                        String contentid = listData.get(i).getContent_id()+"";
                        showtalkdialog(nickname,i,contentid,"0");

                    }
                }

            }
        });
    }
    /**
     * Asks for confirmation, and only the positive button starts the delete. content_id is what
     * the server deletes; position is the row Asyndelate removes afterwards.
     */
    private void delmydialog(final int content_id, final int position) {
        new MaterialDialog.Builder(getActivity())
                .title("删除动态")
                .content("将删除此条动态")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                            if (which == DialogAction.NEUTRAL) {

                            } else if (which == DialogAction.POSITIVE) {
                                // The blocking progress dialog is kept in dlg so that Asyndelate
                                // can dismiss it when the server answers.
                                deleteTask = new Asyndelate(content_id,position);
                                deleteTask.execute();
                                // The dialog cannot be dismissed by touching outside it, so it
                                // stays until Asyndelate dismisses it or the view is destroyed.
                                dlg = new MaterialDialog.Builder(getActivity())
                                        .title("请稍候")
                                        .content("删除中..")
                                        .progress(true, 0)
                                        .canceledOnTouchOutside(false)
                                        .show();
                            } else if (which == DialogAction.NEGATIVE) {

                            }
                    }
                }).show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }




    /**
     * Mirrors onCreateView: it stops event delivery and cancels every task field before the view
     * bindings are released.
     */
    @Override
    public void onDestroyView() {
        //注销event
        EventBus.getDefault().unregister(this);
        //取消异步
        if(communityTask != null){
            communityTask.cancel(true);
            communityTask = null;
        }
        if (deleteTask != null) {
            deleteTask.cancel(true);
            deleteTask = null;
        }
        // The delete progress dialog is dismissed and dropped so it does not outlive the view.
        if (dlg != null) {
            dlg.dismiss();
            dlg = null;
        }
        if(goodTask != null){
            goodTask.cancel(true);
            goodTask = null;
        }
        if (talkTask != null) {
            talkTask.cancel(true);
            talkTask = null;
        }
        if (deltalkTask != null) {
            deltalkTask.cancel(true);
            deltalkTask = null;
        }
        super.onDestroyView();
        // Unbinding comes last, after every use of the bound views above.
        unbinder.unbind();
    }

    /**
     * Publish button; it goes through the login check in isIntent.
     */
    @OnClick(R.id.publish)
    public void onViewClicked() {
        isIntent(getActivity(), PublishActvity.class);
    }

    /**
     * Opens activity only for a logged-in account. Otherwise it opens LoginActivity instead, and
     * this method does not open the requested screen afterwards.
     */
    private void isIntent(Context context, Class activity) {
        if (!AccountManager.isLoggedIn()) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, activity);
            context.startActivity(intent);
        }
    }

    /**
     * Loads one page of the feed and appends its posts to listData; both refresh and load-more use
     * it.
     */
    public class AsyCommunity extends ProgressTask<String, Void, JSONObject> {
        /**
         * Error text filled in doInBackground when the request throws, and shown by onPostExecute
         * when the result is null.
         */
        private String msg = "";

        public AsyCommunity() {
            super(getActivity(), null);
        }

        @Override
        protected JSONObject doInBackground(String... str) {
            // Parameters go as numbered pairs: key1 names the parameter and value1 holds it.
            // accumulate on a name not yet present simply stores the value, so each call here acts
            // as a put.
            JSONObject object = new JSONObject();
            try {
                object.put("key1", "page");
                // page is read when the task runs, so it reflects the last increment or reset.
                object.accumulate("value1", page);
                object.put("key2", "session_id");
                object.accumulate("value2", UserSession.getInstance().getToken());
                return HttpProxyCharge.excuteRequest("community/get-content-list", object, false);
            } catch (Exception e) {
                // A MyException's text is shown to the user as is; any other exception gets the
                // generic no-network message.
                if (e instanceof MyException) {
                    msg = e.toString();
                } else {
                    msg = "暂无网络，请检测网络连接";
                }
                e.printStackTrace();
                // Returning null marks failure for onPostExecute.
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject o) {
            super.onPostExecute(o);
            System.out.println(o+"nnnnnnnn");
            // Both spinners are stopped, on failure as well, because the same task serves
            // pull-down refresh and load-more.
            pullToRefreshLayout.finishRefresh();
            pullToRefreshLayout.finishLoadMore();
            if (o == null) {
                toastMessage(msg);
            } else if (o.optJSONObject("data") == null
                    || o.optJSONObject("data").optInt("code") == 0) {
                // Reached when the response has no data object or data.code is 0. A status other
                // than 1 is dropped silently: no toast, no rows and no page increment.
                int status = o.optInt("status");
                if (status == 1) {
                    page++;
                    // The page's posts become CommunityModel rows in the order the server sends
                    // them.
                    JSONArray ja = o.optJSONArray("list");
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jo = ja.optJSONObject(i);
                        CommunityModel listmodel = new CommunityModel();
                        listmodel.setNick_name(jo.optString("nick_name"));
                        listmodel.setAddtime(jo.optString("addtime"));
                        listmodel.setAvatar_src(jo.optString("avatar_src"));
                        listmodel.setContent_id(jo.optInt("content_id"));
                        listmodel.setWord(jo.optString("word"));
                        listmodel.setCount(jo.optInt("count"));
                        // The server's gave flag becomes the row's like state.
                        listmodel.setIszan(jo.optInt("gave"));
                        // isown holds the delete label: empty when is_own is 0, and 删除 for any
                        // other value.
                        if (jo.optInt("is_own")==0) {
                            listmodel.setIsown("");
                        } else {
                            listmodel.setIsown("删除");
                        }
                        // Image entries are optional. Each element is stored through toString, and
                        // when the key is missing the model keeps whatever image list it starts
                        // with.
                        if(jo.optJSONArray("image")!=null){
                            List<String> list = new ArrayList<>();
                            for (int j = 0; j < jo.optJSONArray("image").length(); j++) {
                                list.add(jo.optJSONArray("image").opt(j).toString());
                            }
                            listmodel.setImage(list);
                        }
                        // The pic_original list is copied the same way and is likewise optional.
                        if(jo.optJSONArray("pic_original")!=null){
                            List<String> list = new ArrayList<>();
                            for (int j = 0; j < jo.optJSONArray("pic_original").length(); j++) {
                                list.add(jo.optJSONArray("pic_original").opt(j).toString());
                            }
                            listmodel.setPic_original(list);
                        }
                        // havetalk is true only for a non-empty comment array. When the key is
                        // missing, neither havetalk nor talklist is set here.
                        if(jo.optJSONArray("comment")!=null){
                            List<CommunityTalkMode> list = new ArrayList<>();
                            JSONArray arry=jo.optJSONArray("comment");
                            if(arry.length()>0){
                                listmodel.setHavetalk(true);
                            }else {
                                listmodel.setHavetalk(false);
                            }
                            for (int j = 0; j < arry.length(); j++) {
                                JSONObject comments = arry.optJSONObject(j);
                                CommunityTalkMode comm = new CommunityTalkMode();
                                comm.setNick_name(comments.optString("nick_name"));
                                comm.setAddtime(comments.optString("addtime"));
                                comm.setComment_id(comments.optString("comment_id"));
                                comm.setContent(comments.optString("content"));
                                comm.setContent_id(comments.optString("content_id"));
                                comm.setIs_owner_comment(comments.optInt("is_owner_comment"));
                                comm.setLevel(comments.optInt("level"));
                                comm.setRoot(comments.optString("root"));
                                comm.setTo_user_id(comments.optString("to_user_id"));
                                comm.setUser_id(comments.optString("user_id"));
                                comm.setTo_nick_name(comments.optString("to_nick_name"));
                                comm.setTo_comment_id(comments.optString("to_comment_id"));
                                comm.setTime(comments.optString("time"));
                                list.add(comm);
                            }
                            listmodel.setTalklist(list);
                        }
                        // Appended after existing rows, so page 2 follows page 1 in the list.
                        listData.add(listmodel);
                    }
                    // Redrawn once, after the whole page has been added.
                    adapter.display(listData);
                }
            } else {
                // A non-zero data.code is handled as an expired session: the rows stay as they are
                // and the login screen opens.
                toastMessage("账号已过期");
                getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }

    /**
     * Sends a like for one post and, on success, writes the server's new like count into the row
     * at index id.
     */
    public class Asyngood extends ProgressTask<String, Void, JSONObject> {
        private String msg = "";
        private int content_id;
        /**
         * Position in listData of the row whose like was tapped; the result is written to that
         * row.
         */
        private int id;

        public Asyngood(int content_id, int id) {
            super(getActivity(), null);
            this.content_id = content_id;
            this.id = id;
        }

        @Override
        protected JSONObject doInBackground(String... str) {
            JSONObject object = new JSONObject();
            try {
                object.put("key1", "session_id");
                object.accumulate("value1", UserSession.getInstance().getToken());
                object.put("key2", "content_id");
                object.accumulate("value2", content_id);
                return HttpProxyCharge.excuteRequest("community/give-fav", object, null);
            } catch (Exception e) {
                if (e instanceof MyException) {
                    msg = e.toString();
                } else {
                    msg = "暂无网络，请检测网络连接";
                }
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject o) {
            super.onPostExecute(o);
            if (o == null) {
                toastMessage(msg);
            } else {
                if (dlg != null) {
                    dlg.dismiss();
                }
                JSONObject data = o.optJSONObject("data");
                if (data == null || data.optInt("code") == 0) {
                    int status = o.optInt("status");
                    if (status == 1) {
                        // The count comes from the top level of the response, and the row is
                        // marked liked (1) whatever state it had. Only that row is then redrawn.
                        listData.get(id).setCount(o.optInt("count"));
                        listData.get(id).setIszan(1);
                        updateItem(id);
                    } else {
                        // Any other status shows the server's info text unchanged.
                        toastMessage(o.optString("info"));
                    }
                } else {
                    toastMessage("账号已过期");
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        }
    }

    /**
     * Redraws one row in place without rebuilding the list. ListView children are numbered from
     * the first visible row: with rows 5 to 9 on screen, index 7 is child 2 and is rebound by
     * calling getView with that view. A row off screen is skipped here.
     */
    private void updateItem(int index) {

        int visibleFirst = listview.getFirstVisiblePosition();
        int visibleLast = listview.getLastVisiblePosition();
        if (index >= visibleFirst && index <= visibleLast)
        {

            View view = listview.getChildAt(index - visibleFirst);
            adapter.getView(index, view, listview);
        }
    }
    /**
     * Deletes a post on the server and, on success, removes its row from both listData and the
     * adapter.
     */
    public class Asyndelate extends ProgressTask<String, Void, JSONObject> {
        private String msg = "";
        private int content_id;
        private int id;
        public Asyndelate(int content_id, int id) {
            super(getActivity(), null);
            this.content_id = content_id;
            this.id = id;
        }

        @Override
        protected JSONObject doInBackground(String... str) {
            JSONObject object = new JSONObject();
            try {
                object.put("key1", "session_id");
                object.accumulate("value1", UserSession.getInstance().getToken());
                object.put("key2", "content_id");
                object.accumulate("value2", content_id);
                return HttpProxyCharge.excuteRequest("community/del-content", object, null);
            } catch (Exception e) {
                if (e instanceof MyException) {
                    msg = e.toString();
                } else {
                    msg = "暂无网络，请检测网络连接";
                }
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject o) {
            super.onPostExecute(o);
            // The progress dialog is closed on every outcome, failure included, before the message
            // is shown.
            if (o == null) {
                if (dlg != null) {
                    dlg.dismiss();
                }
                toastMessage(msg);
            } else {
                if (dlg != null) {
                    dlg.dismiss();
                }
                JSONObject data = o.optJSONObject("data");
                if (data == null || data.optInt("code") == 0) {
                    int status = o.optInt("status");
                    if (status == 1) {
                        toastMessage("删除成功");
                        // The same index is removed from listData and from the adapter so that the
                        // two stay in step.
                        listData.remove(id);
                        adapter.remove(id);
                    }else {
                        // Any status other than 1 is reported as a failed delete.
                        toastMessage("删除失败");
                    }
                } else {
                    toastMessage("账号已过期");
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        }
    }

    /**
     * Builds a reply dialog that appends the typed text to the row's comment list on the device
     * only, under the name from UserSession, without a server request.
     */
    private void showdialog(String string, final int id) {
        new MaterialDialog.Builder(getActivity())
                .title(string)
                .inputType(64)
                .widgetColor(Color.GREEN)
                .inputRangeRes(1, 200, R.color.line_color)
                .input("输入回复", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        CommunityTalkMode comm = new CommunityTalkMode();
                        comm.setNick_name(UserSession.getInstance().getOtherName());
                        comm.setContent(input.toString());
                        // The new entry carries only a nickname and content. The row must already
                        // have a talklist, which AsyCommunity sets only when the post came with a
                        // comment array.
                        listData.get(id).getTalklist().add(comm);
                        updateItem(id);
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Pressing the positive button disables it once the text has reached 200
                        // characters and enables it otherwise; the input range itself is 1 to 200.
                        if (dialog.getInputEditText().length() >= 200) {
                            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
                        }else {
                            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
                        }
                    }
                })
                .show();
    }

    /**
     * Delivered on the main thread when a reply to a comment is requested. It finds the row whose
     * content id matches and opens the reply dialog aimed at the event's comment id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void talkEventBus(final ReplyEvent talkclick) {
        System.out.println(talkclick.getContentId()+" pppp  "+talkclick.getCommentId()+"  pppp "+talkclick.getNickName());
        for (int i = 0; i <listData.size() ; i++) {
            // Ids are compared as strings, so content id 42 matches only the string "42".
            if(talkclick.getContentId().equals(listData.get(i).getContent_id()+"")){
                String nickname = "回复"+talkclick.getNickName();
                String contentid = talkclick.getContentId();
                String tocommentid = talkclick.getCommentId();
                showtalkdialog(nickname,i,contentid,tocommentid);

            }
        }
    }
    /**
     * Delivered on the main thread when deleting a comment is requested: first is the post's
     * content id and second is the comment id. Each matching row opens the confirmation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void talkdelEventBus(final StringPair talkdel) {
        for (int i = 0; i <listData.size() ; i++) {
            if(talkdel.getFirst().equals(listData.get(i).getContent_id()+"")){
                String contentid = talkdel.getFirst();
                String commentid = talkdel.getSecond();
                showdeldialog(contentid,commentid,i);
            }
        }

    }
    /**
     * Input dialog for a comment. string is the title, id is the row position, content_id is the
     * post and comment_id is the comment being answered. Submitting starts Asyntalk, and the list
     * changes only when the server replies.
     */
    private void showtalkdialog(String string, final int id, final String content_id, final String comment_id){
        new MaterialDialog.Builder(getActivity())
                .title(string)
                .inputType(64)
                .widgetColor(Color.GREEN)// 输入框光标和底部横线的颜色
                .inputRangeRes(1, 200, R.color.line_color)
                .input("输入回复", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // The text is passed through MapNaviUtils.formatText before it is sent as the
                        // content parameter.
                        String content = MapNaviUtils.formatText(input.toString());
                            talkTask = new Asyntalk(content_id,comment_id,content,id);
                            talkTask.execute();
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Same 200-character rule as in showdialog.
                        if (dialog.getInputEditText().length() >= 200) {
                            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
                        }else {
                            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);

                        }

                    }
                })
                .show();
    }
    /**
     * Confirmation for deleting a comment. Only the positive button starts Asyndeltalk, with the
     * post id, the comment id and the row position.
     */
    private void showdeldialog(final String content_id, final String comment_id, final int id) {
        new MaterialDialog.Builder(getActivity())
                .title("删除评论")
                .content("将删除此条评论")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (which == DialogAction.NEUTRAL) {

                        } else if (which == DialogAction.POSITIVE) {
                            deltalkTask = new Asyndeltalk(content_id, comment_id, id);
                            deltalkTask.execute();

                        } else if (which == DialogAction.NEGATIVE) {

                        }
                    }
                }).show();
    }

    /**
     * Posts a comment or reply and, on success, replaces the row's comments with the full list the
     * server returns.
     */
    public class Asyntalk extends ProgressTask<String, Void, JSONObject> {
        private String msg = "";
        private String content_id;
        private String content;
        private String to_comment_id;
        private int id;

        /**
         * The argument order is content_id, to_comment_id, content, id, which differs from the
         * field order; callers must pass the comment target before the text.
         */
        public Asyntalk(String content_id, String to_comment_id,String content, int id) {
            super(getActivity(), null);
            this.content_id = content_id;
            this.content = content;
            this.to_comment_id = to_comment_id;
            this.id = id;
        }

        @Override
        protected JSONObject doInBackground(String... str) {
            JSONObject object = new JSONObject();
            try {
                object.put("key1", "session_id");
                object.accumulate("value1", UserSession.getInstance().getToken());
                object.put("key2", "content_id");
                object.accumulate("value2", content_id);
                object.put("key3", "content");
                object.accumulate("value3", content);
                object.put("key4", "to_comment_id");
                object.accumulate("value4", to_comment_id);
                Log.e("aaaaa", "~~~~content_id:"+content_id+"~~~~content:"+content+"~~~~to_comment_id:"+to_comment_id);
                return HttpProxyCharge.excuteRequest("community/comment", object, null);
            } catch (Exception e) {
                if (e instanceof MyException) {
                    msg = e.toString();
                } else {
                    msg = "暂无网络，请检测网络连接";
                }
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject o) {
            super.onPostExecute(o);
            System.out.println(o+"vvvvvvvv");
            if (o == null) {
                toastMessage(msg);
            } else {
                JSONObject data = o.optJSONObject("data");
                if (data == null || data.optInt("code") == 0) {
                    int status = o.optInt("status");
                    // On status 1 the response's list holds the post's comments, and they replace
                    // the local ones.
                    if(status==1){
                        JSONArray ja = o.optJSONArray("list");
                        // The old list is emptied in place before the new one is set, so any other
                        // holder of that list object sees it empty too.
                        if(listData.get(id).getTalklist()!=null){
                            listData.get(id).getTalklist().clear();
                        }
                        List<CommunityTalkMode> list = new ArrayList<>();
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject comments = ja.optJSONObject(i);
                            CommunityTalkMode comm = new CommunityTalkMode();
                            comm.setNick_name(comments.optString("nick_name"));
                            comm.setAddtime(comments.optString("addtime"));
                            comm.setComment_id(comments.optString("comment_id"));
                            comm.setContent(comments.optString("content"));
                            comm.setContent_id(comments.optString("content_id"));
                            comm.setIs_owner_comment(comments.optInt("is_owner_comment"));
                            comm.setLevel(comments.optInt("level"));
                            comm.setRoot(comments.optString("root"));
                            comm.setTo_user_id(comments.optString("to_user_id"));
                            comm.setUser_id(comments.optString("user_id"));
                            comm.setTo_nick_name(comments.optString("to_nick_name"));
                            comm.setTo_comment_id(comments.optString("to_comment_id"));
                            comm.setTime(comments.optString("time"));
                            list.add(comm);

                        }
                        listData.get(id).setTalklist(list);
                        // havetalk is only ever set to true here; an empty list leaves the earlier
                        // value.
                        if(list.size()>0){
                            listData.get(id).setHavetalk(true);
                        }
                        updateItem(id);
                    }else if(status==2){
                        toastMessage("评论不能为空");

                    }else if(status==3){
                        toastMessage("自己不能评论自己");
                    }else {
                        toastMessage( "评论失败");

                    }

                } else {
                    toastMessage("账号已过期");
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        }
    }
    /**
     * Deletes one comment and, on success, replaces the row's comments with the list the server
     * returns.
     */
    public class Asyndeltalk extends ProgressTask<String, Void, JSONObject> {
        private String msg = "";
        private String content_id;
        private String comment_id;
        private int id;

        /**
         * id is the row position captured when the confirmation was accepted.
         */
        public Asyndeltalk(String content_id, String comment_id, int id) {
            super(getActivity(), null);
            this.content_id = content_id;
            this.comment_id = comment_id;
            this.id = id;
        }

        @Override
        protected JSONObject doInBackground(String... str) {
            JSONObject object = new JSONObject();
            try {
                object.put("key1", "session_id");
                object.accumulate("value1", UserSession.getInstance().getToken());
                object.put("key2", "content_id");
                object.accumulate("value2", content_id);
                object.put("key3", "comment_id");
                object.accumulate("value3", comment_id);
                return HttpProxyCharge.excuteRequest("community/del-comment", object, null);
            } catch (Exception e) {
                if (e instanceof MyException) {
                    msg = e.toString();
                } else {
                    msg = "暂无网络，请检测网络连接";
                }
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject o) {
            super.onPostExecute(o);
            System.out.println(o+"ffffff");
            if (o == null) {
                toastMessage(msg);
            } else {
                System.out.println(o+"ffffff");
                JSONObject data = o.optJSONObject("data");
                if (data == null || data.optInt("code") == 0) {
                    int status = o.optInt("status");
                    // Status 1 rebuilds the comments from the response in the same way as
                    // Asyntalk.
                    if(status==1){
                        JSONArray ja = o.optJSONArray("list");
                        if(listData.get(id).getTalklist()!=null){
                            listData.get(id).getTalklist().clear();
                        }
                        List<CommunityTalkMode> list = new ArrayList<>();
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject comments = ja.optJSONObject(i);
                            CommunityTalkMode comm = new CommunityTalkMode();
                            comm.setNick_name(comments.optString("nick_name"));
                            comm.setAddtime(comments.optString("addtime"));
                            comm.setComment_id(comments.optString("comment_id"));
                            comm.setContent(comments.optString("content"));
                            comm.setContent_id(comments.optString("content_id"));
                            comm.setIs_owner_comment(comments.optInt("is_owner_comment"));
                            comm.setLevel(comments.optInt("level"));
                            comm.setRoot(comments.optString("root"));
                            comm.setTo_user_id(comments.optString("to_user_id"));
                            comm.setUser_id(comments.optString("user_id"));
                            comm.setTo_nick_name(comments.optString("to_nick_name"));
                            comm.setTo_comment_id(comments.optString("to_comment_id"));
                            comm.setTime(comments.optString("time"));
                            list.add(comm);

                        }
                        listData.get(id).setTalklist(list);
                        // havetalk is cleared only when no comments are left; otherwise it keeps
                        // its value.
                        if (list.size()==0){
                            listData.get(id).setHavetalk(false);
                        }
                        updateItem(id);
                    }else {
                        // Any other status is reported as a failed delete.
                        toastMessage( "删除失败");

                    }

                } else {
                    // Same expired-session handling as the other tasks; the row is left unchanged.
                    toastMessage("账号已过期");
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        }
    }

}
