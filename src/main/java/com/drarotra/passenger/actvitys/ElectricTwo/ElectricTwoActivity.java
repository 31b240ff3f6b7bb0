/*
 * Shows an electric-bike shop screen with a banner carousel of slide images and a two-column grid
 * of hot products, both filled from HTTP requests started in onCreate. The grid adapter is built
 * once around hotList, so the hot-product callback refills that same list in place and notifies
 * the adapter. The banner callback collects slide image addresses into strings, which loadBanner
 * later reads by page position to load each image with Glide. Clicks route back navigation, the
 * search and more entries to a listing screen, and the buy icon to the shopping cart.
 */
package com.drarotra.passenger.actvitys.ElectricTwo;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.drarotra.passenger.adpters.ElectricTwoAdapter;
import com.drarotra.passenger.bean.EleBannerBean;
import com.drarotra.passenger.bean.EleHotBean;
import com.drarotra.passenger.http.ApiClient;
import com.drarotra.passenger.shop.ShopCartActivity;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/electric")
public class ElectricTwoActivity extends BaseActivity implements View.OnClickListener, XBanner.XBannerAdapter {
    private ElectricTwoAdapter electricAdapter;
    private RecyclerView recyclerView;
    private ImageView iv_back;
    private EditText et_search;
    private RelativeLayout rl_more;
    private ImageView iv_two_buy;
    private XBanner banner;
    /**
     * Replaced wholesale by the response list in banner() and read only there, to build strings.
     */
    private List<EleBannerBean.ListBean> bannerList = new ArrayList<>();
    /**
     * Image addresses in banner page order; loadBanner indexes this by position, so it needs an
     * entry for every page given to setData.
     */
    private List<String> strings = new ArrayList<>();
    /**
     * Shared by reference with electricAdapter, so it is changed in place rather than reassigned;
     * a new list would leave the adapter showing the old one.
     */
    private List<EleHotBean.ListBean> hotList = new ArrayList<>();

    private void banner() {
        ApiClient.request("http://shop.example/userApi/bicycle-shop/get-slide", EleBannerBean.class, new ApiClient.ApiCallback<EleBannerBean>(this) {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(EleBannerBean eleBannerBean) {
                // Only status 1 fills the banner; any other status leaves it without data.
                if (eleBannerBean.getStatus() == 1) {
                    bannerList = eleBannerBean.getList();
                    for (int i = 0; i < bannerList.size(); i++) {
                        strings.add(bannerList.get(i).getSlide_src());
                    }
                    // Passing null supplies no page titles, only the image addresses as page
                    // models.
                    banner.setData(strings, null);
                    banner.setmAdapter(ElectricTwoActivity.this);
                }
            }
        });

    }

    private void hot() {
        ApiClient.request("http://shop.example/userApi/bicycle-shop/hot-product", EleHotBean.class, new ApiClient.ApiCallback<EleHotBean>(this) {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(EleHotBean eleHotBean) {
                hotList.clear();
                if (eleHotBean.getStatus() == 1) {
                    // addAll keeps the same list instance the adapter holds, so
                    // notifyDataSetChanged redraws the grid with the new items.
                    hotList.addAll(eleHotBean.getList());
                    electricAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initView() {
        recyclerView = findViewById(R.id.cy_dc);
        // Two spans place two products per row, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter receives hotList itself, which stays empty until hot() fills it.
        electricAdapter = new ElectricTwoAdapter(R.layout.item_electric_two, hotList);
        recyclerView.setAdapter(electricAdapter);
        iv_two_buy = findViewById(R.id.iv_two_buy);
        iv_two_buy.setOnClickListener(this);
        rl_more = findViewById(R.id.rl_more);
        rl_more.setOnClickListener(this);
        banner = findViewById(R.id.banner);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        et_search = findViewById(R.id.et_search);
        // The search field acts as a button that opens the listing screen instead of taking typed
        // input here.
        et_search.setOnClickListener(this);
        // 新建一个可设置字体大小的内容
        SpannableString ss = new SpannableString("输入车型关键字搜索");
        // With dip set to true, 15 is read as 15dp, so the hint keeps the same physical size
        // across screen densities.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15,true);
        ss.setSpan(ass,0,ss.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_search.setHint(new SpannedString(ss));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before the requests so that electricAdapter and banner exist when the
        // callbacks use them.
        initView();
        hot();
        banner();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_electrictwo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_more:
                startActivity(new Intent(this, ElectricTwoMoreActivity.class));
                break;
            // Search and more both open the same listing screen.
            case R.id.et_search:
                startActivity(new Intent(this, ElectricTwoMoreActivity.class));
                break;
            case R.id.iv_two_buy:
               startActivity(new Intent(this, ShopCartActivity.class));
                break;
        }
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // The page view is cast to ImageView, and position must be within strings, which holds one
        // address per banner page.
        Glide.with(this).load(strings.get(position)).into((ImageView) view);
    }
}
