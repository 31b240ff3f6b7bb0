/*
 * Lists glasses products of one lens type in a two-column grid, and loads brand and color choices
 * that narrow later requests. onCreate reads the type from the intent, registers the refresh
 * callbacks and fetches the filter data. Each GlassesListTask sends page, rank type and the chosen
 * brand, color and price filters, then appends the returned items to carList and advances page.
 * carList is the adapter's own list, so grid positions index straight into it. Taps in the brand
 * and color grids only change the selected id lists, which the next list request reads.
 */
package com.drarotra.passenger.actvitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.CarStoreAdapter;
import com.drarotra.passenger.adpters.ChooseAdapter;
import com.drarotra.passenger.adpters.ChooseColorAdapter;
import com.drarotra.passenger.adpters.OrderItemClickListener;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.mode.BrandMode;
import com.drarotra.passenger.mode.CarStoreMode;
import com.drarotra.passenger.mode.ColorMode;
import com.drarotra.passenger.ui.ProgressTask;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyopicLensListActivity extends BaseActivity {

    @BindView(R.id.page_skip_button)
    TextView page_skip_button;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;

    @BindView(R.id.rl_drawer_content)
    RelativeLayout rl_drawer_content;

    @BindView(R.id.selecttype)
    RelativeLayout selecttype;

    @BindView(R.id.listview)
    RecyclerView listview;

    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;

    @BindView(R.id.rv_brand_name)
    RecyclerView rv_brand_name;
    @BindView(R.id.rv_color_name)
    RecyclerView rv_color_name;


    private CarStoreAdapter carStoreAdapter;

    /**
     * Extra flag1, or -1 when absent; only 1 picks the first title and the short-glasses endpoint,
     * and every other value, -1 included, picks the sun-glasses ones.
     */
    int lensType ;
    /**
     * Extra isGlassess, or -1 when absent, passed on unchanged to the detail screen.
     */
    int glassesFlag ;

    /**
     * Next page to request: set back to 1 by the first refresh callback and raised only after a
     * status 1 response, so a failed request asks for the same page again.
     */
    private int page = 1;

    /**
     * Always 1 here; each task is built with its own copy of it.
     */
    private int rankType = 1;

    /**
     * Collects items across pages; the adapter is built over this same instance, so clearing or
     * adding here changes the grid after a notify.
     */
    private ArrayList<CarStoreMode> carList = new ArrayList<>();

    /**
     * One pair per instance of the activity; onDestroy cancels and clears both tasks.
     */
    private GlassesListTask glassesTask;
    private FilterDataTask filterTask;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_ele_car_list);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(null);

        lensType = getIntent().getIntExtra("flag1",-1);
        glassesFlag = getIntent().getIntExtra("isGlassess",-1);

        String title = lensType == 1 ? "近视眼镜" : "太阳眼镜";
        setPageTitle(title);
        page_skip_button.setVisibility(View.VISIBLE);
        page_skip_button.setText("筛选");
        // setupRefresh holds the only code that starts list requests, so every product load goes
        // through its callbacks.
        setupRefresh();
        pullToRefreshLayout.autoRefresh();

        // Filter data is requested once per creation; its response builds both filter grids.
        filterTask = new FilterDataTask();
        filterTask.execute();
    }

    /**
     * The first call builds the adapter over the list it is given, in a two-column grid; later
     * calls only notify. Changes therefore show only if the caller keeps passing the same carList
     * instance. The click listener is set again on every call.
     */
    private void showCarList(final ArrayList<CarStoreMode> car_list) {
        if (carStoreAdapter == null) {
            carStoreAdapter = new CarStoreAdapter(car_list, MyopicLensListActivity.this);
            LinearLayoutManager layoutManager = new GridLayoutManager(MyopicLensListActivity.this, 2);
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            listview.setLayoutManager(layoutManager);
            // With nested scrolling off, the grid does not pass scroll gestures on to a scrolling
            // parent.
            listview.setNestedScrollingEnabled(false);
            listview.setAdapter(carStoreAdapter);
            carStoreAdapter.notifyDataSetChanged();
        } else {

            carStoreAdapter.notifyDataSetChanged();
        }

        carStoreAdapter.setOnItemClickListener(new OrderItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent = new Intent(MyopicLensListActivity.this, CarDetailActivity.class);
                intent.putExtra("isGlassess", glassesFlag);
                // pos indexes carList directly, which matches the grid because adapter and
                // activity hold the same list.
                intent.putExtra("car_id", carList.get(pos).getId());
                intent.putExtra("pro_no", carList.get(pos).getPro_no());
                Bundle bundle = new Bundle();
                // Besides id and pro_no, the whole item goes in under car_detail, so CarStoreMode
                // must be Serializable or the cast fails at run time.
                bundle.putSerializable("car_detail", (Serializable) carList.get(pos));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void setupRefresh() {
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Starts over: empties the list and redraws, so old items vanish before any new
                // ones are appended.
                carList.clear();
                showCarList(carList);
                if (glassesTask != null) {
                    glassesTask.cancel(true);
                    glassesTask = null;
                }
                // page goes back to 1 before the new task starts, because doInBackground reads the
                // field when it runs.
                page = 1;

                glassesTask = new GlassesListTask(rankType);
                glassesTask.execute();
            }

            @Override
            public void loadMore() {
                // Asks for the next page: carList and page are kept, so the request continues
                // after the last successful page.
                if (glassesTask != null) {
                    glassesTask.cancel(true);
                    glassesTask = null;
                }
                glassesTask = new GlassesListTask(rankType);
                glassesTask.execute();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (glassesTask != null) {
            glassesTask.cancel(true);
            glassesTask = null;
        }
        if (filterTask != null) {
            filterTask.cancel(true);
            filterTask = null;
        }
        super.onDestroy();
    }

    /**
     * Fetches one page of products. The result is applied on the main thread, where it mutates the
     * activity's carList and page.
     */
    public class GlassesListTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";
        private int rankType;
        private final List<String> selectedBrandIds = new ArrayList<>(MyopicLensListActivity.this.selectedBrandIds);
        private final List<String> selectedColorIds = new ArrayList<>(MyopicLensListActivity.this.selectedColorIds);
        private final List<String> selectedPriceRanges = new ArrayList<>(MyopicLensListActivity.this.selectedPriceRanges);

        public GlassesListTask(int rankType) {
            super(MyopicLensListActivity.this, null);
            this.rankType = rankType;
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            String requestUrl ;
            if(lensType == 1){
                requestUrl = "mall-product/get-short-glasses-filter-list";
            }else {
                requestUrl = "mall-product/get-sun-glasses-filter-list";
            }
            try {
                // Parameters go as numbered pairs: keyN names a parameter and valueN holds its
                // value. Brand, then color, then price entries continue the numbering after the
                // two fixed pairs. With brands [4, 9], color [2] and no prices, key3 and key4 are
                // brand_id[] and key5 is color_id[]. accumulate acts as put here because each
                // valueN key is new.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("key1", "page");
                jsonObject.accumulate("value1", page);
                jsonObject.put("key2", "rank_type");
                jsonObject.accumulate("value2", rankType);
                for (int i = 0; i < selectedBrandIds.size(); i++) {
                    jsonObject.put("key" + (i + 3), "brand_id[]");
                    jsonObject.accumulate("value" + (i + 3), selectedBrandIds.get(i));
                }
                for (int i=0;i<selectedColorIds.size();i++){
                    jsonObject.put("key" + (i + 3+selectedBrandIds.size()), "color_id[]");
                    jsonObject.accumulate("value" + (i + 3+selectedBrandIds.size()), selectedColorIds.get(i).toString());
                }
                for (int i=0;i<selectedPriceRanges.size();i++){
                    jsonObject.put("key" + (i + 3+selectedBrandIds.size()+selectedColorIds.size()), "price_range[]");
                    jsonObject.accumulate("value" + (i + 3+selectedBrandIds.size()+selectedColorIds.size()), selectedPriceRanges.get(i));
                }
                return HttpProxy.excuteRequest(requestUrl, jsonObject, false);
            } catch (Exception e) {
                errorMessage = "";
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
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            // Both layout calls run before the checks, so they happen on every outcome, failures
            // included.
            pullToRefreshLayout.finishRefresh();
            pullToRefreshLayout.finishLoadMore();

            if (jsonObject == null) {
                toastMessage(errorMessage);
                return;
            }
            // Only status 1 advances page and appends items; any other status shows a fixed
            // message and keeps page, so the next load repeats it.
            if (jsonObject.optInt("status") == 1) {
                page++;
                JSONArray jsonArray = jsonObject.optJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jo = jsonArray.optJSONObject(i);
                    CarStoreMode item = new CarStoreMode();
                    // Missing fields become 0 or an empty string through the opt getters, not
                    // errors.
                    item.setId(jo.optInt("id"));
                    item.setPro_no(jo.optString("pro_no"));
                    item.setSmall_pic(jo.optString("small_pic"));
                    item.setTitle(jo.optString("title"));
                    item.setPrice(jo.optString("price"));
                    carList.add(item);
                }
                showCarList(carList);
            } else {
                toastMessage("暂无数据");
            }
        }
    }

    /**
     * Filter state: brandList and colorList hold the options from the filter response, and the
     * selected lists hold the chosen ids as strings, in tap order.
     */
    List<BrandMode> brandList = new ArrayList<>();
    ChooseAdapter brandAdapter;
    private List<String> selectedBrandIds = new ArrayList<>();

    List<ColorMode> colorList = new ArrayList<>();
    ChooseColorAdapter colorAdapter;
    private List<String> selectedColorIds = new ArrayList<>();
    private List<String> selectedPriceRanges = new ArrayList<>();
    /**
     * Sends an empty request for the filter options and fills the brand and color grids from the
     * reply.
     */
    public class FilterDataTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public FilterDataTask() {
            super(MyopicLensListActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                JSONObject jsonObject = new JSONObject();
                return HttpProxy.excuteRequest("mall-product/get-glasses-filter-data", jsonObject, false);

            } catch (Exception e) {
                errorMessage = "";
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
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);

            if (jsonObject == null) {
                toastMessage(errorMessage);
                return;
            }
            if (jsonObject.optInt("status") == 1) {
                JSONObject listJson = jsonObject.optJSONObject("list");
                JSONArray brandJsonArray = listJson.optJSONArray("brand");
                for (int i = 0; i < brandJsonArray.length(); i++) {
                    try {
                        JSONObject brandJsonObject = (JSONObject) brandJsonArray.get(i);
                        BrandMode item = new BrandMode();
                        item.setId(brandJsonObject.optInt("id"));
                        // getString throws when brand_name is missing, so that brand is skipped;
                        // colors use optString below and are kept with an empty name.
                        item.setBrand_name(brandJsonObject.getString("brand_name"));
                        brandList.add(item);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                JSONArray colorJsonArray = listJson.optJSONArray("color");
                for (int i = 0; i < colorJsonArray.length(); i++) {
                    try {
                        JSONObject brandJsonObject = (JSONObject) colorJsonArray.get(i);
                        ColorMode item = new ColorMode();
                        item.setId(brandJsonObject.optInt("id"));
                        item.setColor_name(brandJsonObject.optString("color_name"));
                        colorList.add(item);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                toastMessage("暂无数据");
            }

            // The grids are built even when status is not 1, so they may show empty lists. A null
            // response returns earlier and builds no grids.
            brandAdapter = new ChooseAdapter(brandList,MyopicLensListActivity.this);
            GridLayoutManager fullyLinearLayoutManager1 = new GridLayoutManager(MyopicLensListActivity.this,3);
            rv_brand_name.setLayoutManager(fullyLinearLayoutManager1);
            rv_brand_name.setAdapter(brandAdapter);
            brandAdapter.setOnItemClickListener(new OrderItemClickListener() {
                @Override
                public void onItemClick(View view,int position) {
                    // Toggles the brand in a static map on ChooseAdapter keyed by brand id, then
                    // adds or removes its id string. The change takes effect only with the next
                    // list request.
                    if(!ChooseAdapter.checkedStates.get(brandList.get(position).getId())){
                        ChooseAdapter.checkedStates.put(brandList.get(position).getId(), true);
                        brandAdapter.notifyItemChanged(position);
                        selectedBrandIds.add(String.valueOf(brandList.get(position).getId()));
                    }else {
                        ChooseAdapter.checkedStates.put(brandList.get(position).getId(), false);
                        brandAdapter.notifyItemChanged(position);
                        selectedBrandIds.remove(String.valueOf(brandList.get(position).getId()));
                    }
                }
            });
            colorAdapter = new ChooseColorAdapter(colorList,MyopicLensListActivity.this);
            GridLayoutManager fullyLinearLayoutManager2 = new GridLayoutManager(MyopicLensListActivity.this,3);
            rv_color_name.setLayoutManager(fullyLinearLayoutManager2);
            rv_color_name.setAdapter(colorAdapter);
            colorAdapter.setOnItemClickListener(new OrderItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Same toggle as for brands, using ChooseColorAdapter's static map and
                    // selectedColorIds.
                    if(!ChooseColorAdapter.checkedStates.get(colorList.get(position).getId())){
                        ChooseColorAdapter.checkedStates.put(colorList.get(position).getId(), true);
                        colorAdapter.notifyItemChanged(position);
                        selectedColorIds.add(String.valueOf(colorList.get(position).getId()));
                    }else {
                        ChooseColorAdapter.checkedStates.put(colorList.get(position).getId(), false);
                        colorAdapter.notifyItemChanged(position);
                        selectedColorIds.remove(String.valueOf(colorList.get(position).getId()));
                    }
                }
            });
        }
    }
}
