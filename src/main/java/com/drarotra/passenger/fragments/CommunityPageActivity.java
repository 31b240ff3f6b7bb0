/*
 * Shows a paged feed of community posts with likes, post deletion and threaded comments, all kept
 * in communityList, which the list adapter displays. Each server call runs in a ProgressTask inner
 * class that builds a keyN/valueN request in doInBackground. Its onPostExecute then reads
 * data.code of 0 as a valid session and a top-level status of 1 as success; otherwise it shows a
 * message or routes to "/user/login". User actions arrive from CommunityAdapter listeners and
 * EventBus events and are matched to a list index by content id. That index travels inside the
 * task, so the result updates the right row through refreshItemView.
 */
package com.drarotra.passenger.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.account.AccountManager;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.drarotra.passenger.actvitys.PublishActvity;
import com.drarotra.passenger.community.CommunityAdapter;
import com.drarotra.passenger.model.ReplyEvent;
import com.drarotra.passenger.model.StringPair;
import com.drarotra.passenger.http.HttpProxyCharge;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.mode.CommunityModel;
import com.drarotra.passenger.mode.CommunityTalkMode;
import com.drarotra.passenger.ui.ProgressTask;
import com.drarotra.passenger.utils.MapNaviUtils;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import core.base.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class CommunityPageActivity extends BaseActivity {
	/**
	 * Single source of rows for the screen: the loader appends to it, the delete task removes from
	 * it, and the like and comment tasks mutate entries in place by index.
	 */
	private List<CommunityModel> communityList = new ArrayList<>();
	@BindView(R.id.listview)
	ListView listview;
	@BindView(R.id.pullToRefreshLayout)
	PullToRefreshLayout pullToRefreshLayout;
	/**
	 * One loader slot per activity instance; cancelling the old task before assigning a new one
	 * keeps at most one page request in flight.
	 */
	private LoadListTask listTask;
	/**
	 * Next page number to request; it starts at 1 and advances only after a page is parsed with
	 * status 1, so a failed load retries the same page.
	 */
	private int currentPage = 1;
	private BaseListAdapter adapter;
	/**
	 * Static; set when a post deletion starts and dismissed by DeleteContentTask, and by
	 * LikeTask on a non-null result.
	 */
	private static MaterialDialog loadingDialog;

	/**
	 * Supplies the row actions (delete, like, reply); setupActionListeners must attach its
	 * listeners before rows can call back into this activity.
	 */
	private CommunityAdapter actionHelper = new CommunityAdapter();



	/**
	 * id is the post's content_id sent to the server, while position is its index in
	 * communityList, used later to remove the row.
	 */
	private void showDeleteContentDialog(int id, int position) {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
		builder.title("删除动态");
		builder.content("将删除此条动态");
		builder.positiveText("确定");
		builder.negativeText("取消");
		builder.onPositive(new MaterialDialog.SingleButtonCallback(){
			@Override
			public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which){
				switch(which){
					case NEUTRAL:{
						break;
					}
					case POSITIVE:{
						// The task is stored in deleteTask so onDestroy and a later delete request
						// can cancel it.
						deleteTask = new DeleteContentTask(id, position);
						deleteTask.execute();
						// The progress dialog is created after the task starts and kept in the
						// static loadingDialog so DeleteContentTask can close it when the result
						// arrives.
						MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
						builder.title("请稍候");
						builder.content("删除中..");
						builder.progress(true, 0);
						builder.canceledOnTouchOutside(false);
						loadingDialog = builder.show();
						break;
					}
					case NEGATIVE:{
						break;
					}
				}
			}
		});
		builder.show();
	}

	private void setupPullToRefresh(){
		// Two callbacks share the loader slot: refresh() restarts from page 1 on an emptied list, while
		// loadMore() keeps the list and currentPage, so it appends the next page.
		pullToRefreshLayout.setRefreshListener(new com.jwenfeng.library.pulltorefresh.BaseRefreshListener(){
			@Override
			public void refresh(){
				// Clearing the list and handing it to the adapter first empties the screen before
				// the new first page arrives.
				communityList.clear();
				adapter.setData(communityList);
				if (listTask != null) {
					listTask.cancel(true);
					listTask = null;
				}
				if (likeTask != null) {
					likeTask.cancel(true);
					likeTask = null;
				}
				// Reset after cancelling the old task so the new request asks for page 1; the
				// parser then moves currentPage to 2.
				currentPage = 1;
				listTask = new LoadListTask();
				listTask.execute();
			}

			@Override
			public void loadMore(){
				if (listTask != null) {
					listTask.cancel(true);
					listTask = null;
				}
				// Unlike refresh(), currentPage is left as the last successful load set it, so this
				// fetches the following page.
				listTask = new LoadListTask();
				listTask.execute();
			}
		});
	}

	/**
	 * Logged-out users are routed to the login screen and the target activity is never started.
	 */
	private void startActivityIfLoggedIn(Context context, Class<?> clazz) {
		if (!AccountManager.isLoggedIn()) {
			ARouter.getInstance().build("/user/login").navigation();
			return;
		}
		context.startActivity(new Intent(context, clazz));
	}

	private void setupActionListeners() {
		actionHelper.setDeleteListener(new CommunityAdapter.DeleteListener() {
			@Override
			public void onDelete(int pos) {
				// Adapters report a content_id, not a row index, so the list is scanned to find
				// the index. Every row with that id opens a dialog, which assumes ids are unique.
				for (int i = 0; i < communityList.size(); i++) {
					if (pos == communityList.get(i).getContent_id()) {
						if (deleteTask != null) {
							deleteTask.cancel(true);
							deleteTask = null;
						}
						// Any earlier deletion is cancelled before the dialog opens; the new task
						// is created only if the user confirms.
						showDeleteContentDialog(pos, i);
					}

				}
			}
		});
		actionHelper.setZanListener(new CommunityAdapter.ZanListener() {
			@Override
			public void onZan(int pos) {
				for (int i = 0; i < communityList.size(); i++) {
					if (pos == communityList.get(i).getContent_id()) {
						if (likeTask != null) {
							likeTask.cancel(true);
							likeTask = null;
						}
						// position is captured now; LikeTask writes the new count into that index,
						// and a reload cancels it.
						likeTask = new LikeTask(pos, i);
						likeTask.execute();
					}
				}
			}
		});
		actionHelper.setTalkListener(new CommunityAdapter.TalkListener() {
			@Override
			public void onTalk(int pos) {
				for (int i = 0; i < communityList.size(); i++) {
					if (pos == communityList.get(i).getContent_id()) {
						// "0" is passed as the comment id and later sent as to_comment_id, whereas
						// a reply from a ReplyEvent passes a real comment id.
						showReplyDialog("回复"+communityList.get(i).getNick_name(), i,communityList.get(i).getContent_id()+"","0");
					}
				}
			}
		});
	}


	/**
	 * contentId and commentId are the server ids sent in the request; position is the post's list
	 * index whose comment list is replaced with the server's reply.
	 */
	private void showDeleteCommentDialog(String contentId, String commentId,int position) {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
		builder.title("删除评论");
		builder.content("将删除此条评论");
		builder.positiveText("确定");
		builder.negativeText("取消");
		builder.onPositive(new MaterialDialog.SingleButtonCallback(){
			@Override
			public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which){
				switch(which){
					case NEUTRAL:{
						break;
					}
					case POSITIVE:{
						// The task is stored in deleteCommentTask so onDestroy can cancel it.
						deleteCommentTask = new DeleteCommentTask(contentId,commentId,position);
						deleteCommentTask.execute();
						break;
					}
					case NEGATIVE:{
						break;
					}
				}
			}
		});
		builder.show();
	}
	@OnClick(R.id.ll_back)
	void back() {
		finish();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// initView must run before setupPullToRefresh, because the refresh callbacks use the
		// adapter that initView creates.
		super.onCreate(savedInstanceState);
		initView();
		setupPullToRefresh();
		pullToRefreshLayout.autoRefresh();
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		// Cancels every tracked task, so no result reaches the unbound list view.
		EventBus.getDefault().unregister(this);
		if (listTask != null) {
			listTask.cancel(true);
			listTask = null;
		}
		if (deleteTask != null) {
			deleteTask.cancel(true);
			deleteTask = null;
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		if (likeTask != null) {
			likeTask.cancel(true);
			likeTask = null;
		}
		if (deleteCommentTask != null) {
			deleteCommentTask.cancel(true);
			deleteCommentTask = null;
		}
		if (commentTask != null) {
			commentTask.cancel(true);
			commentTask = null;
		}
		super.onDestroy();
	}

	/**
	 * string is the dialog title; position, ConId and commentId are forwarded unchanged to
	 * CommentTask, where commentId becomes to_comment_id.
	 */
	private void showReplyDialog(String string,int position, String ConId, String commentId) {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
		builder.title(string);
		builder.inputType(InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE);
		builder.widgetColor(0xFF00FF00);
		builder.inputRangeRes(1, 200, R.color.line_color);
		builder.input("输入回复", "", new MaterialDialog.InputCallback() {
			@Override
			public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
				// Input is passed through MapNaviUtils.formatText before sending, and a new
				// CommentTask, kept in commentTask, is started for every submission.
				String content = MapNaviUtils.formatText(input.toString());
				commentTask = new CommentTask(ConId,commentId,content,position);
				commentTask.execute();
			}
		});
		builder.onPositive(new MaterialDialog.SingleButtonCallback(){
			@Override
			public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which){
				TextView positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
				// Enables the positive button only when the input is shorter than 200, the same limit
				// given to inputRangeRes above.
				if (dialog.getInputEditText().length() >= 200) {
					positiveAction.setEnabled(false);
				} else {
					positiveAction.setEnabled(true);
				}
			}
		});
		builder.show();
	}

	@OnClick(R.id.publish)
	public void onViewClicked() {
		startActivityIfLoggedIn(this.activity, PublishActvity.class);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void talkEventBus(ReplyEvent event) {
		System.out.println(event.getContentId()+" pppp  "+ event.getCommentId() +"  pppp "+ event.getNickName());
		for (int i = 0; i < communityList.size(); i++) {
			if (event.getContentId().equals(communityList.get(i).getContent_id() + ""))
			{
				showReplyDialog("回复" + event.getNickName(),i, event.getContentId(),event.getCommentId());
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void talkdelEventBus(StringPair event) {

			for (int i = 0; i < communityList.size(); i++) {
				if (event.getFirst().equals(communityList.get(i).getContent_id() + "")) {
					showDeleteCommentDialog(event.getFirst(),event.getSecond(),i);
				}

			}
		}

	private void initView() {
		// The adapter delegates row rendering to actionHelper, so setupActionListeners runs before
		// the list shows any rows.
		adapter = new BaseListAdapter(actionHelper);
		setupActionListeners();
		listview.setAdapter(adapter);
	}

	/**
	 * Fetches page currentPage of posts and appends them to communityList; whether the list is
	 * cleared first is decided by the refresh callback that started it.
	 */
	public class LoadListTask extends ProgressTask<String, Void, JSONObject> {
		private String errorMessage = "";

		public LoadListTask() {
			super(CommunityPageActivity.this.activity, null);
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			JSONObject req = new JSONObject();
			try {
				req.put("key1", "page");
				// accumulate on a key not yet present stores a plain value, so page 3 gives
				// {"key1":"page","value1":3,...}; the same pattern builds every request in this
				// class.
				req.accumulate("value1", currentPage);
				req.put("key2", "session_id");
				req.accumulate("value2", UserSession.getInstance().getToken());

				JSONObject res = HttpProxyCharge.excuteRequest("community/get-content-list", req, false);
				return res;
			} catch (Exception e) {
				// A MyException supplies its own text; any other failure is reported with a fixed
				// network message, which onPostExecute shows when the result is null.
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
			System.out.println(result + "nnnnnnnn");
			// Both calls on the layout run before the null check, so they happen on failure as
			// well as success.
			pullToRefreshLayout.finishRefresh();
			pullToRefreshLayout.finishLoadMore();

			if (result == null) {
				toastMessage(errorMessage);
				return;
			}
			JSONObject responseObj = result.optJSONObject("data");
			// data.code other than 0 is handled as an expired session: a message is shown and the
			// login route opened, and no rows are added.
			int code = responseObj == null ? 0 : responseObj.optInt("code");
			if (code == 0) {
				int status = result.optInt("status");
				if (status == 1) {
					// Only a status of 1 advances the page. Any other status with code 0 changes
					// nothing and shows no message.
					currentPage++;
					JSONArray list = result.optJSONArray("list");
					for (int i = 0; i < list.length(); i++) {
						JSONObject obj = list.optJSONObject(i);
						CommunityModel mode = new CommunityModel();
						mode.setNick_name(obj.optString("nick_name"));
						mode.setAddtime(obj.optString("addtime"));
						mode.setAvatar_src(obj.optString("avatar_src"));
						mode.setContent_id(obj.optInt("content_id"));
						mode.setWord(obj.optString("word"));
						mode.setCount(obj.optInt("count"));
						mode.setIszan(obj.optInt("gave"));
						// is_own 0 gives an empty label; any other value gives the delete label,
						// which presumably shows the delete action only on the user's own posts.
						mode.setIsown(obj.optInt("is_own") == 0 ? "" : "删除");
						// Missing image or pic_original arrays leave the model's lists unset
						// instead of empty; each element is stored via toString().
						if (obj.optJSONArray("image") != null) {
							List<String> images = new ArrayList<>();
							for (int j = 0; j < obj.optJSONArray("image").length(); j++) {
								images.add(obj.optJSONArray("image")
										.opt(j)
										.toString());
							}
							mode.setImage(images);
						}
						if (obj.optJSONArray("pic_original") != null) {
							List<String> pics = new ArrayList<>();
							for (int j = 0; j < obj.optJSONArray("pic_original").length(); j++) {
								pics.add(obj.optJSONArray("pic_original")
										.opt(j)
										.toString());
							}
							mode.setPic_original(pics);
						}
						if (obj.optJSONArray("comment") != null) {
							List<CommunityTalkMode> talklist = new ArrayList<>();
							JSONArray comarray = obj.optJSONArray("comment");
							// havetalk follows whether the comment array has entries, and a
							// missing array leaves it at the model's default.
							if (comarray.length() > 0) {
								mode.setHavetalk(true);
							} else {
								mode.setHavetalk(false);
							}
							for (int j = 0; j < comarray.length(); j++) {
								JSONObject comobj = comarray.optJSONObject(j);
								CommunityTalkMode talk = new CommunityTalkMode();
								talk.setNick_name(comobj.optString("nick_name"));
								talk.setAddtime(comobj.optString("addtime"));
								talk.setComment_id(comobj.optString("comment_id"));
								talk.setContent(comobj.optString("content"));
								talk.setContent_id(comobj.optString("content_id"));
								talk.setIs_owner_comment(comobj.optInt("is_owner_comment"));
								talk.setLevel(comobj.optInt("level"));
								talk.setRoot(comobj.optString("root"));
								talk.setTo_user_id(comobj.optString("to_user_id"));
								talk.setUser_id(comobj.optString("user_id"));
								talk.setTo_nick_name(comobj.optString("to_nick_name"));
								talk.setTo_comment_id(comobj.optString("to_comment_id"));
								talk.setTime(comobj.optString("time"));
								talklist.add(talk);
							}
							mode.setTalklist(talklist);
						}
						communityList.add(mode);
					}
					// The same list object is handed to the adapter after each page, so earlier
					// pages stay and the new rows follow them.
					adapter.setData(communityList);
				}
			} else {
				toastMessage("账号已过期");
				ARouter.getInstance().build("/user/login").navigation();
			}
		}
	}

	private LikeTask likeTask;

	/**
	 * Sends a like for one post. On status 1 it stores the server's new count, marks the post as
	 * liked, and re-binds only that row.
	 */
	public class LikeTask extends ProgressTask<String, Void, JSONObject> {
		private String errorMessage = "";
		private int contentId;
		private int position;

		public LikeTask(int contentId,int position) {
			super(CommunityPageActivity.this.activity, null);
		    this.contentId = contentId;
			this.position =position;
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			JSONObject req = new JSONObject();
			try {
				req.put("key1", "session_id");
				req.accumulate("value1",UserSession.getInstance().getToken());
				req.put("key2", "content_id");
				req.accumulate("value2", contentId);
				JSONObject res = HttpProxyCharge.excuteRequest("community/give-fav", req, null);
				return res;
			} catch (Exception e) {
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
				return;
			}
			// Reached only for a non-null result, since the null case returns before it.
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			JSONObject responseObj = result.optJSONObject("data");
			int code = responseObj == null ? 0 : responseObj.optInt("code");
			if (code == 0) {
				if (result.optInt("status") ==  1) {
					communityList.get(position).setCount(result.optInt("count"));
					communityList.get(position).setIszan(1);
					refreshItemView(position);
				} else {
					toastMessage(result.optString("info"));
				}
			} else {
				toastMessage("账号已过期");
				ARouter.getInstance().build("/user/login").navigation();
			}
		}
	}

	/**
	 * Re-binds a single row without notifying the whole adapter. Rows outside the visible range
	 * are skipped; they pick up the changed model when scrolled into view.
	 */
	private void refreshItemView(int position) {
		int first = listview.getFirstVisiblePosition();
		int last = listview.getLastVisiblePosition();
		if ((position < first) || (position > last)) {
			return;
		}
		// Child views are indexed from the first visible row, so with first = 5 and position 7 the
		// row is child 2.
		View itemView = listview.getChildAt(position - first);
		// Passing the existing child as the convert view makes the adapter fill it with the
		// updated model in place.
		adapter.getView(position, itemView, listview);

	}
	private int findPosition(String contentId) {
		for (int i = 0; i < communityList.size(); i++) {
			if (contentId.equals(communityList.get(i).getContent_id() + "")) {
				return i;
			}
		}
		return -1;
	}

	private DeleteContentTask deleteTask;

	/**
	 * Deletes a post on the server and, on status 1, drops it at the stored index from both
	 * communityList and the adapter.
	 */
	public class DeleteContentTask extends ProgressTask<String, Void, JSONObject> {
		private String errorMessage = "";
		private int contentId;
		private int position;

		public DeleteContentTask(int contentId,int position) {
			super(CommunityPageActivity.this.activity, null);
			this.contentId = contentId;
			this.position =position;
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			JSONObject req = new JSONObject();
			try {
				req.put("key1", "session_id");
				req.accumulate("value1",UserSession.getInstance().getToken());
				req.put("key2", "content_id");
				req.accumulate("value2", contentId);
				JSONObject res = HttpProxyCharge.excuteRequest("community/del-content", req, null);
				return res;
			} catch (Exception e) {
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
			// the non-cancelable progress dialog must also close when the request failed
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			if (result == null) {
				toastMessage(errorMessage);
				return;
			}
			JSONObject responseObj = result.optJSONObject("data");
			int code = responseObj == null ? 0 : responseObj.optInt("code");
			if (code == 0) {
				if (result.optInt("status") == 1) {
					toastMessage("删除成功");
					// Removal uses the index captured when the dialog opened, so the list must not
					// have changed since then.
					communityList.remove(position);
					adapter.removeItem(position);
				} else {
					toastMessage("删除失败");
				}
			} else {
				toastMessage("账号已过期");
				ARouter.getInstance().build("/user/login").navigation();
			}
		}
	}


	private DeleteCommentTask deleteCommentTask;

	/**
	 * Deletes one comment. The server's reply holds the post's remaining comment list, which
	 * replaces the local one wholesale.
	 */
	public class DeleteCommentTask extends ProgressTask<String, Void, JSONObject> {
		private String errorMessage = "";
		private String contentId;
		private String commentId;
		private int position;

		public DeleteCommentTask(String contentId,String commentId,int position) {
			super(CommunityPageActivity.this.activity, null);
			this.contentId = contentId;
			this.commentId = commentId;
			this.position =position;
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			JSONObject req = new JSONObject();
			try {
				req.put("key1", "session_id");
				req.accumulate("value1",UserSession.getInstance().getToken());
				req.put("key2", "content_id");
				req.accumulate("value2", contentId);
				req.put("key3", "comment_id");
				req.accumulate("value3", commentId);
				JSONObject res = HttpProxyCharge.excuteRequest("community/del-comment", req, null);
				return res;
			} catch (Exception e) {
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
			System.out.println(result + "ffffff");
			if (result == null) {
				toastMessage(errorMessage);
				return;
			}
			System.out.println(result + "ffffff");

			JSONObject responseObj = result.optJSONObject("data");
			int code = responseObj == null ? 0 : responseObj.optInt("code");
			if (code == 0) {
				int status = result.optInt("status");
				if (status == 1) {
					position = findPosition(contentId);
					if (position < 0) {
						return;
					}
					JSONArray comarray = result.optJSONArray("list");
					// The old list is cleared before a fresh one is built, so the model never
					// mixes old and new comments.
					if (communityList.get(position).getTalklist() != null) {
						communityList.get(position).getTalklist().clear();
					}
					List<CommunityTalkMode> talklist = new ArrayList<>();
					for (int j = 0; j < comarray.length(); j++) {
						JSONObject comobj = comarray.optJSONObject(j);
						CommunityTalkMode talk = new CommunityTalkMode();
						talk.setNick_name(comobj.optString("nick_name"));
						talk.setAddtime(comobj.optString("addtime"));
						talk.setComment_id(comobj.optString("comment_id"));
						talk.setContent(comobj.optString("content"));
						talk.setContent_id(comobj.optString("content_id"));
						talk.setIs_owner_comment(comobj.optInt("is_owner_comment"));
						talk.setLevel(comobj.optInt("level"));
						talk.setRoot(comobj.optString("root"));
						talk.setTo_user_id(comobj.optString("to_user_id"));
						talk.setUser_id(comobj.optString("user_id"));
						talk.setTo_nick_name(comobj.optString("to_nick_name"));
						talk.setTo_comment_id(comobj.optString("to_comment_id"));
						talk.setTime(comobj.optString("time"));
						talklist.add(talk);
					}
					communityList.get(position).setTalklist(talklist);
					// havetalk is only ever cleared here, when the last comment is gone; it is not
					// set back to true in this path.
					if (talklist.size() == 0) {
						communityList.get(position).setHavetalk(false);
					}
					refreshItemView(position);
				} else {
					toastMessage("删除失败");
				}
			} else {
				toastMessage("账号已过期");
				ARouter.getInstance().build("/user/login").navigation();
			}
		}
	}

	private CommentTask commentTask;

	/**
	 * Posts a comment or reply. to_comment_id is "0" from a post's reply action or a comment id
	 * from ReplyEvent, and on success the server's full comment list replaces the post's comments.
	 */
	public class CommentTask extends ProgressTask<String, Void, JSONObject> {
		private String errorMessage = "";
		private String contentId;
		private String content;
		private String toCommentId;
		private int position;

		public CommentTask(String contentId,String toCommentId,String content,int postion) {
			super(CommunityPageActivity.this.activity, null);
		    this.contentId = contentId;
			this.content = content;
			this.toCommentId = toCommentId;
			this.position = postion;
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			JSONObject req = new JSONObject();
			try {
				req.put("key1", "session_id");
				req.accumulate("value1",UserSession.getInstance().getToken());
				req.put("key2", "content_id");
				req.accumulate("value2", contentId);
				req.put("key3", "content");
				req.accumulate("value3", content);
				req.put("key4", "to_comment_id");
				req.accumulate("value4", toCommentId);
				String requestSummary = UserSession.getInstance().getToken()+"~~~~content_id:"+contentId+"~~~~content:"+content+"~~~~to_comment_id:"+toCommentId;
				JSONObject res = HttpProxyCharge.excuteRequest("community/comment", req, null);
				return res;
			} catch (Exception e) {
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
			System.out.println(result + "vvvvvvvv");
			if (result == null) {
				toastMessage(errorMessage);
				return;
			}
			JSONObject responseObj = result.optJSONObject("data");
			int code = responseObj == null ? 0 : responseObj.optInt("code");
			if (code == 0) {
				int status = result.optInt("status");
				if (status ==  1) {
					position = findPosition(contentId);
					if (position < 0) {
						return;
					}
					JSONArray comarray = result.optJSONArray("list");
					if (communityList.get(position).getTalklist() != null) {
						communityList.get(position).getTalklist().clear();
					}
					List<CommunityTalkMode> talklist = new ArrayList<>();
					for (int j = 0; j < comarray.length(); j++) {
						JSONObject comobj = comarray.optJSONObject(j);
						CommunityTalkMode talk = new CommunityTalkMode();
						talk.setNick_name(comobj.optString("nick_name"));
						talk.setAddtime(comobj.optString("addtime"));
						talk.setComment_id(comobj.optString("comment_id"));
						talk.setContent(comobj.optString("content"));
						talk.setContent_id(comobj.optString("content_id"));
						talk.setIs_owner_comment(comobj.optInt("is_owner_comment"));
						talk.setLevel(comobj.optInt("level"));
						talk.setRoot(comobj.optString("root"));
						talk.setTo_user_id(comobj.optString("to_user_id"));
						talk.setUser_id(comobj.optString("user_id"));
						talk.setTo_nick_name(comobj.optString("to_nick_name"));
						talk.setTo_comment_id(comobj.optString("to_comment_id"));
						talk.setTime(comobj.optString("time"));
						talklist.add(talk);
					}
					communityList.get(position).setTalklist(talklist);
					// Mirror of the delete path: here havetalk is only set to true, never cleared.
					if (talklist.size() > 0 ){
						communityList.get(position).setHavetalk(true);
					}
                    refreshItemView(position);
				} else {
				    String errMsg=null;
				    // Status 2 and 3 have their own messages; every other non-1 status falls to
				    // the default message.
				    switch (status){
                        case 2:{
                            errMsg="评论不能为空";
                            break;
                        }
                        case 3:{
                            errMsg="自己不能评论自己";
                            break;
                        }
                        default:{
                            errMsg="评论失败";
                        }
                    }
                    toastMessage(errMsg);
				}
			} else {
				toastMessage("账号已过期");
				ARouter.getInstance().build("/user/login").navigation();
			}
		}
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.act_community);
	}
}
