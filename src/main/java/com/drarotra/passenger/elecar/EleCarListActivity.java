/*
 * Shows a filterable list of electric cars with an image banner, a letter side bar and three
 * drop-down filters. Every change goes through loadCarList: a pull-down refresh, a side-bar
 * letter, or closing the filter window. loadCarList sends the current sortType, price range, seat
 * count, prodType, filterKey and letter to the server and replaces carList with the result.
 * refreshFilterLabels turns the rows chosen in the PullDownWindow into those fields and into the
 * tab labels, so it runs before the reload that follows each dismiss. Tapping a row opens
 * EleCarDetailsActivity, and the category buttons open EleCarClassifyListActivity with a
 * prod_type.
 */
package com.drarotra.passenger.elecar;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.http.dto.EleCarDTO;
import com.drarotra.passenger.WDUnit.http.dto.EleCarListDTO;
import com.drarotra.passenger.WDUnit.http.map.PrepaidMap;
import com.drarotra.passenger.WDUnit.http.request.GetCarFilterListRequest;
import com.drarotra.passenger.WDUnit.unit.HintSideBar;
import com.drarotra.passenger.WDUnit.unit.PullDownWindow;
import com.drarotra.passenger.WDUnit.unit.SideBar;
import com.drarotra.passenger.WDUnit.unit.SuperAdapter;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.drarotra.passenger.actvitys.NoPageActivity;
import com.drarotra.passenger.mode.CarStoreMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.stx.xhb.xbanner.XBanner;
import com.brirevel.retrofit.request.model.RequestConfig;
import com.brirevel.retrofit.request.model.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 电动汽车
 */
public class EleCarListActivity extends BaseActivity implements SideBar.OnChooseLetterChangedListener, XBanner.XBannerAdapter {

