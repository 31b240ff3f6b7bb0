/*
 * Wallet home screen routed at /wallet/wallet that shows a balance and a deposit figure. onResume
 * and pull-to-refresh both call loadAll, which sends the wallet and deposit requests
 * independently. Each callback ends the refresh on its own, so the indicator stops when whichever
 * reply comes back first. WalletClickHandler is bound to the layout as its callback variable and
 * opens other screens by route path.
 */
package com.drarotra.wallet.ui.activity;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.core.ui.BaseActivity;
import com.drarotra.core.util.UserSession;
import com.drarotra.wallet.R;
import com.drarotra.wallet.databinding.ActivityWalletIndexBinding;
import com.drarotra.wallet.viewmodel.WalletIndexViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

@Route(path = "/wallet/wallet")
public class WalletIndexActivity extends BaseActivity<ActivityWalletIndexBinding, WalletIndexViewModel> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_index;
    }

    /**
     * Inner class bound into the layout in initData; each method opens a screen by route path
     * through ARouter.
     */
    public class WalletClickHandler {
        public void toCashPledge(){
            ARouter.getInstance().build("/main/cashPledge")
                    .navigation();
        }
        public void toRecharge(){
            ARouter.getInstance().build("/recharge/recharge")
                    .navigation();
        }
        /**
         * Same path as ChargeRecordActivity's route.
         */
        public void toChargeRecord(){
            ARouter.getInstance().build("/wallet/chargeRecord")
                    .navigation();
        }
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        toolbarTitle.setText("我的钱包");
    }

    @Override
    protected void initData() {
        // Set before the first load so the layout's click bindings have a handler.
        this.binding.setCallback(new WalletClickHandler());
        initView();
    }

    private void initView() {
        this.initRefresh();
    }

    /**
     * Package-private so WalletCallback and DepositCallback can end the refresh.
     */
    final void stopRefreshing() {
        this.binding.refreshLayout.finishRefresh();
    }

    private void loadDeposit() {
        // Reads the session token on every call, so a changed token is used on the next refresh.
        viewModel.getDeposit(UserSession.getInstance().getToken()).observe(this,
                resource -> resource.handle(new DepositCallback(this)));
    }

    private void loadAll() {
        loadWallet();
        loadDeposit();
    }

    private void loadWallet() {
        viewModel.getWallet(UserSession.getInstance().getToken()).observe(this, resource -> resource.handle(new WalletCallback(this)));
    }

    private void initRefresh() {
        // Both figures come from single requests, so load-more is turned off.
        this.binding.refreshLayout.setEnableLoadMore(false);
        this.binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadAll();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the figures are fetched again whenever this screen comes
        // back into view.
        this.loadAll();
    }
}
