/*
 * Shows a car-mall screen with two parts: a top image carousel filled from the
 * mall-index/get-car-slide endpoint, and a two-column product grid filled from
 * mall-index/get-car-news-production. Both are fetched by ProgressTask subclasses started in
 * initView. Each task parses its JSON in onPostExecute and appends to slideUrls or carList. It
 * then hands the list to the XBanner or to setupCarList, whose adapter shares the same carList
 * instance that the click handlers index into. Pull-to-refresh clears carList and refetches
 * products, and refetches slides only while none have loaded.
 */
package com.drarotra.passenger.actvitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.drarotra.passenger.R;
import com.drarotra.passenger.account.AccountManager;
import com.drarotra.passenger.adpters.CarStoreAdapter;
import com.drarotra.passenger.adpters.OrderItemClickListener;
import com.drarotra.passenger.elecar.EleCarListActivity;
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

public class CarStore extends BaseActivity implements XBanner.XBannerAdapter,
        AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.listview)
    NoScrollRecyclerView listview;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.top)
    FrameLayout top;
    @BindView(R.id.banner)
    XBanner banner;

    /**
     * Created on the first setupCarList call only; later calls just notify it, so it keeps
     * rendering the list instance it was built with.
     */
    private CarStoreAdapter adapter;
    /**
     * Created in initView before either task starts, filled by CarNewsTask and cleared by
     * onRefresh. Both click handlers read it by position, so its order must match what the adapter
     * shows.
     */
    private ArrayList<CarStoreMode> carList;
    /**
     * loadBanner looks URLs up by banner page position, so this list must hold exactly one entry
     * per page handed to setData.
     */
    List<String> slideUrls = new ArrayList<>();
    /**
     * Kept in fields so that onDestroy and onRefresh can cancel the current task; each new
     * assignment replaces the earlier reference.
     */
    private CarSlideTask slideTask;
    private CarNewsTask newsTask;
    /**
     * Set when a slide response has status 1; from then on onRefresh skips the slide request.
     */
    private boolean slidesLoaded = false;
    private int page=1;

    @Override
    public void setLayout()
    {
        setContentView(R.layout.activity_car_store);
    }

    @Override
    @Nullable
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(null);
        setPageTitle("汽车商城");

        // A pull on the layout calls onRefresh on this activity.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.ok_btn));//设置刷新指示器颜色
        initView();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Auto-play runs only while the screen is in the foreground; onStop halts it again.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // XBanner calls this once per page, and position indexes slideUrls, the same list passed
        // to setData.
        Glide.with(CarStore.this).load(slideUrls.get(position)).into((ImageView) view);
    }

    /**
     * CarSlideTask加载顶部轮播
     */
    public class CarSlideTask extends ProgressTask<String, Void, JSONObject> {
        /**
         * Written on the background thread when the request throws; onPostExecute reads it only
         * when the result is null.
         */
        private String errorMessage = "";
        public CarSlideTask() {
            super(CarStore.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            JSONObject json = null;
            try {
                json = HttpProxy.excuteRequest("mall-index/get-car-slide",null,null);
            } catch (Exception e) {
                // A MyException's own text reaches the user; any other failure is reported as a
                // network-connection problem.
                errorMessage = (e instanceof MyException) ? e.toString()
                        : "暂无网络，请检测网络连接";
                e.printStackTrace();
                json = null;
            }
            return json;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            // A null result means the request threw, so the stored message is toasted and the
            // banner is left unchanged.
            if (result == null) {
                toastMessage(errorMessage);
                return;
            }
            // Only status 1 counts as success; any other status leaves slideUrls and the banner
            // untouched and shows no message.
            if (result.optInt("status")==1) {
                slidesLoaded=true;

                JSONArray newsJSONArray = result.optJSONArray("list");
                // URLs are appended, not replaced. A repeat request happens only while
                // slidesLoaded is false, and onRefresh cancels any earlier slide task before
                // starting a new one.
                for (int i = 0; i < newsJSONArray.length(); i++) {
                    JSONObject itemObj = newsJSONArray.optJSONObject(i);
                    slideUrls.add(itemObj.optString("slide_src"));
                }
                // Passes slideUrls itself as the data and this activity as the image loader, so
                // loadBanner resolves every page from the same list.
                banner.setData( slideUrls, null);
                banner.setmAdapter(CarStore.this);
            }
        }
    }

    /**
     * CarNewsTask新闻列表
     */
    public class CarNewsTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public CarNewsTask(int currentPage) {
            super(CarStore.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            JSONObject json = null;
            try {
                json = HttpProxy.excuteRequest("mall-index/get-car-news-production",null,null);
            } catch (Exception e) {
                errorMessage = (e instanceof MyException) ? e.toString()
                        : "暂无网络，请检测网络连接";
                e.printStackTrace();
                json = null;
            }
            return json;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            // The spinner is stopped before any check, so it also stops after failures and non-1
            // statuses.
            swipeRefreshLayout.setRefreshing(false);
            System.out.println(result+"pppp");
            if (result == null) {
                toastMessage(errorMessage);
                return;
            }
            // New items are appended to carList; onRefresh has already cleared it, so after a
            // refresh the grid holds only this response.
            if (result.optInt("status")==1) {
                //获取list
                JSONArray newsJSONArray = result.optJSONArray("list");
                for (int i = 0; i < newsJSONArray.length(); i++) {
                    JSONObject itemObj = newsJSONArray.optJSONObject(i);
                    CarStoreMode caritem=new CarStoreMode();
                    caritem.setSmall_pic(itemObj.optString("small_pic"));
                    caritem.setTitle(itemObj.optString("title"));
                    // optInt turns a missing id into 0; this id is later sent as car_id and placed
                    // in the news URL.
                    caritem.setId(itemObj.optInt("id"));
                    caritem.setPro_no(itemObj.optString("pro_no"));
                    caritem.setPrice(itemObj.optString("price"));
                    caritem.setOriginal_price(itemObj.optString("original_price"));
                    caritem.setSale_type(itemObj.optString("sale_type"));
                    carList.add(caritem);
                }
                // Hands over the same carList the adapter may already hold, so the notify branch
                // is enough to show the appended items.
                setupCarList(carList);
            }
        }
    }

    /**
     * Builds the grid on the first call and only notifies on later ones; the item-click listener
     * is set again on every call.
     */
    private void setupCarList(ArrayList<CarStoreMode> list) {
        if (adapter == null) {
            adapter = new CarStoreAdapter(list, this);
            // Two columns, laid out vertically, with nested scrolling disabled on the grid.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            listview.setLayoutManager(layoutManager);
            listview.setNestedScrollingEnabled(false);

            listview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.setOnItemClickListener(new OrderItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            	Intent intent = new Intent(CarStore.this, CarDetailActivity.class);
            	// position indexes carList directly, so carList must be the adapter's own list.
            	// The detail screen receives the id, the pro_no and the whole item, which is put
            	// in the Bundle as Serializable.
            	intent.putExtra("car_id",carList.get(position).getId());
				intent.putExtra("pro_no", carList.get(position).getPro_no());
            	Bundle bundle = new Bundle();
            	bundle.putSerializable("car_detail", carList.get(position));
            	intent.putExtras(bundle); 

                startActivity(intent);
            }
        });
    }

    private void initView() {
        carList = new ArrayList<>();
        // The permission check is posted with a 1000 ms delay, so it runs after both fetches below
        // have been started.
        HandlerProvider.get(this).postDelayed(new Runnable() {
            @Override
            public void run() {
                checkPermissions();
                
            }
        }, 1000);

        
        
        // The two requests are independent: neither task reads the other's result.
        slideTask = new CarSlideTask();
        slideTask.execute();
        newsTask = new CarNewsTask(page);
        newsTask.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any task still held and clears the fields, so a stale task is not kept past this
        // activity.
        if (slideTask != null) {
            slideTask.cancel(true);
            slideTask=null;
        }
        if (newsTask != null) {
            newsTask.cancel(true);
            newsTask=null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // The URL is built from the item's id; for example, id 42 gives
        // news/get-news-page?news_id=42.
        intent.putExtra("url", "news/get-news-page?news_id=" + carList.get(position).getId());
        intent.putExtra("title", "详情");

        Bundle bundle = new Bundle();
        bundle.putSerializable("news", carList.get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Clearing and notifying before the request empties the grid at once. This keeps item
        // positions valid while the new data loads.
        carList.clear();
        setupCarList(carList);
        page=1;
        if (newsTask != null) {
            newsTask.cancel(true);
            newsTask=null;
        }
        // A new task instance is created for every refresh.
        newsTask = new CarNewsTask(page);
        newsTask.execute();

        //更新banner
        if (!slidesLoaded) {
            if (slideTask != null) {
                slideTask.cancel(true);
                slideTask=null;
            }
            slideTask = new CarSlideTask();
            slideTask.execute();

        }
    }

    /**
     * 未登录点击跳转登录界面
     */
    private void startIfLoggedIn(Context context, Class clz) {
        // Without a logged-in account this navigates to the /user/login route instead of opening
        // clz.
        if (!AccountManager.isLoggedIn()) {
            ARouter.getInstance().build("/user/login").navigation();
        } else {
            context.startActivity(new Intent(context, clz));
        }
    }
    @OnClick({R.id.rl_car_repair, R.id.rl_car_ele, R.id.rl_car_wash, R.id.home_near})
    public void onViewClicked(View view) {
        // The first three tiles go through the login check. home_near opens the electric-car list
        // directly with isRent set to 1 and no login check.
        switch (view.getId()) {
            //汽车维修
            case R.id.rl_car_repair:
                startIfLoggedIn(CarStore.this,AutoRepairListActivity.class);
                break;
            case R.id.rl_car_ele:
                startIfLoggedIn(CarStore.this,EleCarListActivity.class);
                break;
            case R.id.rl_car_wash:
                startIfLoggedIn(CarStore.this,WashCarList.class);
                break;
            case R.id.home_near:
                Intent intent = new Intent(this,EleCarListActivity.class);
                intent.putExtra("isRent",1);
               startActivity(intent);
                break;
        }
    }
}
