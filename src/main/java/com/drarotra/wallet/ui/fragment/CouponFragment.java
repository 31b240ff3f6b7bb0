/*
 * Shows one status tab of coupons in a paged list driven by a SmartRefresh layout. newInstance
 * stores the status in the arguments, and initData reads it back, attaches an empty CouponAdapter
 * and loads the first page. Refresh and load-more both go through loadCoupons, which moves page
 * and fills the adapter from the result.
 */
package com.drarotra.wallet.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.drarotra.core.ui.BaseFragment;
import com.drarotra.core.util.UserSession;
import com.drarotra.core.vo.ResultCallback;
import com.drarotra.wallet.R;
import com.drarotra.wallet.databinding.FragmentCouponBinding;
import com.drarotra.wallet.doman.bean.CouponBean;
import com.drarotra.wallet.doman.response.CouponResponse;
import com.drarotra.wallet.ui.adapter.CouponAdapter;
import com.drarotra.wallet.viewmodel.CouponViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * One tab of the coupon manager: the user's coupons of one status (0 all, 1 unused, 2 used,
 * 3 expired), a page at a time; a pull reloads from the first page.
 */
public class CouponFragment extends BaseFragment<FragmentCouponBinding, CouponViewModel> {

    private static final String ARG_STATUS = "status";

    private int status;
    /**
     * Number of the last page that came back successfully; load-more asks for page + 1.
     */
    private int page = 1;
    private CouponAdapter adapter;

    public static CouponFragment newInstance(int status) {
        CouponFragment fragment = new CouponFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void initData() {
        // Without arguments, the tab falls back to status 0.
        status = getArguments() == null ? 0 : getArguments().getInt(ARG_STATUS);
        adapter = new CouponAdapter(null);
        binding.recycler.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadCoupons(1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadCoupons(page + 1);
            }
        });
        loadCoupons(1);
    }

    /**
     * Each call observes a new LiveData with the fragment as lifecycle owner, and the callback
     * closes whichever indicator, refresh or load-more, is running.
     */
    private void loadCoupons(int pageNo) {
        viewModel.getCoupons(UserSession.getInstance().getToken(), status, pageNo)
                .observe(this, resource -> resource.dispatch(new ResultCallback<CouponResponse>() {
                    @Override
                    public void onSuccess(CouponResponse data) {
                        List<CouponBean> list = data.getList();
                        // page advances even when the page comes back empty: an empty page 3 sets
                        // page to 3 and then reports no more data.
                        page = pageNo;
                        // Page 1 replaces the adapter's list; a later page appends to it, and an
                        // empty or null later page ends loading with no more data.
                        if (pageNo == 1) {
                            binding.refreshLayout.finishRefresh();
                            adapter.setNewData(list);
                        } else if (list == null || list.isEmpty()) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            binding.refreshLayout.finishLoadMore();
                            // Appends straight into the adapter's own list, so the whole list is
                            // then redrawn.
                            adapter.getData().addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(CouponResponse data, String message) {
                        // Both indicators are closed because the failed call may be a refresh or a
                        // load-more; finishLoadMore(false) marks the load as failed.
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishLoadMore(false);
                        showToast(message);
                    }
                }, false));
    }
}
