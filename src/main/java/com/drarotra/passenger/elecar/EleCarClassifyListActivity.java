/*
 * Shows a filterable list of electric cars for one product type, which arrives as the prod_type
 * extra. Sort, price and seat choices all come from one PullDownWindow that is built on first use.
 * When that window closes, applyFilterLabels turns its three selected positions into label text
 * and into the sortType, minPrice, maxPrice and seatCount fields. loadCarList then sends those
 * fields together with the search keyword and the side-bar brand letter. Every reload clears and
 * refills carList, which is the same list the adapter draws from. The publish button first asks
 * the server for the user's store status and opens a join or release screen based on the answer.
 */
package com.drarotra.passenger.elecar;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import butterknife.OnTextChanged;

import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.http.dto.EleCarDTO;
import com.drarotra.passenger.WDUnit.http.dto.EleCarListDTO;
import com.drarotra.passenger.WDUnit.http.dto.GetStoreDTO;
import com.drarotra.passenger.WDUnit.http.map.PrepaidMap;
import com.drarotra.passenger.WDUnit.http.request.GetCarFilterListRequest;
import com.drarotra.passenger.WDUnit.http.request.GetMyStoreRequest;
import com.drarotra.passenger.WDUnit.unit.HintSideBar;
import com.drarotra.passenger.WDUnit.unit.PullDownWindow;
import com.drarotra.passenger.WDUnit.unit.SideBar;
import com.drarotra.passenger.WDUnit.unit.SuperAdapter;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.drarotra.passenger.mode.CarStoreMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.brirevel.retrofit.request.model.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类列表
 */
public class EleCarClassifyListActivity extends BaseActivity implements SideBar.OnChooseLetterChangedListener {

    @BindView(R.id.ll_parent)
    LinearLayout llParent;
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

    /**
     * Built on the first filter tap and reused afterwards, so its selected positions carry over
     * between openings. applyFilterLabels reads it and runs only from its dismiss listener, which
     * exists only once the window does.
     */
    private PullDownWindow pullDownWindow;

    /**
     * Read from the launching intent in onCreate, and -1 when the extra is absent. It is sent with
     * every list request and passed on to the join and release screens.
     */
    private int prodType;
    private int sortType = 1;// 1按品牌排序 2价格从低到高 3价格从高到低
    private int minPrice = 0;// 最低价
    private int maxPrice = 0;// 最高价 (下限为0代表不限,上限是0时代表无上限)
    private int seatCount = 0;// 座位数
    /**
     * Null until the search box first changes, so the first requests send a null keyword. After
     * that it holds the trimmed text, which is an empty string once the box is cleared.
     */
    private String keyword;


    /**
     * The adapter keeps this very list, so reloads must change it in place with clear and addAll.
     * Assigning a new list here would leave the adapter drawing the old one.
     */
    private List<EleCarDTO> carList = new ArrayList<>();
    private SuperAdapter adapter;
    /**
     * Brand initial chosen on the side bar; the 全部 entry is stored as an empty string.
     */
    private String brandLetter = "";

