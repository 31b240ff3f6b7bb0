/*
 * Shows shop orders in five tabs (all, awaiting payment, awaiting shipment, awaiting receipt,
 * awaiting review), each a fragment in a ViewPager under a MagicIndicator tab strip. titles and
 * fragments are filled in matching order, so the title at index i labels the page at index i.
 * ViewPagerHelper links the strip to the pager so swipes move the highlight, and tapping a title
 * sets the pager's current item. The skip button opens the after-sale list. The class is
 * registered under an ARouter path so it can be opened by route.
 */
package com.drarotra.passenger.actvitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.BaseViewPagerAdapter;
import com.drarotra.passenger.fragments.orderlist.AllFragment;
import com.drarotra.passenger.fragments.orderlist.DropshipFragment;
import com.drarotra.passenger.fragments.orderlist.EvaluateFragment;
import com.drarotra.passenger.fragments.orderlist.PaymentFragment;
import com.drarotra.passenger.fragments.orderlist.ReceivingFragment;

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

/**
 * 商城订单
 */
@Route(path = "/main/OrderList")
public class OrderListActivity extends BaseActivity {
    /**
     * Assigned by findViewById in setLayout rather than through a binding annotation, so both stay
     * null until setLayout has run.
     */
    ViewPager viewPager;
    MagicIndicator magicIndicator;
    /**
     * Index-aligned with fragments. Adding a tab needs a title and a fragment at the same
     * position, or titles and pages fall out of step.
     */
    List<String> titles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(null);
        setPageTitle("商城订单");
        setSkipButton("售后",false);
        titles.add("全部");
        titles.add("待付款");
        titles.add("待发货");
        titles.add("待收货");
        titles.add("待评价");

        fragments.add(new AllFragment());
        fragments.add(new PaymentFragment());
        fragments.add(new DropshipFragment());
        fragments.add(new ReceivingFragment());
        fragments.add(new EvaluateFragment());

        viewPager.setAdapter(new BaseViewPagerAdapter(getSupportFragmentManager(), fragments));
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full strip width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows titles, not fragments, so the two lists must have equal
                // length.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);

                // MODE_MATCH_EDGE makes the underline as wide as the title view it sits under.
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);

                //设置下划线的颜色
                indicator.setColors(Color.parseColor("#7abc12"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#8e8e8e"));
                titleView.setSelectedColor(Color.parseColor("#7abc12"));
                // Reads from the same titles list that getCount sizes, so index is always within
                // range here.
                titleView.setText(titles.get(index));
                titleView.setTextSize(16);

                //设置正常时字体为黑体
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final so each listener keeps its own tab position; a tap jumps
                        // the pager to that page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // Forwards the pager's scroll and page-selection events to the indicator so the highlight
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @OnClick(R.id.page_skip_button)
    public void onViewClicked(View view) {
        // Only the skip button is bound to this method; the id check keeps any other view from
        // starting the after-sale screen.
        if (view.getId() == R.id.page_skip_button) {
            //售后
            startActivity(new Intent(OrderListActivity.this, AfterSaleListActivity.class));
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_order_list);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
    }
}
