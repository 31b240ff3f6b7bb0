/*
 * Coupon picker routed at /coupon/choose that hands the chosen coupon back to its caller through
 * setResult. initData reads couponId and money from the intent before building the list, because
 * CouponCallback later uses couponId to pre-check a coupon. Each onResume, and each
 * pull-to-refresh, loads page 1 of up to 50 coupons for the amount in money. Tapping a row toggles
 * it, unchecks every other row and finishes the screen.
 */
package com.drarotra.wallet.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotra.core.ui.BaseActivity;
import com.drarotra.core.util.UserSession;
import com.drarotra.wallet.R;
import com.drarotra.wallet.databinding.ActivitySelectCouponBinding;
import com.drarotra.wallet.doman.bean.CouponBean;
import com.drarotra.wallet.ui.adapter.CouponAdapter;
import com.drarotra.wallet.viewmodel.CouponViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

@Route(path = "/coupon/choose")
public class SelectCouponActivity extends BaseActivity<ActivitySelectCouponBinding, CouponViewModel> implements BaseQuickAdapter.OnItemClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_coupon;
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        toolbarTitle.setText("优惠券");
    }

    @Override
    protected void initData() {
        readIntentExtras();
        initView();
    }

    private void initView() {
        initAdapter();
        initRefresh();
    }

    /**
     * 0 means no coupon was preselected; package-private so CouponCallback can read it.
     */
    int couponId;
    /**
     * Amount passed to the coupon query; stays 0.0 when the intent carries no money extra.
     */
    private double money = 0;

    /**
     * Ends both the refresh and load-more animations; CouponCallback calls it on success and on
     * error.
     */
    final void stopLoading() {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    private void loadCoupons(int pageNo) {
        // Arguments are token, the fixed value 1, money, page number and a page size of 50.
        viewModel.getCoupons(UserSession.getInstance().getToken()
                , 1
                , this.money
                , pageNo, 50)
                .observe(this, resource -> resource.handle(new CouponCallback(this)));
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        this.couponId = intent.getIntExtra("couponId", 0);
        this.money = intent.getDoubleExtra("money", 0.0);
    }

    CouponAdapter adapter;

    private void initAdapter() {
        // Starts with no data; rows appear when CouponCallback calls setNewData.
        this.adapter = new CouponAdapter(null);
        this.binding.recycler.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(this);
    }

    private void initRefresh() {
        // Only page 1 is ever requested, so load-more stays off.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadCoupons(1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen becomes visible, including the first time, so the list
        // fills without a manual pull.
        loadCoupons(1);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // This is the adapter's own list, so the checked flags are changed in place.
        List<CouponBean> data = adapter.getData();
        CouponBean couponBean = data.get(position);
        for (int i = 0; i < data.size(); i++) {
            // E.g. with row 2 checked, tapping row 2 leaves nothing checked; tapping row 0 instead
            // checks row 0 and clears row 2.
            if (i == position) {
                couponBean.setChecked(!couponBean.isChecked());
            } else {
                data.get(i).setChecked(false);
            }
        }
        // Redraws the rows with the new flags before the screen closes.
        this.adapter.setNewData(data);
        // 777 is returned with no extras when the tap leaves nothing checked; 888 with id, value
        // and type when a coupon ends up checked.
        int resultCode = 777;
        Intent intent = new Intent();
        if (couponBean.isChecked()) {
            resultCode = 888;
            intent.putExtra("coupon_id", couponBean.getId());
            intent.putExtra("coupon_value", couponBean.getValue());
            intent.putExtra("coupon_type", couponBean.getType());
        }
        // The result code alone tells the caller whether a coupon was chosen.
        setResult(resultCode, intent);
        finish();
    }
}
