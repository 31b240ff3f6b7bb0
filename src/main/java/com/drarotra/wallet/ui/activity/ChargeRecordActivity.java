/*
 * Screen routed at /wallet/chargeRecord that lists charge records in a pull-to-refresh list.
 * initData builds the adapter first, then sets up the refresh layout, whose refresh listener loads
 * records. Each load asks the view model for records with the current session token and hands the
 * result to ChargeRecordCallback, which stops the refresh indicator and, on success, replaces the
 * adapter's rows.
 */
package com.drarotra.wallet.ui.activity;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drarotra.core.ui.BaseActivity;
import com.drarotra.core.util.UserSession;
import com.drarotra.wallet.R;
import com.drarotra.wallet.databinding.ActivityRechargeRecordBinding;
import com.drarotra.wallet.doman.response.ChargeRecordResponse;
import com.drarotra.wallet.ui.adapter.ChargeAdapter;
import com.drarotra.wallet.viewmodel.ChargeRecordViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

@Route(path = "/wallet/chargeRecord")
public class ChargeRecordActivity extends BaseActivity<ActivityRechargeRecordBinding, ChargeRecordViewModel> {
    /**
     * Package-private so ChargeRecordCallback can replace its data.
     */
    ChargeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_record;
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        toolbarTitle.setText("充值记录");
    }

    @Override
    protected void initData() {
        initView();
    }

    private void initView() {
        initAdapter();
        initRefresh();
    }

    /**
     * Passed as the adapter's initial data; nothing in this class assigns it.
     */
    private List<ChargeRecordResponse.ListBean> records;

    /**
     * Called by ChargeRecordCallback on both success and error so the indicator never stays
     * spinning.
     */
    final void stopRefreshing() {
        this.binding.refreshLayout.finishRefresh();
    }

    private void loadRecords() {
        // Observes the returned LiveData with this activity as lifecycle owner, so updates stop
        // once the activity is destroyed; the token is read fresh on each refresh.
        viewModel.getChargeRecords(UserSession.getInstance().getToken())
                .observe(this, resource -> resource.dispatch(new ChargeRecordCallback(this)
                        , false));
    }

    private void initAdapter() {
        this.adapter = new ChargeAdapter(R.layout.wallet_item_recharge_record, records);
        this.binding.recycler.setAdapter(adapter);
    }

    private void initRefresh() {
        // Starts a refresh as soon as the screen opens; load-more is turned off because only one
        // unpaged list is fetched.
        binding.refreshLayout.autoRefresh();
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadRecords();
            }
        });
    }
}
