/*
 * Store screen that shows a banner of slides above a two-column product grid, each filled by its
 * own background task started in initView. Swipe refresh clears the products and reloads them, and
 * refetches the banner only if no earlier banner load succeeded. Tapping a product opens
 * CarDetailActivity with its id, pro_no and serialized item. The two category tiles open
 * MyopicLensListActivity with a different flag1. Banner autoplay runs between onResume and onStop,
 * and onDestroy cancels both static tasks.
 */
package com.drarotra.passenger.actvitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.CarStoreAdapter;
import com.drarotra.passenger.adpters.OrderItemClickListener;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.mode.CarStoreMode;
import com.drarotra.passenger.ui.WebViewActivity;
import com.drarotra.passenger.ui.NoScrollRecyclerView;
import com.drarotra.passenger.ui.ProgressTask;
import com.drarotra.passenger.utils.HandlerProvider;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GlassesStore extends BaseActivity implements XBanner.XBannerAdapter, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.listview)
    NoScrollRecyclerView listview;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Single list shared with the adapter: the load task appends to it, refresh clears it, and the
     * click listener indexes it by position.
     */
    private ArrayList<CarStoreMode> products;
    private CarStoreAdapter adapter;
    @BindView(R.id.top)
    FrameLayout top;
    @BindView(R.id.banner)
    XBanner banner;
    /**
     * Slide image URLs appended by BannerLoadTask; loadBanner indexes it by slide position.
     */
    List<String> bannerUrls = new ArrayList<>();
    /**
     * Set once a banner load succeeds, so later refreshes skip fetching slides again.
     */
    private boolean bannerLoaded = false;
    private int page = 1;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_glasses_store);
    }

    private void showProducts(ArrayList<CarStoreMode> products) {

        if (adapter == null) {
            adapter = new CarStoreAdapter(products, this);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            listview.setLayoutManager(gridLayoutManager);
            listview.setNestedScrollingEnabled(false);
            listview.setAdapter(adapter);

            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.setOnItemClickListener(new OrderItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen with isGlassess 1, the product id and pro_no, and the
                // whole item serialized under car_detail.
                Intent intent = new Intent(GlassesStore.this, CarDetailActivity.class);
                intent.putExtra("isGlassess", 1);
                intent.putExtra("car_id", GlassesStore.this.products.get(position).getId());
                intent.putExtra("pro_no", GlassesStore.this.products.get(position).getPro_no());
                Bundle bundle = new Bundle();
                bundle.putSerializable("car_detail", GlassesStore.this.products.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // position indexes bannerUrls, the same list passed to setData.
        Glide.with(this).load(bannerUrls.get(position)).into((ImageView) view);
    }

    /**
     * Fetches slide data in the background. doInBackground fills errorMessage, and it is shown if
     * the result is null.
     */
    public class BannerLoadTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public BannerLoadTask() {
            super(GlassesStore.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                return HttpProxy.excuteRequest("mall-index/get-glasses-slide", null, null);
            } catch (Exception e) {
                // A MyException's text is shown as is; any other failure is reported as no
                // network.
                if (e instanceof MyException) {
                    errorMessage = e.toString();
                } else {
                    errorMessage = "暂无网络，请检测网络连接";
                }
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
                // Only status 1 marks the banner loaded. Each list entry contributes its
                // slide_src, appended to any URLs already present, and this activity becomes the
                // banner's adapter.
                if (jsonObject.optInt("status") == 1) {
                    bannerLoaded = true;
                    JSONArray array = jsonObject.optJSONArray("list");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        bannerUrls.add(obj.optString("slide_src"));
                    }
                    banner.setData(bannerUrls, null);
                    banner.setmAdapter(GlassesStore.this);
                }
            }
        }
    }

    /**
     * Held so onRefresh and onDestroy can cancel it; onDestroy also clears it.
     */
    private BannerLoadTask bannerTask;

    /**
     * Fetches the product list in the background and appends the parsed items to products.
     */
    public class ProductLoadTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public ProductLoadTask(int page) {
            super(GlassesStore.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                return HttpProxy.excuteRequest("mall-index/get-glasses-new-pro", null, null);
            } catch (Exception e) {
                if (e instanceof MyException) {
                    errorMessage = e.toString();
                } else {
                    errorMessage = "暂无网络，请检测网络连接";
                }
                e.printStackTrace();
                return null;
            }

        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            // The refresh spinner is stopped on every result, including failures.
            swipeRefreshLayout.setRefreshing(false);
            System.out.println(jsonObject + "pppp");
            if (jsonObject == null) {
                toastMessage(errorMessage);
            } else {
                if (jsonObject.optInt("status") == 1) {
                    // Each entry becomes a CarStoreMode with picture, title, id, pro_no and price;
                    // missing keys fall back to the opt defaults.
                    JSONArray array = jsonObject.optJSONArray("list");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        CarStoreMode mode = new CarStoreMode();
                        mode.setSmall_pic(obj.optString("small_pic"));
                        mode.setTitle(obj.optString("title"));
                        mode.setId(obj.optInt("id"));
                        mode.setPro_no(obj.optString("pro_no"));
                        mode.setPrice(obj.optString("price"));
                        products.add(mode);
                    }
                    // Since the adapter shares this list, calling showProducts after appending
                    // redraws the grid with the new items.
                    showProducts(products);
                }
            }
        }
    }

    private ProductLoadTask productTask;

    private void initView() {
        // products must exist before either task can deliver results, so it is created first.
        // checkPermissions is posted to run 1000 ms later, while the banner and product loads
        // start right away.
        products = new ArrayList<>();
        HandlerProvider.get(this).postDelayed(new Runnable() {
            @Override
            public void run() {
                checkPermissions();
            }
        }, 1000L);
        //load banner
        bannerTask = new BannerLoadTask();
        bannerTask.execute();

        //load product list;
        productTask = new ProductLoadTask(page);
        productTask.execute();

    }

    @Override
    @Nullable
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(null);
        setPageTitle("眼镜商城");
        // swipeRefreshLayout is used right after super.onCreate, so it must already be bound by
        // then.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.ok_btn));
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending loads are cancelled and the task fields cleared so they no longer reference
        // this finished activity.
        if (bannerTask != null) {
            bannerTask.cancel(true);
            bannerTask = null;
        }
        if (productTask != null) {
            productTask.cancel(true);
            productTask = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens a web page for the product at position, passing its id as news_id and the item
        // serialized under news.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", "news/get-news-page?news_id=" + products.get(position).getId());
        intent.putExtra("title", "详情");
        Bundle bundle = new Bundle();
        bundle.putSerializable("news", this.products.get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Clearing and redrawing first empties the grid immediately; page then returns to 1 and
        // products are reloaded. The banner is refetched only when no earlier load succeeded, and
        // any pending banner task is cancelled first.
        products.clear();
        showProducts(products);
        page = 1;
        if (productTask != null) {
            productTask.cancel(true);
        }
        productTask = new ProductLoadTask(page);
        productTask.execute();

        if (!bannerLoaded) {
            if (bannerTask != null) {
                bannerTask.cancel(true);
                bannerTask = null;
            }
            bannerTask = new BannerLoadTask();
            bannerTask.execute();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay runs only while the screen is visible: it starts here and stops in onStop.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @OnClick({R.id.rl_myopic_lens, R.id.rl_sun_glasses})
    public void onViewClicked(View view) {
        Intent intent = null;
        // Both tiles open MyopicLensListActivity with isGlassess 1; flag1 is 1 for rl_myopic_lens
        // and 2 for rl_sun_glasses. Any other id returns early, so startActivity never gets a null
        // intent.
        switch (view.getId()) {
            case R.id.rl_myopic_lens:
                intent = new Intent(this, MyopicLensListActivity.class);
                intent.putExtra("isGlassess",1);
                intent.putExtra("flag1", 1);
                break;
            case R.id.rl_sun_glasses:
                intent = new Intent(this, MyopicLensListActivity.class);
                intent.putExtra("isGlassess",1);
                intent.putExtra("flag1", 2);
                break;
            default:
                return;
        }
        startActivity(intent);
    }
}