    @BindView(R.id.ll_parent)
    RelativeLayout llParent;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.hintSideBar)
    HintSideBar hintSideBar;
    @BindView(R.id.banner)
    XBanner banner;
    /**
     * Read from the "isRent" extra, and -1 when that extra is absent; only the value 1 switches
     * the page title to the rental wording.
     */
    private int rentType;
    private PullDownWindow pullDownWindow;
    private String filterKey;
    private int prodType;
    /**
     * Sort code sent to the server, from 1 to 3; it is the chosen sort row index plus one, so the
     * default 1 matches the first row, brand order.
     */
    private int sortType = 1;
    /**
     * Price bounds sent with each request. A max of 0 is used both for "价格不限" and for the
     * open-ended "50万以上" band.
     */
    private int minPrice = 0;
    private int maxPrice = 0;
    /**
     * Seat filter sent with each request; 0 goes with "不限".
     */
    private int seatCount = 0;
    private SuperAdapter adapter;
    /**
     * Backs the adapter; it is cleared and refilled in place, so the adapter always reads this
     * same list object.
     */
    private List<EleCarDTO> carList = new ArrayList<>();
    /**
     * Side-bar letter sent with each request; it starts empty and returns to empty when "全部" is
     * chosen.
     */
    private String letter = "";


    @Override
    public void setLayout() {
        setContentView(R.layout.activity_ele_car_list);
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hintSideBar.setOnChooseLetterChangedListener(this);
        showBackButton(null);
        rentType = getIntent().getIntExtra("isRent", -1);
        setPageTitle(rentType == 1 ? "汽车租赁" : "电动汽车");
        // Each row shows the title, both prices with a "￥" prefix, the thumbnail and the range in
        // km, and makes tv_xuhang_2 visible on every row.
        adapter = new SuperAdapter(activity, carList, R.layout.item_electricity_car) {
            @Override
            protected void setWidget(BaseViewHolder holder, int position) {
                EleCarDTO car = carList.get(position);
                holder.setText(R.id.tv_describe, car.getTitle())
                        .setText(R.id.tv_original_price, "￥"+car.getOriginal_price())
                        .setText(R.id.tv_prince,  "￥"+car.getPrice())
                        .loadUrlImage(R.id.iv_car_store, car.getSmall_pic())
                        .setVisible(R.id.tv_xuhang_2,View.VISIBLE)
                        .setText(R.id.tv_xuhang, car.getBattery_life()+"km")
                        .setClickListner(R.id.cl_item, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The details screen gets the id and pro_no as plain extras. It
                                // also gets the same fields plus picture, title and both prices,
                                // packed in a serializable CarStoreMode under "car_detail".
                                Intent intent = new Intent(activity, EleCarDetailsActivity.class);
                                intent.putExtra("car_id",car.getId());
                                intent.putExtra("pro_no",car.getPro_no());
                                CarStoreMode carDetail = new CarStoreMode(
                                        car.getSmall_pic(),
                                        car.getTitle(),
                                        car.getPrice(),
                                        car.getId(),
                                        car.getPro_no(),
                                        car.getOriginal_price()
                                );
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("car_detail",carDetail);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
            }
        };
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        srl.setRefreshHeader(new ClassicsHeader(activity));
        srl.setRefreshFooter(new ClassicsFooter(activity));
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // pull-down: reload the list
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadCarList();
            }

            // pull-up: nothing more to load, just finish
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                srl.finishLoadMoreWithNoMoreData();
            }
        });
        // The first load uses the default filters: sort 1, no price bounds, seat 0 and an empty
        // letter.
        loadCarList();
        // bannerImages is declared further down, but as a field initializer it is already an empty
        // list by now. These three drawables are the only banner items.
        bannerImages.add(R.drawable.a);
        bannerImages.add(R.drawable.b);
        bannerImages.add(R.drawable.c);
        // No tip list is passed; the images are drawn by loadBanner once this activity is set as
        // the banner adapter.
        banner.setData(bannerImages, null);
        banner.setmAdapter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 刷新完全filter
     */
    private void refreshFilterLabels() {
        // positions holds one chosen row index per tab (0 sort, 1 price, 2 seats), the same
        // numbering that click2 passes to showFilterWindow.
        int[] positions = pullDownWindow.getPositions();
        // Example: choosing "按价格从高到底", which is row 2, gives sortType 3.
        sortType = positions[0] + 1;
        // An index outside a switch's cases leaves that label and its field as they were.
        switch (positions[0]) {
            case 0:
                tvSort.setText("按品牌排序");
                break;
            case 1:
                tvSort.setText("按价格从低到高");
                break;
            case 2:
                tvSort.setText("按价格从高到底");
                break;
        }

        switch (positions[1]) {
            case 0:
                minPrice = 0;
                maxPrice = 0;
                tvPrice.setText("价格不限");
                break;
            case 1:
                minPrice = 0;
                maxPrice = 100000;
                tvPrice.setText("10万元以下");
                break;
            case 2:
                minPrice = 100000;
                maxPrice = 200000;
                tvPrice.setText("10万-20万");
                break;
            case 3:
                minPrice = 200000;
                maxPrice = 300000;
                tvPrice.setText("20万-30万");
                break;
            case 4:
                minPrice = 300000;
                maxPrice = 500000;
                tvPrice.setText("30万-50万");
                break;
            // Open-ended band: the min is set to 500000 and the max is 0.
            case 5:
                minPrice = 500000;
                maxPrice = 0;
                tvPrice.setText("50万以上");
                break;

        }

        switch (positions[2]) {
            case 0:
                seatCount = 0;
                tvOther.setText("不限");
                break;
            case 1:
                seatCount = 2;
                tvOther.setText("2座");
                break;
            case 2:
                seatCount = 4;
                tvOther.setText("4座");
                break;
            case 3:
                seatCount = 5;
                tvOther.setText("5座");
                break;
            case 4:
                seatCount = 7;
                tvOther.setText("7座");
                break;
            case 5:
                // 100 is the value sent for the "7座以上" choice.
                seatCount = 100;
                tvOther.setText("7座以上");
                break;
        }

    }

    private void showFilterWindow(int showPosition) {

        // The window is built once and then reused. Its dismiss listener is attached only at
        // creation, so later opens just move it to the tapped tab.
        if (pullDownWindow == null) {
            pullDownWindow = new PullDownWindow(activity, "电动汽车", showPosition, 1);
            pullDownWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Every dismiss restores full opacity, rewrites the filter fields from the
                    // window's positions and reloads, whether or not a choice changed.
                    setWindowAlpha(1f);
                    refreshFilterLabels();
                    loadCarList();
                }
            });
        } else {
            pullDownWindow.setOpenPosition(showPosition);
        }

        pullDownWindow.showAtLocation(llParent, Gravity.TOP, 0, 0);
        // Dims the activity while the window is open; the dismiss listener sets the alpha back to
        // 1.
        setWindowAlpha(0.5f);

    }

    @OnClick({R.id.ll_sort, R.id.ll_price, R.id.ll_other})
    void click2(View view) {
        // Maps the tapped tab to the window's tab index. Any other view returns without opening
        // the window.
        int showPosition = 0;
        switch (view.getId()) {
            case R.id.ll_sort:
                showPosition = 0;
                break;
            case R.id.ll_price:
                showPosition = 1;
                break;
            case R.id.ll_other:
                showPosition = 2;
                break;
            default:
                return;
        }
        showFilterWindow(showPosition);

    }
    @OnClick(R.id.ll_new)
    void toNew() {
        startActivity(new Intent(this, NoPageActivity.class));
    }
    @OnClick({R.id.tv_trucks, R.id.tv_minibus, R.id.tv_car, R.id.tv_second_car})
    void click(View view) {
        // prod_type is 1 for trucks, 2 for minibuses, 3 for cars and 4 for tv_second_car. An id
        // outside these four would start the screen without the extra.
        Intent intent = new Intent(activity, EleCarClassifyListActivity.class);
        switch (view.getId()) {
            case R.id.tv_trucks://货车
                intent.putExtra("prod_type", 1);
                break;
            case R.id.tv_minibus://面包车
                intent.putExtra("prod_type", 2);
                break;
            case R.id.tv_car://小汽车
                intent.putExtra("prod_type", 3);
                break;
            case R.id.tv_second_car:
                intent.putExtra("prod_type", 4);
                break;
        }
        startActivity(intent);

    }

    @Override
    public void onNoChooseLetter() {
    }

    @Override
    public void onChooseLetter(String s) {
        // "全部" resets letter to its initial empty value, and any other choice is stored as it is;
        // both cases reload the list.
        if (s.equals("全部")) {
            letter = "";
        } else {
            letter = s;
        }
        loadCarList();
    }

    private void loadCarList() {
        srl.refreshDrawableState();
        // The request captures the filter fields as they are at this call, so a later change takes
        // effect only through another call.
        RequestConfig requestConfig = new GetCarFilterListRequest(activity, new ResponseCallback<EleCarListDTO>() {
            @Override
            public void onNext(EleCarListDTO eleCarListDTO) {
                srl.finishRefresh();
                // The list is cleared before the status check. A status other than 1 therefore
                // leaves the list empty and shows the server's info text instead.
                carList.clear();
                if (eleCarListDTO.getStatus() == 1) {
                    carList.addAll(eleCarListDTO.getList());
                } else
                    showMessage(eleCarListDTO.getInfo());

                // Runs in both cases, so the view matches the list whether it was cleared or
                // refilled.
                adapter.notifyDataSetChanged();
            }
        }, sortType, minPrice, maxPrice, seatCount, prodType, filterKey, letter);
        // Requests run without the progress dialog, and they fire on every letter tap and filter
        // dismiss.
        requestConfig.setShowDialog(false);
        retrofitHelper.request(requestConfig, new PrepaidMap());
    }

    private List<Integer> bannerImages = new ArrayList<>();
    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // The banner hands in a view that this cast expects to be an ImageView. position must stay
        // within the three images added in onCreate.
        ImageView imageView = (ImageView) view;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(bannerImages.get(position)).into(imageView);
    }

}
