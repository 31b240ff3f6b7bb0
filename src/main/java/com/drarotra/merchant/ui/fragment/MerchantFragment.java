/*
 * Shows a grid of bicycles for the type given at creation, loaded ten per page. Pull-to-refresh
 * and onResume set loadMode to 0 and fetch page 1, while load-more sets it to 1 and fetches the
 * next page. When a result arrives, MerchantListCallback reads loadMode, the adapter and
 * finishLoading from this fragment. Tapping a cell opens the goods detail screen with that
 * bicycle's id.
 */
package com.drarotra.merchant.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotra.core.ui.BaseFragment;
import com.drarotra.merchant.R;
import com.drarotra.merchant.databinding.MerchantFragmentMerchantBinding;
import com.drarotra.merchant.domain.response.BicycleResponse;
import com.drarotra.merchant.ui.adapter.MerchantAdapter;
import com.drarotra.merchant.viewmodel.MerchantViewModel;
import com.drarotra.source.widget.divider.GridSpacingItemDecoration;

public class MerchantFragment extends BaseFragment<MerchantFragmentMerchantBinding, MerchantViewModel>
        implements BaseQuickAdapter.OnItemClickListener {
    /**
     * The type stored here is read back by readArguments in initData and sent with every bicycle
     * request.
     */
    public static MerchantFragment newInstance(int i) {
        MerchantFragment merchantFragment = new MerchantFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", i);
        merchantFragment.setArguments(bundle);
        return merchantFragment;
    }

    private int type;
    // 0 replaces the list, 1 appends the loaded page
    int loadMode;
    MerchantAdapter adapter;

    /**
     * Ends both the refresh and the load-more indicators, because a result does not record which
     * of the two started the request.
     */
    final void finishLoading() {
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();
    }

    private void loadPage(int page) {
        // Page size 10 must match the divisor in onLoadMore. loadMode is not passed along, so the
        // callback uses whatever value the field holds when the result arrives.
        viewModel.getBicycles(type, page, 10).observe(this,
                result -> result.handle(new MerchantListCallback(this)));
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        // Expects the bundle set by newInstance; otherwise getArguments returns null.
        type = arguments.getInt("type");
    }

    private void setupAdapter() {
        adapter = new MerchantAdapter(R.layout.merchant_item_merchant_car, null);

        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(2,
                SizeUtils.dp2px(8.0F), false));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    private void setupRefresh() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            // pull to refresh: reload the first page
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadMode = 0;
                loadPage(1);
            }

            // load more: request the page after the ones already shown
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadMode = 1;
                // Example: 20 shown items give ceil(2.0)=2, so page 3 is requested. 15 items give
                // ceil(1.5)=2, also page 3. An empty grid gives page 1.
                int loadedPage = (int) Math.ceil(adapter.getItemCount() / 10f);
                loadedPage++;
                loadPage(loadedPage);
            }
        });
    }

    private void initViews() {
        setupAdapter();
        setupRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.merchant_fragment_merchant;
    }

    @Override
    protected void initData() {
        readArguments();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads page 1 directly, without autoRefresh, and replaces
        // what the grid showed.
        loadMode = 0;
        loadPage(1);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BicycleResponse.ListBean listBean = (BicycleResponse.ListBean) adapter.getItem(position);
        ARouter.getInstance()
                .build("/merchant/goodsDetail")
                .withInt("proId", listBean.getId())
                .navigation();
    }
}
