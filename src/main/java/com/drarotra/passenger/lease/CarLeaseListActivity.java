/*
 * Lists the lease cars offered by one store and lets the user narrow them by sort order, price
 * band, seat count and a brand initial picked on a side bar. The store comes from the launching
 * intent. Every filter lives in an activity field, and requestCarList sends all of them together
 * with the store number and car type. Filters change in two ways: dismissing the pull-down window
 * runs updateFilterLabels and then reloads, and choosing a side-bar letter sets brandLetter and
 * reloads. Each response replaces the whole carList, which the adapter reads by position.
 */
package com.drarotra.passenger.lease;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.http.dto.CarTypeListDTO;
import com.drarotra.passenger.WDUnit.http.dto.LeaseCarDTO;
import com.drarotra.passenger.WDUnit.http.dto.StoreListDTO;
import com.drarotra.passenger.WDUnit.http.map.PrepaidMap;
import com.drarotra.passenger.WDUnit.http.request.GetCarTypeListRequest;
import com.drarotra.passenger.WDUnit.unit.HintSideBar;
import com.drarotra.passenger.WDUnit.unit.PullDownWindow;
import com.drarotra.passenger.WDUnit.unit.SideBar;
import com.drarotra.passenger.WDUnit.unit.SuperAdapter;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.brirevel.retrofit.request.model.RequestConfig;
import com.brirevel.retrofit.request.model.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class CarLeaseListActivity extends BaseActivity implements SideBar.OnChooseLetterChangedListener {

    /**
     * Taken from the "dto" extra in onCreate. The launching intent must carry it, because onCreate
     * and every request read it without a null check.
     */
    private StoreListDTO storeDTO;
    private SuperAdapter adapter;
    /**
     * Shared by the adapter and the request callback. It is cleared and refilled in place, never
     * replaced, so the adapter keeps reading the same list instance.
     */
    private List<LeaseCarDTO> carList = new ArrayList<>();
    /**
     * 排序方式：排序选项位置加一
     */
    private int page = 1;
    /**
     * Price bounds sent with each request, set from the price tab in updateFilterLabels. 0 serves
     * as the open end: the first option sends 0 and 0, and the last option sends 150 and 0.
     */
    private int minPrice = 0, maxPrice = 0;
    /**
     * Seat filter from the third tab. Options 0 to 5 give 0, 2, 4, 5, 7 and 100.
     */
    private int seatCount = 0;
    /**
     * 品牌的首字符
     */
    private String brandLetter = "";
    /**
     * Read from the "type" extra, defaulting to 0 when absent, and passed unchanged to every
     * request.
     */
    private int carType;


    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.hintSideBar)
    HintSideBar hintSideBar;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_car_lease_list);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The bound views are used right after super.onCreate, so this relies on them already
        // being bound when that call returns.
        super.onCreate(savedInstanceState);

        hintSideBar.setOnChooseLetterChangedListener(this);
        showBackButton(null);

        // 设置的标题
        setPageTitle("\u9009\u62e9\u8f66\u578b");

        storeDTO = (StoreListDTO) getIntent().getSerializableExtra("dto");
        carType = getIntent().getIntExtra("type", 0);

        tvStoreName.setText(storeDTO.getStore_name());
        // Each row shows the title, original price, daily price and thumbnail of
        // carList[position]. Tapping the row opens CarLeaseDetailActivity with the car's small
        // picture as "pic" and its product number as "pro_no".
        adapter = new SuperAdapter(activity, carList, R.layout.item_electricity_car) {
            @Override
            protected void setWidget(BaseViewHolder holder, int position) {
                LeaseCarDTO car = carList.get(position);
                holder.setText(R.id.tv_describe, car.getTitle())
                        .setText(R.id.tv_original_price, "\uffe5" + car.getOriginal_price())
                        .setText(R.id.tv_prince, "\uffe5" + car.getPrice() + "/\u5929")
                        .loadUrlImage(R.id.iv_car_store, car.getSmall_pic())
                        .setClickListner(R.id.cl_item, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(activity, CarLeaseDetailActivity.class);
                                intent.putExtra("pic", car.getSmall_pic());
                                intent.putExtra("pro_no", car.getPro_no());
                                startActivity(intent);
                            }
                        });
            }
        };
        listview.setAdapter(adapter);
        listview.setLayoutManager(new LinearLayoutManager(activity));

        // In the refresh callback, onRefresh reloads through requestCarList, which rebuilds the list from
        // scratch rather than appending to it. onLoadMore only calls srl.finishLoadMoreWithNoMoreData.
        srl.setRefreshHeader(new ClassicsHeader(activity));
        srl.setRefreshFooter(new ClassicsFooter(activity));
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                srl.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                requestCarList();
            }
        });

        // First load, with the default filters: page 1, both price bounds 0, seat count 0 and an
        // empty brand letter.
        requestCarList();
    }


    /**
     * Created on the first filter tap and then reused, so selections made earlier stay in it
     * across openings.
     */
    private PullDownWindow pullDownWindow;

    /**
     * Maps the three header tabs to window tab index 0, 1 or 2. Any other id returns without
     * opening the window.
     */
    @OnClick({R.id.ll_sort, R.id.ll_price, R.id.ll_other})
    void click(View view) {
        int openPosition = 0;
        switch (view.getId()) {
            case R.id.ll_sort:
                openPosition = 0;
                break;
            case R.id.ll_price:
                openPosition = 1;
                break;
            case R.id.ll_other:
                openPosition = 2;
                break;
            default:
                return;
        }
        showFilterWindow(openPosition);
    }

    /**
     * Dims the activity to half alpha after showing the window. The dismiss listener restores full
     * alpha, copies the selections into fields and labels, and reloads, so every dismissal sends a
     * request even when nothing changed.
     */
    private void showFilterWindow(int openPosition){
        if (pullDownWindow == null) {
            pullDownWindow = new PullDownWindow(activity, "\u8f66\u8f86\u79df\u8d41", openPosition, 2);
            pullDownWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);

                    updateFilterLabels();
                    requestCarList();
                }
            });
        } else {
            // On reuse, only the initially open tab changes. The dismiss listener set at creation
            // stays in place.
            pullDownWindow.setOpenPosition(openPosition);
        }
        pullDownWindow.showAtLocation(llParent, Gravity.TOP, 0, 0);
        setWindowAlpha(0.5f);
    }

    private void updateFilterLabels(){
        // Index 0 holds the sort choice, 1 the price choice and 2 the seat choice. None of the
        // switches has a default, so a value outside their cases leaves the matching field and
        // label as they were; for example, sort choice 1 sets page to 2.
        int[] position = pullDownWindow.getPositions();

        page = position[0] + 1;
        switch (position[0]){
            case 0:
                tvSort.setText("\u6309\u54c1\u724c\u6392\u5e8f");
                break;
            case 1:
                tvSort.setText("\u6309\u4ef7\u683c\u4ece\u4f4e\u5230\u9ad8");
                break;
            case 2:
                tvSort.setText("\u6309\u4ef7\u683c\u4ece\u9ad8\u5230\u5e95");
                break;
        }

        switch (position[1]){
            case 0:
                minPrice = 0;
                maxPrice = 0;
                tvPrice.setText("\u4ef7\u683c\u4e0d\u9650");
                break;
            case 1:
                minPrice = 0;
                maxPrice = 30;
                tvPrice.setText("30\u5143\u4ee5\u4e0b");
                break;
            case 2:
                minPrice = 30;
                maxPrice = 60;
                tvPrice.setText("30-60");
                break;
            case 3:
                minPrice = 60;
                maxPrice = 100;
                tvPrice.setText("60-100");
                break;
            case 4:
                minPrice = 100;
                maxPrice = 150;
                tvPrice.setText("100-150");
                break;
            case 5:
                minPrice = 150;
                maxPrice = 0;
                tvPrice.setText("150\u4ee5\u4e0a");
                break;
        }

        switch (position[2]){
            case 0:
                seatCount = 0;
                tvOther.setText("\u4e0d\u9650");
                break;
            case 1:
                seatCount = 2;
                tvOther.setText("2\u5ea7");
                break;
            case 2:
                seatCount = 4;
                tvOther.setText("4\u5ea7");
                break;
            case 3:
                seatCount = 5;
                tvOther.setText("5\u5ea7");
                break;
            case 4:
                seatCount = 7;
                tvOther.setText("7\u5ea7");
                break;
            case 5:
                seatCount = 100;
                tvOther.setText("7\u5ea7\u4ee5\u4e0a");
                break;
        }
    }

    /**
     * Sends page, minPrice, maxPrice, seatCount, carType, brandLetter and the store number in that
     * order. setShowDialog(false) turns off the request's dialog.
     */
    private void requestCarList(){
        srl.refreshDrawableState();
        RequestConfig configBase = new GetCarTypeListRequest(activity, new ResponseCallback<CarTypeListDTO>() {
            @Override
            public void onNext(CarTypeListDTO dto) {
                // carList is cleared before the status check. A reply with a status other than 1
                // therefore empties the list and shows its info message, and notifyDataSetChanged
                // runs in both cases.
                srl.finishRefresh();
                carList.clear();
                if (dto.getStatus() == 1) {
                    carList.addAll(dto.getList());
                }else{
                    showMessage(dto.getInfo());
                }
                adapter.notifyDataSetChanged();
            }
        }, page, minPrice, maxPrice, seatCount, carType, brandLetter, storeDTO.getStore_no());
        configBase.setShowDialog(false);
        retrofitHelper.send(configBase, new PrepaidMap());
    }

    @Override
    public void onChooseLetter(String abc) {
        // One specific side-bar label is sent as an empty brand letter. Any other pick is sent as
        // given, and every pick reloads at once.
        brandLetter = abc.equals("\u5168\u90e8") ? "" : abc;
        requestCarList();
    }

    @Override
    public void onNoChooseLetter() {
    }
}
