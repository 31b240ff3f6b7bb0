/*
 * Shows freight charge standards as a ViewPager of four fixed pages, each with its own price and
 * vehicle picture. onCreate sets up the status bar and pager, then requests car info for
 * ChargeApp.currentCity from /user/trans/transCarInfo. The first four picture URLs are stored in pic1 to
 * pic4, and onPageSelected reads them when a page is selected; when they arrive, the page shown is
 * selected again so that it gets its picture.
 */
package com.drarotra.passenger.actvitys.kuaiyun;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.drarotra.passenger.ChargeApp;
import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.drarotra.passenger.http.ApiClient2;
import com.drarotra.passenger.bean.TransCarInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收费标准界面
 */
public class ChargesActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvTitle;
    private LinearLayout layBack;
    private ViewPager viewPager;
    private ArrayList<View> pageViews;
    private TextView tvPrice;
    /**
     * Picture URLs for cars 0 to 3 in page order; they stay null until loadCarInfo succeeds.
     */
    private String pic1,pic2,pic3,pic4;
    private List<TransCarInfoBean.ListBean> carList = new ArrayList<>();
    private ViewPager.OnPageChangeListener pageListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        initView();
        initExtra();
        loadCarInfo();
    }

    private void loadCarInfo() {
        Map<String, String> params2 = new HashMap<>();
        params2.put("city", ChargeApp.currentCity);
        ApiClient2.request("/user/trans/transCarInfo", params2, TransCarInfoBean.class, new ApiClient2.ApiClientCallback<TransCarInfoBean>(ChargesActivity.this) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(TransCarInfoBean bean) {
                // Cleared before the status check, so a non-1 status leaves the list empty and the
                // pictures unchanged.
                carList.clear();
                if (bean.getStatus() == 1) {
                    carList.addAll(bean.getList());
                    // Entries 0 to 3 map to pic1 to pic4; a shorter list leaves the rest unset.
                    for (int i = 0; i < carList.size(); i++) {
                        if (i == 0) pic1 = carList.get(0).getPic();
                        if (i == 1) pic2 = carList.get(1).getPic();
                        if (i == 2) pic3 = carList.get(2).getPic();
                        if (i == 3) pic4 = carList.get(3).getPic();
                    }
                    pageListener.onPageSelected(viewPager.getCurrentItem());
                }
            }
        });
    }

    private void initExtra() {

    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_charges);
    }

    /**
     * Same status-bar setup as the confirm screen but without the API level check before adding
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
     */
    private void setTransparentStatusBar () {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        ViewGroup mContentView = findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView,false);
        }
    }

    private void initView() {
        tvPrice=(TextView)findViewById(R.id.tv_start_money);
        tvTitle=(TextView)findViewById(R.id.page_title);
        tvTitle.setText("收费标准");
        layBack=(LinearLayout) findViewById(R.id.lay100);
        layBack.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        LayoutInflater layoutInflater = getLayoutInflater();
        View viewOne=layoutInflater.inflate(R.layout.activity_charges_one,null);
        View viewTwo=layoutInflater.inflate(R.layout.activity_charges_two,null);
        View viewThree=layoutInflater.inflate(R.layout.activity_charges_three,null);
        View viewFour=layoutInflater.inflate(R.layout.activity_charges_four,null);

        pageViews=new ArrayList<View>();
        pageViews.add(viewOne);
        pageViews.add(viewTwo);
        pageViews.add(viewThree);
        pageViews.add(viewFour);

        // The four pages are created once and reused: instantiateItem adds the stored view and
        // returns it as the page key, so isViewFromObject compares by identity, and destroyItem
        // removes that same view so it can be added again later.
        PagerAdapter mPagerAdapter = new PagerAdapter() {
            @Override
            //判断是否由对象生成界面
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0==arg1;
            }
            //销毁position位置的界面
            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager)container).removeView(pageViews.get(position));
            }
            //初始化position位置的界面
            @Override
            public Object instantiateItem(View container, int position) {

                ((ViewPager)container).addView(pageViews.get(position),0);

                return pageViews.get(position);
            }

            //获取当前窗体界面数
            @Override
            public int getCount() {
                return pageViews.size();
            }
        };

        viewPager.setAdapter(mPagerAdapter);


        viewPager.setOnPageChangeListener(pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Prices are fixed per page: 30元 for pages 0 and 1, 60元 for page 2 and 90元 for page 3.
            // The ImageViews are found through the activity, so only pages currently attached by
            // the pager are found; page 0 also fills iv_zxmb on page 1, which the pager keeps
            // attached as a neighbour.
            @Override
            public void onPageSelected(int position) {
                String s="ssssssslllllll=="+position;

                switch(position){
                    case 0:
                        tvPrice.setText("30元");
                        ImageView iv_xxmb = (ImageView) findViewById(R.id.iv_xxmb);
                        Glide.with(ChargesActivity.this).load(pic1).into(iv_xxmb);
                        ImageView iv_zxmb = (ImageView) findViewById(R.id.iv_zxmb);
                        Glide.with(ChargesActivity.this).load(pic2).into(iv_zxmb);
                        tvPrice.setText("30元");
                        break;
                    case 1:
                        ImageView iv_zxmb2 = (ImageView) findViewById(R.id.iv_zxmb);
                        Glide.with(ChargesActivity.this).load(pic2).into(iv_zxmb2);
                        tvPrice.setText("30元");
                        break;
                    case 2:
                        ImageView iv_xxhc = (ImageView) findViewById(R.id.iv_xxhc);
                        Glide.with(ChargesActivity.this).load(pic3).into(iv_xxhc);
                        tvPrice.setText("60元");
                        break;
                    case 3:
                        ImageView iv_zxhc = (ImageView) findViewById(R.id.iv_zxhc);
                        Glide.with(ChargesActivity.this).load(pic4).into(iv_zxhc);
                        tvPrice.setText("90元");
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // lay100 is the back area and simply closes the screen.
            case R.id.lay100:
                finish();
                break;
        }
    }
}
