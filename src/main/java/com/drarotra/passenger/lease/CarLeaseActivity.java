/*
 * Lists recommended lease cars for a chosen rent option. Three radio buttons set rentMonths to 1,
 * 2 or 3, move an underline to the matching tab and reload the list from the server. Each row
 * opens CarLeaseDetailActivity with the car's picture, its product number and rentMonths. A banner
 * cycles through three drawable resources, and a ReleaseSuccessEvent delivered on the main thread
 * also reloads the list.
 */
package com.drarotra.passenger.lease;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.event.ReleaseSuccessEvent;
import com.drarotra.passenger.WDUnit.http.dto.LeaseCarDTO;
import com.drarotra.passenger.WDUnit.http.dto.RecommendCarListDTO;
import com.drarotra.passenger.WDUnit.http.map.CodeMap;
import com.drarotra.passenger.WDUnit.http.request.GetRecommendCarListRequest;
import com.drarotra.passenger.WDUnit.unit.SuperAdapter;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.drarotra.passenger.choosecity.util.DensityUtil;
import com.drarotra.passenger.widgets.recycler.DividerItemDecoration;
import com.stx.xhb.xbanner.XBanner;
import com.brirevel.retrofit.request.model.RequestConfig;
import com.brirevel.retrofit.request.model.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 汽车租赁
 */
@Route(path = "/main/carLease")
public class CarLeaseActivity extends BaseActivity implements XBanner.XBannerAdapter {

    @BindView(R.id.banner)
    XBanner banner;
    @BindViews({R.id.rdo_1, R.id.rdo_2, R.id.rdo_3})
    RadioButton[] rdos;
    @BindViews({R.id.view_1, R.id.view_2, R.id.view_3})
    View[] viewRdos;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;

    private SuperAdapter adapter;
    /**
     * Index of the visible underline in viewRdos; it starts at 0 to match the initial rentMonths
     * of 1.
     */
    private int selectedIndex = 0;

    /**
     * The adapter holds this same list, so each load replaces its contents in place instead of
     * assigning a new list.
     */
    private List<LeaseCarDTO> cars = new ArrayList<>();
    /**
     * Sent with every recommend request and passed to the detail screen as "type"; the tab index
     * is rentMonths - 1.
     */
    private int rentMonths = 1;
    private String rentLabel = "（1个月起租）";
    private List<Integer> bannerImages = new ArrayList<>();

    private void loadRecommendCars() {
        RequestConfig request = new GetRecommendCarListRequest(activity, new ResponseCallback<RecommendCarListDTO>() {
            @Override
            public void onNext(RecommendCarListDTO data) {
                // Each response replaces the whole list, so results from different tabs are never
                // mixed.
                cars.clear();
                cars.addAll(data.getList());
                adapter.notifyDataSetChanged();
            }
        }, rentMonths);
        request.setShowDialog(false);

        retrofitHelper.send(request, new CodeMap());
    }

    private void initRecyclerView() {
        rvRecommend.setHasFixedSize(true);
        rvRecommend.setNestedScrollingEnabled(false);
        rvRecommend.setLayoutManager(new LinearLayoutManager(activity));
        rvRecommend.addItemDecoration(new DividerItemDecoration(1, 1,
                DensityUtil.dp2px(activity, 10), 0));

        adapter = new SuperAdapter<LeaseCarDTO>(activity, cars, R.layout.item_car_lease_recommend) {

            @Override
            protected void setWidget(BaseViewHolder viewHolder, int position) {
                // car is captured for each row as it is bound, so a click always opens the car
                // that row shows.
                final LeaseCarDTO car = cars.get(position);
                viewHolder.setText(R.id.tv_price, car.getPrice_format_value());
                viewHolder.setText(R.id.tv_car_name, car.getTitle())
                        .setText(R.id.tv_explain, "续航" + car.getBattery_life() + "km  " + car.getSeats_num() + "座")
                        .loadUrlImage(R.id.iv, car.getSmall_pic())
                        .setClickListner(R.id.ll_item, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(CarLeaseActivity.this.activity, CarLeaseDetailActivity.class);
                                intent.putExtra("pic", car.getSmall_pic());
                                intent.putExtra("pro_no", car.getPro_no());
                                // rentMonths is read when the row is clicked, so it reflects the
                                // tab selected at that moment.
                                intent.putExtra("type", rentMonths);
                                CarLeaseActivity.this.startActivity(intent);
                            }
                        });
            }
        };
        rvRecommend.setAdapter(adapter);
    }

    /**
     * 切换选中
     */
    public void selectTab(int index) {
        // Re-selecting the current tab leaves the underline alone, although check still reloads
        // the list.
        if (index == selectedIndex) {
            return;
        }

        viewRdos[selectedIndex].setVisibility(View.INVISIBLE);
        // Moving right, for example from tab 0 to tab 2, slides the new underline in from the
        // left; moving left slides it in from the right.
        if (index > selectedIndex) {
            viewRdos[index].setVisibility(View.VISIBLE);
            viewRdos[index].setAnimation(AnimationUtils.makeInAnimation(activity, true));
        } else if (index < selectedIndex) {
            viewRdos[index].setVisibility(View.VISIBLE);
            viewRdos[index].setAnimation(AnimationUtils.makeInAnimation(activity, false));
        }
        selectedIndex = index;
    }

    @OnClick({R.id.rdo_1, R.id.rdo_2, R.id.rdo_3})
    void check(View view) {
        switch (view.getId()) {
            case R.id.rdo_1:
                rentMonths = 1;
                rentLabel = "（1个月起租）";
                break;
            case R.id.rdo_2:
                rentMonths = 2;
                rentLabel = "（6个月起租）";
                break;
            case R.id.rdo_3:
                rentMonths = 3;
                rentLabel = "";
                break;
        }
        // rentMonths 1, 2 and 3 map to tabs 0, 1 and 2.
        selectTab(rentMonths - 1);

        loadRecommendCars();
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // Positions index bannerImages, which holds drawable resource ids that Glide loads
        // directly.
        ImageView imageView = (ImageView) view;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this)
                .load(bannerImages.get(position))
                .into(imageView);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(activity);

        showBackButton(null);
        setPageTitle("汽车租赁");

        // The adapter must exist before the first load, because the response handler notifies it.
        initRecyclerView();

        loadRecommendCars();

        bannerImages.add(R.drawable.d);
        bannerImages.add(R.drawable.e);
        bannerImages.add(R.drawable.f);
        banner.setData(bannerImages, null);
        banner.setmAdapter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(activity);
    }

    /**
     * 重新加载推荐车辆
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weixinPay(ReleaseSuccessEvent event) {
        loadRecommendCars();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_car_lease);
    }
}
