/*
 * Shows one store's details and a two-tab pager for its goods and its introduction. onCreate reads
 * the "store_id" intent extra and starts StoreDetailTask. The task posts that id to
 * "mall-store/get-store-detail". On a status-1 reply it fills the name, number, image and hot
 * badge. setLayout builds the pager and a tab strip; ViewPagerHelper keeps title clicks and page
 * swipes in step. The four @BindView fields are filled by StoreDetailActivity_ViewBinding, and
 * onPostExecute writes to them.
 */
package com.drarotra.passenger.actvitys;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.BaseViewPagerAdapter;
import com.drarotra.passenger.fragments.storedetail.AllShopFragment;
import com.drarotra.passenger.fragments.storedetail.StoreIntroFragment;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.ui.ProgressTask;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONObject;

public class StoreDetailActivity extends BaseActivity {

    @BindView(R.id.iv_store)
    ImageView iv_store;
    @BindView(R.id.store_name)
    TextView store_name;
    @BindView(R.id.store_no)
    TextView store_no;
    @BindView(R.id.btn_hot)
    Button btn_hot;
    MagicIndicator magicIndicator;
    ViewPager viewPager;

    /**
     * Parallel lists: titles.get(i) labels the page built from fragments.get(i). getCount and
     * getTitleView read titles, while BaseViewPagerAdapter receives fragments.
     */
    List<String> titles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Set in onCreate from the intent and read later inside doInBackground. A missing extra leaves
     * it null.
     */
    String storeId;
    private StoreDetailTask detailTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("店铺详情");
        showBackButton(null);
        // Must be assigned before execute(), because the task reads this field when it builds the
        // request.
        storeId = getIntent().getStringExtra("store_id");
        detailTask = new StoreDetailTask();
        detailTask.execute();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_store_detail);
        viewPager = findViewById(R.id.view_pager);
        magicIndicator = findViewById(R.id.magic_indicator);
        // Add order fixes the pairing: the first title sits over AllShopFragment and the second
        // over StoreIntroFragment. Adding to only one list breaks the index match.
        titles.add("全部商品");
        titles.add("店铺简介");
        fragments.add(new AllShopFragment());
        fragments.add(new StoreIntroFragment());
        viewPager.setAdapter(new BaseViewPagerAdapter(getSupportFragmentManager(), fragments));

        final CommonNavigator commonNavigator = new CommonNavigator(this.getApplication());
        // Adjust mode makes the titles share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // titles is created at declaration, so this returns its size, which is 2 once
                // setLayout has added both titles.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_MATCH_EDGE stretches the underline to the full width of the title view. Its
                // colour matches the selected title colour set below.
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setColors(Color.parseColor("#7abc12"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#8e8e8e"));
                titleView.setSelectedColor(Color.parseColor("#7abc12"));
                // The navigator passes indexes from 0 to getCount()-1, so this lookup stays within
                // titles.
                titleView.setText(titles.get(index));
                titleView.setTextSize(16);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured as final, so each title opens its own page; for
                        // example, tapping the second title selects page 1.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers appear only between titles, never before the first or after the last.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Bound after setNavigator, so the indicator follows the pager's scrolling and selection.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Runs the store-detail request off the UI thread and applies the reply in onPostExecute.
     * errorMessage carries a failure text from the background step to the UI step.
     */
    public class StoreDetailTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public StoreDetailTask() {
            super(StoreDetailActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                JSONObject jsonObject = new JSONObject();
                // Parameters travel as name/value pairs: "key1" names the field and "value1"
                // carries storeId.
                jsonObject.put("key1", "store_id");
                jsonObject.accumulate("value1", storeId);
                return HttpProxy.excuteRequest("mall-store/get-store-detail", jsonObject, false);
            } catch (java.lang.Exception e) {
                // A MyException's own text is shown. Any other exception, such as a JSON or I/O
                // failure, gets a fixed no-network message instead. The method then returns null.
                errorMessage = e instanceof MyException ? e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            // null means doInBackground caught an exception, so the stored message is toasted.
            if (result == null) {
                toastMessage(errorMessage);
            } else {
                // Only status 1 touches the views. Any other status leaves the page as laid out
                // and shows no message.
                if (result.optInt("status") == 1) {
                    // Here "list" holds a single store object, not an array.
                    JSONObject jsonObject = result.optJSONObject("list");
                    store_name.setText(jsonObject.optString("store_name"));
                    // The number is prefixed with a label; for example, store_no "A01" displays as
                    // "店铺编号：A01".
                    store_no.setText("店铺编号：" + jsonObject.optString("store_no"));
                    // The Glide request is configured step by step, passing yatulogo twice and a
                    // 60x60 override. into() then starts loading into iv_store.
                    RequestBuilder drawableTypeRequest = Glide.with(StoreDetailActivity.this).load(jsonObject.optString("store_img"));
                    drawableTypeRequest.dontAnimate();
                    drawableTypeRequest.error(R.drawable.yatulogo);
                    drawableTypeRequest.placeholder(R.drawable.yatulogo);
                    drawableTypeRequest.override(60, 60);

                    drawableTypeRequest.into(iv_store);
                    // A missing key gives an empty string, which does not match "1". The badge is
                    // only ever made visible here, so any other value keeps the layout's default
                    // visibility.
                    if (jsonObject.optString("is_hot").equals("1")){
                        btn_hot.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
