/*
 * Searches cars by keyword page by page and shows them in a two-column grid. The search button and
 * the keyboard's search action both read the trimmed text, reject empty input with a message, hide
 * the keyboard and call autoRefresh() on the pull-to-refresh layout. The refresh listener's refresh() clears the
 * list, resets pageNo to 1 and starts a SearchTask, while loadMore() starts one for the current pageNo.
 * Each SearchTask posts the keyword and page in the background, and on success appends the items
 * to storeList, advances pageNo and refreshes the grid. Only one task is held at a time; starting
 * one cancels the previous.
 */
package com.drarotra.passenger.actvitys;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.CarStoreAdapter;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.mode.CarStoreMode;
import com.drarotra.passenger.ui.ProgressTask;
import com.drarotra.passenger.utils.MapNaviUtils;
import com.drarotra.passenger.widgets.MClearEditText;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarSeacherActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Trimmed text of the last accepted search; each SearchTask copies it when constructed.
     */
    private String keyword;
    /**
     * 1-based page of the next request; advanced only after a status 1 response, so a failed page
     * is requested again next time.
     */
    private int pageNo = 1;
    private CarStoreAdapter storeAdapter;
    /**
     * The same list instance is given to CarStoreAdapter, so clearing or appending here changes
     * what the grid shows after notifyDataSetChanged.
     */
    private ArrayList<CarStoreMode> storeList = new ArrayList<>();
    /**
     * Held by each instance of this activity separately; it holds only the most recent
     * task.
     */
    private SearchTask searchTask;

    @BindView(R.id.seacher)
    MClearEditText seacher;
    @BindView(R.id.listview)
    RecyclerView listview;

    @OnClick({R.id.btn_back, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // 返回
                finish();
                break;
            case R.id.btn_search:
                // 搜索
                this.keyword = this.seacher.getText().toString().trim();
                if (this.keyword.equals("")) {
                    showMessage("请输入关键字!");
                } else {
                    MapNaviUtils.hideSoftKeyboard(CarSeacherActivity.this);
                    pullToRefreshLayout.autoRefresh();
                }
                break;
        }
    }

    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;

    private void setupRefresh() {
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Clearing and notifying first empties the grid while page 1 loads.
                storeList.clear();
                showStores(storeList);
                if (searchTask != null) {
                    searchTask.cancel(true);
                    searchTask = null;
                }
                pageNo = 1;
                searchTask = new SearchTask(keyword);
                searchTask.execute();
            }

            @Override
            public void loadMore() {
                if (searchTask != null) {
                    searchTask.cancel(true);
                    searchTask = null;
                }
                searchTask = new SearchTask(keyword);
                searchTask.execute();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupRefresh();

        seacher.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed by returning true; any other action returns
                // false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = seacher.getText().toString().trim();
                    if (keyword.equals("")) {
                        showMessage("请输入关键字!");
                    } else {
                        MapNaviUtils.hideSoftKeyboard(CarSeacherActivity.this);
                        pullToRefreshLayout.autoRefresh();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The first call creates the adapter over the given list and sets up a vertical two-column
     * grid with nested scrolling off; later calls only notify, so the adapter keeps the list it
     * was first given.
     */
    private void showStores(ArrayList storeList) {
        if (this.storeAdapter == null) {
            this.storeAdapter = new CarStoreAdapter(storeList, this);
            GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            listview.setLayoutManager(linearLayoutManager);
            listview.setNestedScrollingEnabled(false);
            listview.setAdapter(storeAdapter);
            this.storeAdapter.notifyDataSetChanged();
        } else {
            this.storeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels this activity's task before the activity goes away.
        if (this.searchTask != null) {
            this.searchTask.cancel(true);
            this.searchTask = null;
        }
        super.onDestroy();
    }


    @Override
    public void setLayout() {
        setContentView(R.layout.car_seacher);
    }

    /**
     * 按关键字分页搜索车辆
     */
    public class SearchTask extends ProgressTask<String, Void, JSONObject> {
        /**
         * Set only when doInBackground fails; shown by onPostExecute when the result is null.
         */
        private String errorMessage = "";
        /**
         * Copied at construction, so edits to the box after the task starts do not change this
         * request.
         */
        private String keyword = "";

        public SearchTask(String keyword) {
            super(CarSeacherActivity.this, null);
            this.keyword = keyword;
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                // 参数
                JSONObject value = new JSONObject();
                // Names and values are paired as key1/value1 and key2/value2, e.g. keyword "suv"
                // on page 2 gives {"key1":"key_word","key2":"page","value1":"suv","value2":2};
                // pageNo is read when the task runs.
                value.put("key1", "key_word");
                value.put("key2", "page");


                value.accumulate("value1", keyword);
                value.accumulate("value2", pageNo);

                return HttpProxy.excuteRequest("auto-car/search-car", value, false);
            } catch (Exception e) {
                // Any exception gives a null result; a MyException's text is kept for display, any
                // other exception is reported as a network message.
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
            // Both layout calls run before the null check, on success and failure alike.
            pullToRefreshLayout.finishRefresh();
            pullToRefreshLayout.finishLoadMore();


            if (result == null) {
                toastMessage(errorMessage);
                return;
            }

            int status = result.optInt("status");
            // Only status 1 advances the page and appends items; any other status shows a
            // not-found toast and leaves the list and pageNo unchanged.
            if (status == 1) {
                pageNo += 1;

                JSONArray array = result.optJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject orderItem = array.optJSONObject(i);
                    CarStoreMode mode = new CarStoreMode();
                    mode.setSmall_pic(orderItem.optString("small_pic"));
                    mode.setTitle(orderItem.optString("title"));
                    // The item id is read from the news_id field.
                    mode.setId(orderItem.optInt("news_id"));
                    mode.setPrice(orderItem.optString("price"));
                    storeList.add(mode);
                }

                showStores(storeList);

            } else {
                toastMessage("未搜索到相关信息");
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


}
