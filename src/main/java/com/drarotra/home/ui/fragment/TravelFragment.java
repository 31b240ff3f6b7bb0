/*
 * Runs the service screen. initData binds a TravelActions presenter, sets up the tabs,
 * pull-to-refresh, the banner and the news list, then triggers a refresh. Each refresh observes
 * the view model's banner and news results, which go to BannerCallback and NewsCallback. Those
 * write back into bannerImages and newsAdapter, and NewsCallback also ends the refresh. Tabs,
 * presenter methods and news clicks navigate through ARouter, while callService shows a
 * confirmation dialog before dialing.
 */
package com.drarotra.home.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.drarotra.core.ui.BaseFragment;
import com.drarotra.home.R;
import com.drarotra.home.databinding.HomeFragmentTravelBinding;
import com.drarotra.home.domain.response.NewsResponse;
import com.drarotra.home.ui.adapter.NewAdapter;
import com.drarotra.home.viewmodel.TravelViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

/**
 * 服务
 */
public class TravelFragment extends BaseFragment<HomeFragmentTravelBinding, TravelViewModel> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Tab order matters: onTabSelected maps positions 0 to 3 to these titles, so reordering the
     * array needs the same change in the switch.
     */
    private String[] tabTitles = {"充电站", "汽车租赁", "电动两轮车", "模拟考试"};

    /**
     * Package-private so NewsCallback can replace its rows; it stays null until initNewsList runs.
     */
    NewAdapter newsAdapter;
    private List<NewsResponse.ListBean> newsList;
    /**
     * Package-private so BannerCallback can swap in a fresh list of slide URLs on each successful
     * load.
     */
    List<String> bannerImages;

    public static TravelFragment newInstance() {
        TravelFragment fragment = new TravelFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_travel;
    }


    @Override
    protected void initData() {
        binding.setPresenter(new TravelActions());
        // initViews must come before autoRefresh, because the refresh listener and newsAdapter
        // have to exist when the refresh fires and the callbacks write into them.
        initViews();
        autoRefresh();
    }


    private void initTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tabTitles[i]));
        }
        // The listener is added after the tabs, so TabLayout's automatic selection of the first
        // added tab does not trigger any navigation.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    // Position 0 stays on this screen and the others leave it. Because picking an
                    // already selected tab only calls onTabReselected, onResume reselects tab 0 so
                    // that another tab can be chosen again.
                    case 0:
                        break;
                    case 1:
                        ARouter.getInstance().build("/main/carLease")
                                .navigation();
                        break;
                    case 2:
                        ARouter.getInstance().build("/merchant/index")
                                .navigation();
                        break;
                    case 3:
                        ARouter.getInstance().build("/exam/index")
                                .navigation();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Called from NewsCallback on both success and error; the banner result never ends the
     * refresh.
     */
    final void finishRefresh(){
        binding.refreshLayout.finishRefresh();
    }

    private void loadBanners() {
        // Observation is tied to this fragment's lifecycle, so results that arrive after it is
        // destroyed are not delivered.
        viewModel.getBanners().observe(this, basicResourceBasicResource -> basicResourceBasicResource.dispatch(new BannerCallback(this), false));
    }

    private void loadNews() {
        // Only page 1 is requested, and initRefresh turns load-more off, so the list always shows
        // the first page.
        viewModel.getNews(1).observe(this, basicResourceBasicResource->basicResourceBasicResource.handle(new NewsCallback(this)));

    }

    private void initBanner() {
        binding.bannerView.setIndicator(new CircleIndicator(context));
    }

    private void autoRefresh() {
        // autoRefresh shows the refresh header and calls the OnRefreshListener set in initRefresh,
        // which starts both loads.
        binding.refreshLayout.autoRefresh();

    }

    private void initNewsList() {
        newsAdapter = new NewAdapter(R.layout.home_item_new, newsList);
        binding.recyclerView.setAdapter(newsAdapter);

        newsAdapter.setOnItemClickListener(this);

    }

    private void initRefresh() {
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadBanners();
                loadNews();
            }

        });

    }


    private void initViews() {
        initTabs();
        initRefresh();
        initBanner();
        initNewsList();

    }


    /**
     * Click targets for the layout's presenter variable; each method only starts a navigation or
     * the call dialog.
     */
    public class TravelActions {
        public void openChargeGuide() {

            ARouter.getInstance().build("/base/web")
                    .withString("url", "http://service.example/userApi/site/charge-operate")
                    .withString("title", "充电操作指南")
                    .navigation();
        }


        public void openStationMap() {

            ARouter.getInstance().build("/main/stationMap")
                    .navigation();
        }

        public void openStationList() {
            ARouter.getInstance().build("/main/station")
                    .navigation();
        }

        public void openCarPark() {
            ARouter.getInstance().build("/main/carPark")
                    .navigation();

        }

        public void openHomeBug() {
            ARouter.getInstance().build("/main/homeBug")
                    .navigation();

        }

        public void openBuildStation() {
            ARouter.getInstance().build("/main/buildStation")
                    .navigation();

        }

        public void callService() {
            callPhone("0000-00000000");
        }

        public void openScoreShop() {
            ARouter.getInstance().build("/shop/score")
                    .navigation();
        }

        public void openNearCharge() {
            ARouter.getInstance().build("/main/nearCharge")
                    .navigation();

        }
    }

    private void callPhone(String phone) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title("拨打");
        builder.content(phone);
        builder.positiveText("确定");
        builder.negativeText("取消");
        // Only a positive-button callback is registered, so the dialer opens only after the user
        // confirms.
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                switch (which) {
                    case NEUTRAL:
                        break;

                    case POSITIVE:
                        // ACTION_DIAL opens the dialer with the number filled in from the tel:
                        // URI. The user still places the call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        startActivity(intent);
                        break;
                    case NEGATIVE:
                        break;
                }
            }
        });
        builder.show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked item's news_id is appended as a query parameter to the news page URL, which
        // the shared web screen opens under a fixed detail title.
        NewsResponse.ListBean item = (NewsResponse.ListBean) adapter.getItem(position);
        ARouter.getInstance().build("/base/web")
                .withString("url", "http://service.example/api/news/get-news-page?news_id=" + item.getNews_id())
                .withString("title", "详情")
                .navigation();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reselecting tab 0 here fires onTabSelected for position 0 when another tab was selected,
        // which does nothing.
        binding.tabLayout.getTabAt(0).select();
    }
}
