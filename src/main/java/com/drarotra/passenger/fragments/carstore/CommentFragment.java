/*
 * Loads the reviews of one product and lists them in a vertical RecyclerView. onCreateView binds
 * the view with ButterKnife, reads the product number from the host activity's intent under
 * "pro_no" and creates the empty comment list. onActivityCreated then starts a CommentLoadTask,
 * which sends the product-detail request through HttpProxy. Its onPostExecute turns each entry of
 * the response's list.comment array into a CarCommentModel, appends it to that shared list and
 * calls showComments. onDestroyView cancels the task and drops the adapter, so a recreated view
 * starts over.
 */
package com.drarotra.passenger.fragments.carstore;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.CommentAdapter;
import com.drarotra.passenger.fragments.BaseFragment;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.mode.CarCommentModel;
import com.drarotra.passenger.ui.ProgressTask;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentFragment extends BaseFragment {
    Unbinder unbinder;
    /**
     * One slot per instance: onDestroyView cancels only this fragment's own task.
     */
    private CommentLoadTask commentTask;
    /**
     * Read from the activity intent in onCreateView, before onActivityCreated starts the task that
     * sends it as value2.
     */
    String proNo;
    @BindView(R.id.listview)
    RecyclerView listview;
    /**
     * Created in onCreateView and only appended to by CommentLoadTask. The adapter is built over
     * this same list, so notifyDataSetChanged shows new entries without handing the list over
     * again.
     */
    private ArrayList<CarCommentModel> comments;
    /**
     * Replaced with a new list for every parsed comment, so after a load it holds the images of
     * the last comment. That list is the one the adapter receives when showComments first builds
     * it.
     */
    private ArrayList<String> commentImages;
    private CommentAdapter commentAdapter;

    /**
     * The first call creates the adapter and a vertical layout manager and attaches both to
     * listview. Later calls only refresh the adapter, because it already wraps the comments list
     * that the task appends to.
     */
    private void showComments(ArrayList<CarCommentModel> comments) {
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter(comments,commentImages,getActivity());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            listview.setLayoutManager(layoutManager);
            listview.setNestedScrollingEnabled(false);
            listview.setAdapter(commentAdapter);
            commentAdapter.notifyDataSetChanged();


        } else {
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so proNo and the comments list already exist
        // when the task starts.
        commentTask = new CommentFragment.CommentLoadTask();
        commentTask.execute();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_comment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        getActivity().getIntent().getIntExtra("car_id", -1);
        proNo = getActivity().getIntent().getStringExtra("pro_no");
        comments = new ArrayList<>();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Clearing the field after cancelling means a later onDestroyView finds nothing left to
        // cancel.
        if (commentTask != null) {
            commentTask.cancel(true);
            commentTask = null;
        }
        // Set to null so that showComments on a recreated view builds a new adapter for the new
        // RecyclerView instead of only refreshing the old one.
        commentAdapter = null;
        super.onDestroyView();
        // Releases the ButterKnife bindings. listview must not be used after this.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Requests the product detail and parses only its comments. doInBackground returns the
     * response, or null on any exception after first setting errorMessage, and onPostExecute
     * treats null as failure.
     */
    public class CommentLoadTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public CommentLoadTask() {
            super(getActivity(), null);
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            try {
                // Parameters travel as numbered key/value pairs: key1/value1 carry the session
                // token and key2/value2 the product number. accumulate on a key not yet present
                // stores the value as put would.
                JSONObject paramObj = new JSONObject();
                paramObj.put("key1", "session_id");
                paramObj.accumulate("value1", UserSession.getInstance().getToken());
                paramObj.put("key2", "pro_no");
                paramObj.accumulate("value2", proNo);
                String cacheKey = UserSession.getInstance().getToken() + "~~~~" + proNo;
                return HttpProxy.excuteRequest("mall-product/get-product-detail", paramObj, false);
            } catch (Exception e) {
                // The text of a MyException is shown as is. Any other exception, JSON ones
                // included, falls back to the fixed network message.
                errorMessage = e instanceof MyException ?
                        e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            if (jsonObject == null) {
                this.toastMessage(errorMessage);
            } else {
                // optInt yields 0 when status is absent or not numeric, so only an explicit 1
                // counts as success. Any other value shows the fixed expired-account message and
                // opens the /user/login route through ARouter.
                if (jsonObject.optInt("status") == 1) {
                    JSONObject payload = jsonObject.optJSONObject("list");

                    JSONArray commentobj = payload.optJSONArray("comment");
                    // Without a comment array nothing is added and showComments is not called, so
                    // the list stays as it was.
                    if (commentobj != null) {
                        for (int i = 0; i < commentobj.length(); i++) {
                            // The try sits inside the loop, so a JSONException on one entry skips
                            // only that entry and the rest still load.
                            try {
                                CarCommentModel commentMode = new CarCommentModel();
                                JSONObject jsonObject1 = (JSONObject) commentobj.get(i);
                                // optString gives an empty string for any missing field, so an
                                // entry with missing fields still becomes a model.
                                commentMode.setHead_img(jsonObject1.optString("head_img"));
                                commentMode.setUser_name(jsonObject1.optString("user_name"));
                                commentMode.setPro_msg(jsonObject1.optString("pro_msg"));
                                commentMode.setComment(jsonObject1.optString("comment"));
                                commentMode.setStar(jsonObject1.optString("star"));

                                JSONArray pics = jsonObject1.optJSONArray("comment_img");
                                // A fresh list per comment keeps each model's images apart.
                                // Non-string entries are turned into text by String.valueOf; for
                                // example, the number 5 becomes "5".
                                commentImages = new ArrayList<>();
                                commentImages.clear();
                                String p = String.valueOf(pics);
                                if (pics != null) {
                                    for (int j = 0; j < pics.length(); j++) {
                                        String smallpic = String.valueOf(pics.get(j));
                                        commentImages.add(smallpic);
                                    }
                                }
                              commentMode.setComment_img(commentImages);
                                // Appends to the shared list, so a second load would add its
                                // comments after those of the first.
                                comments.add(commentMode);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Called once, after the whole array is parsed, so the adapter refreshes
                        // one time per load.
                        showComments(comments);
                    }
                } else {
                    toastMessage("账号已过期");
                    ARouter.getInstance().build("/user/login").navigation();
                }
            }
        }
    }

}
