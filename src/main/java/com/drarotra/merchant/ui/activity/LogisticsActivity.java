/*
 * Shows the tracking list for one order whose number comes from the intent. Pull-to-refresh,
 * starting with an automatic refresh, sends the order number to the view model, and each result
 * goes to a LogisticsCallback holding this activity. ClipboardCopier is bound as the layout
 * presenter and copies the logisticsNo field to the system clipboard.
 */
package com.drarotra.merchant.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drarotra.core.ui.BaseActivity;
import com.drarotra.merchant.BindingIds;
import com.drarotra.merchant.R;
import com.drarotra.merchant.databinding.MerchantActivityLogisticsBinding;
import com.drarotra.merchant.ui.adapter.LogisticsAdapter;
import com.drarotra.merchant.viewmodel.LogisticsViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

@Route(path = "/merchant/logistics")
public class LogisticsActivity extends BaseActivity<MerchantActivityLogisticsBinding, LogisticsViewModel> {
    /**
     * Read when the copy action runs, so the value it holds at that moment is copied.
     */
    String logisticsNo;
    LogisticsAdapter adapter;
    private String orderNo;

    @Override
    protected int getLayoutId() {
        return R.layout.merchant_activity_logistics;
    }

    @Override
    protected void initData() {
        // The copier's activity reference is set before binding, since copyLogisticsNo reads the
        // service and logisticsNo through it.
        ClipboardCopier copier = new ClipboardCopier();
        copier.activity = this;
        binding.setVariable(BindingIds.presenterId, copier);
        readOrderNo();
        initView();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        toolbarTitle.setText("物流跟踪");
    }

    private void readOrderNo() {
        orderNo = getIntent().getStringExtra("orderNo");
    }

    private void initAdapter() {
        adapter = new LogisticsAdapter(R.layout.merchant_item_logistics, null);
        binding.recycler.setAdapter(adapter);
    }

    private void initView() {
        // The first load comes from autoRefresh, which fires the refresh listener, so
        // observeLogistics is never called directly; load-more is off, so each refresh is one
        // whole request.
        binding.refreshLayout.autoRefresh();
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                observeLogistics();
            }
        });
        initAdapter();
    }

    /**
     * Ends the refresh animation; it is package-visible, so code in the package can end it when a
     * load completes.
     */
    final void finishRefresh(){
        binding.refreshLayout.finishRefresh();
    }

    private void observeLogistics() {
        // Each refresh calls getLogistics again and adds another observer on the returned data.
        viewModel.getLogistics(orderNo).observe(this, resource -> resource.handle(new LogisticsCallback(this)));
    }

    public class ClipboardCopier {
        LogisticsActivity activity;

        public void copyLogisticsNo() {
            // The clip is plain text with a null label.
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(activity.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里
            cm.setPrimaryClip(ClipData.newPlainText(null, activity.logisticsNo));
        }
    }
}