    @OnClick({R.id.ll_back, R.id.ll_sort, R.id.ll_price, R.id.ll_other, R.id.ll_publish})
    void click(View view) {
        // The three tabs open the filter window on their own page: sort 0, price 1, other 2.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_sort:
                showFilterWindow(0);
                break;
            case R.id.ll_price:
                showFilterWindow(1);
                break;
            case R.id.ll_other:
                showFilterWindow(2);
                break;
            case R.id.ll_publish:
                checkStoreAndPublish();
                break;
        }
    }

    // 检查是否有车店,有车店才能发布车
    private void checkStoreAndPublish() {
        // Sends the session token and 1 as request parameters; the server's answer decides which
        // screen, if any, opens.
        GetMyStoreRequest request = new GetMyStoreRequest(activity, new ResponseCallback<GetStoreDTO>() {
            @Override
            public void onNext(GetStoreDTO getStoreDTO) {
                // A nonzero code in data means the check itself failed, so its message is shown
                // and no screen opens.
                if (getStoreDTO.getData().getCode() != 0) {
                    showMessage(getStoreDTO.getData().getMessage());
                } else {
                    // Status 0, 1 and 4 all open the join screen, 3 only shows a refund notice,
                    // and 2 opens a release screen. Any other status does nothing.
                    switch (getStoreDTO.getStatus()) {
                        case 4:
                        case 1:
                            Intent intent = new Intent(activity, EleCarJoinActivity.class);
                            intent.putExtra("prod_type", prodType);
                            startActivity(intent);
                            break;
                        case 3:
                            showMessage("入驻押金退款中，无法操作");
                            break;
                        case 0:
                            Intent intent1 = new Intent(activity, EleCarJoinActivity.class);
                            intent1.putExtra("prod_type", prodType);
                            startActivity(intent1);
                            break;
                        case 2:
                            // Types 1 to 3 share one release screen and type 4 uses the
                            // second-hand one. Any other prodType, including the -1 default, opens
                            // nothing.
                            switch (prodType) {
                                case 1:
                                case 2:
                                case 3:
                                    intent = new Intent(activity, EleCarReleaseActivity.class);
                                    intent.putExtra("prod_type", prodType);
                                    startActivity(intent);
                                    break;
                                case 4:
                                    intent = new Intent(activity, EleSecondCarReleaseActivity.class);
                                    intent.putExtra("prod_type", prodType);
                                    startActivity(intent);
                                    break;
                            }
                            break;
                    }
                }
            }
        }, UserSession.getInstance().getToken(), 1);
        retrofitHelper.execute(request, new PrepaidMap());
    }

    private void showFilterWindow(int openPosition) {
        // The window and its dismiss listener are created only once; later taps just switch the
        // page it opens on.
        if (pullDownWindow == null) {
            pullDownWindow = new PullDownWindow(activity, "电动汽车", openPosition, 1);
            // Every dismissal, whether or not anything changed, restores full window opacity,
            // rewrites the labels and filter fields, and reloads the list.
            pullDownWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);
                    applyFilterLabels();
                    loadCarList();
                }
            });
        } else {
            pullDownWindow.setOpenPosition(openPosition);
        }
        pullDownWindow.showAtLocation(llParent, Gravity.TOP, 0, 0);
        // Dims the screen behind the window; the dismiss listener undoes this with 1f.
        setWindowAlpha(0.5f);
    }

    private void applyFilterLabels() {
        // Index 0 is the sort page, 1 the price page and 2 the seat page. For example, positions
        // {2, 3, 0} give sortType 3, minPrice 200000, maxPrice 300000 and seatCount 0.
        int[] filterPositions = pullDownWindow.getPositions();
        // Positions 0 to 2 become sort types 1 to 3, matching the meanings noted on sortType.
        sortType = filterPositions[0] + 1;
        switch (filterPositions[0]) {
            case 0:// 按品牌排序
                tvSort.setText("按品牌排序");
                break;
            case 1:// 按价格从低到高排序
                tvSort.setText("按价格从低到高");
                break;
            case 2:// 按价格从高到低排序
                tvSort.setText("按价格从高到底");
                break;
        }
        // Prices are whole yuan. A position outside 0 to 5 matches no case and leaves the label
        // and both bounds unchanged; the same holds for the other two switches.
        switch (filterPositions[1]) {
            case 0:
                tvPrice.setText("价格不限");
                minPrice = 0;
                maxPrice = 0;
                break;
            case 1:
                tvPrice.setText("10万元以下");
                minPrice = 0;
                maxPrice = 100000;
                break;
            case 2:
                tvPrice.setText("10万-20万");
                minPrice = 100000;
                maxPrice = 200000;
                break;
            case 3:
                tvPrice.setText("20万-30万");
                minPrice = 200000;
                maxPrice = 300000;
                break;
            case 4:
                tvPrice.setText("30万-50万");
                minPrice = 300000;
                maxPrice = 500000;
                break;
            case 5:
                tvPrice.setText("50万以上");
                minPrice = 500000;
                maxPrice = 0;
                break;
        }
        switch (filterPositions[2]) {
            case 0:
                tvOther.setText("不限");
                seatCount = 0;
                break;
            case 1:
                tvOther.setText("2座");
                seatCount = 2;
                break;
            case 2:
                tvOther.setText("4座");
                seatCount = 4;
                break;
            case 3:
                tvOther.setText("5座");
                seatCount = 5;
                break;
            case 4:
                tvOther.setText("7座");
                seatCount = 7;
                break;
            case 5:
                tvOther.setText("7座以上");
                // Position 5 sends 100 as the seat count rather than one of the listed seat
                // numbers.
                seatCount = 100;
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bound views must already be set when super.onCreate returns, because the side bar is
        // used here.
        hintSideBar.setOnChooseLetterChangedListener(this);

        prodType = getIntent().getIntExtra("prod_type", -1);


        // Each row shows the title, both prices with a ￥ prefix, the image, and the range in km,
        // all taken from the car at that position in carList.
        adapter = new SuperAdapter(activity, carList, R.layout.item_electricity_car) {
            @Override
            protected void setWidget(BaseViewHolder holder, int position) {
                EleCarDTO car = carList.get(position);
                holder.setText(R.id.tv_describe,car.getTitle())
                        .setText(R.id.tv_original_price,"￥"+car.getOriginal_price())
                        .setText(R.id.tv_prince,"￥"+car.getPrice())
                        .loadUrlImage(R.id.iv_car_store, car.getSmall_pic())
                        .setVisible(R.id.tv_xuhang_2,View.VISIBLE)
                        .setText(R.id.tv_xuhang,car.getBattery_life()+"km")
                        .setClickListner(R.id.cl_item,new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The details screen gets the id and product number as extras,
                                // plus a serializable CarStoreMode summary under car_detail.
                                Intent intent = new Intent(activity,EleCarDetailsActivity.class);
                                intent.putExtra("car_id",car.getId());
                                intent.putExtra("pro_no",car.getPro_no());
                                CarStoreMode mode = new CarStoreMode(car.getSmall_pic(),car.getTitle(),car.getPrice(),car.getId(),car.getPro_no(),car.getOriginal_price());
                                Bundle bundle =new Bundle();
                                bundle.putSerializable("car_detail",mode);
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
        // Method onRefresh reloads the whole list. Method onLoadMore makes no request and only calls srl.finishLoadMoreWithNoMoreData().
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadCarList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                srl.finishLoadMoreWithNoMoreData();
            }
        });

        // The first load uses the default filters: brand sort, no price or seat limit, no keyword
        // and no brand letter.
        loadCarList();
    }

    private void loadCarList() {
        srl.refreshDrawableState();
        // Sends the filter fields as they stand at call time; the request runs with its dialog
        // turned off.
        GetCarFilterListRequest request = new GetCarFilterListRequest(activity, new ResponseCallback<EleCarListDTO>() {
            @Override
            public void onNext(EleCarListDTO dto) {
                // On every response the list is cleared first, so a status other than 1 leaves it
                // empty while the server's info text is shown.
                srl.finishRefresh();
                carList.clear();
                if (dto.getStatus() == 1) {
                    carList.addAll(dto.getList());
                } else {
                    showMessage(dto.getInfo());
                }
                // Needed because the adapter is not told of the in-place clear and addAll on
                // carList any other way.
                adapter.notifyDataSetChanged();
            }
        }, sortType, minPrice, maxPrice, seatCount, prodType, keyword, brandLetter);
        request.setShowDialog(false);
        retrofitHelper.execute(request, new PrepaidMap());
    }

    @OnTextChanged(value = R.id.et_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterChange(Editable editable) {
        // Runs after each edit, so every keystroke starts a new request with the trimmed text.
        keyword = editable.toString().trim();
        loadCarList();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_ele_car_classify_list);
    }

    @Override
    public void onChooseLetter(String letter) {
        brandLetter = letter.equals("全部") ? "" : letter;
        // A newly chosen letter reloads at once and keeps all other filters as they are.
        loadCarList();
    }

    @Override
    public void onNoChooseLetter() {

    }
}
