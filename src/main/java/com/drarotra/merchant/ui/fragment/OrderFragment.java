/*
 * Lists the current user's orders, filtered by the status given at creation, ten per page, and
 * starts order actions from each card. onResume and pull-to-refresh reload page 1, load-more
 * appends the next page, and OrderListCallback applies each result through loadMode and the
 * adapter. Card buttons open confirm dialogs for cancel, refund and receipt, whose callbacks call
 * autoRefresh on success. Other taps open the pay, detail or logistics screen with the order
 * number.
 */
package com.drarotra.merchant.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotra.core.ui.BaseFragment;
import com.drarotra.core.util.TipDialog;
import com.drarotra.core.util.UserSession;
import com.drarotra.merchant.R;
import com.drarotra.merchant.databinding.MerchantFragmentOrderBinding;
import com.drarotra.merchant.domain.response.OrderListResponse;
import com.drarotra.merchant.ui.adapter.OrderAdapter;
import com.drarotra.merchant.viewmodel.OrderViewModel;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 订单列表
 */
public class OrderFragment extends BaseFragment<MerchantFragmentOrderBinding, OrderViewModel>
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * The status stored here is read back in initData and sent with every list request.
     */
    public static OrderFragment newInstance(int status) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    private int status;
    OrderAdapter adapter;
    // 0 replaces the list, 1 appends the loaded page
    int loadMode;

    private void initViews() {
        setupRefresh();
        setupAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.merchant_fragment_order;
    }

    @Override
    protected void initData() {
        readArguments();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh triggers the onRefresh listener, so each return to the screen sets loadMode
        // to 0 and reloads page 1.
        binding.refreshLayout.autoRefresh();
    }

    private void confirmRefund(String orderNo) {
        // The refund request is sent only from onConfirm, and the token is read from UserSession
        // at confirm time.
        TipDialog.getInstance().show(getActivity(), "确定您需要办理退款吗？", "我要退款", "点错了", new TipDialog.Callback() {
            @Override
            public void onConfirm() {
                viewModel.refundOrder(UserSession.getInstance().getToken(), orderNo)
                        .observe(OrderFragment.this, result -> result.handle(new RefundCallback(OrderFragment.this)));
            }
        });
    }

    /**
     * Uses the same destination and extras as the pay step after order creation, with the order's
     * total price as money.
     */
    private void navigatePay(String orderNo, double money) {
        ARouter.getInstance()
                .build("/merchant/pay")
                .withString("orderNo", orderNo)
                .withDouble("money", money)
                .navigation();
    }

    private void showCancelPayDialog(String orderNo) {
        TipDialog.getInstance().show(getActivity(), "确定要取消支付本订单吗？", "取消支付", "点错了", new TipDialog.Callback() {
            @Override
            public void onConfirm() {
                // Observing with this fragment as owner ties delivery of the result to the
                // fragment's lifecycle.
                viewModel.cancelOrder(UserSession.getInstance().getToken(), orderNo)
                        .observe(OrderFragment.this, result -> result.handle(new CancelOrderCallback(OrderFragment.this)));
            }
        });
    }

    private void showConfirmReceiptDialog(String orderNo) {
        // The message warns that confirming receipt releases the payment to the seller. On
        // confirm, the order number goes to confirmOrder.
        TipDialog.getInstance().show(getActivity(), "确定收货后\n支付款将打入卖家账户", "确定收货", "点错了", new TipDialog.Callback() {
            @Override
            public void onConfirm() {
                viewModel.confirmOrder(UserSession.getInstance().getToken(), orderNo)
                        .observe(OrderFragment.this, result -> result.handle(new ConfirmOrderCallback(OrderFragment.this)));
            }
        });
    }

    /**
     * OrderListCallback calls this after a success and also on error, so the indicator stops even
     * when loading fails.
     */
    final void finishLoading() {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    private void loadOrders(int page) {
        // Page size 10 pairs with the divisor in onLoadMore, and the status filter comes from the
        // arguments.
        viewModel.getOrderList(UserSession.getInstance().getToken(), status, page, 10)
                .observe(this, result -> result.handle(new OrderListCallback(this)));
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        // Expects the bundle from newInstance; without it getArguments returns null.
        status = arguments.getInt("status");
    }

    private void setupAdapter() {
        adapter = new OrderAdapter(R.layout.merchant_item_order, null);

        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Child clicks come from the ids OrderAdapter registers on each row. Plain item clicks
        // open the order detail.
        adapter.setOnItemChildClickListener(this);
    }

    private void setupRefresh() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // pull to refresh: reload the first page
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadMode = 0;
                loadOrders(1);
            }

            // load more: request the page after the ones already shown
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadMode = 1;
                // Example: 30 shown orders give ceil(3.0)=3, so page 4 is requested. 25 orders
                // also give page 4.
                int loadedPage = (int) Math.ceil(adapter.getItemCount() / 10f);
                loadedPage++;
                loadOrders(loadedPage);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen, passing only the order number.
        OrderListResponse.OrderInfo item = (OrderListResponse.OrderInfo) adapter.getItem(position);
        ARouter.getInstance()
                .build("/merchant/orderDetail")
                .withString("orderNo", item.getOrder().getOrder_no())
                .navigation();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OrderListResponse.OrderInfo item = (OrderListResponse.OrderInfo) adapter.getItem(position);
        // Each branch matches one id registered in OrderAdapter.convert. A button hidden for the
        // order's status cannot be tapped, so the status decides which branch can be reached.
        int id = view.getId();
        if (id == R.id.item_cancel_pay) {
            showCancelPayDialog(item.getOrder().getOrder_no());
        } else if (id == R.id.item_to_pay) {
            // Paying goes straight to the pay screen without a dialog, unlike cancel, refund and
            // receipt.
            navigatePay(item.getOrder().getOrder_no(), item.getOrder().getTotal_price());
        } else if (id == R.id.item_order_refund) {
            // 退款
            confirmRefund(item.getOrder().getOrder_no());
        } else if (id == R.id.item_order_confirm) {
            // 确认收货（需要弹窗）
            showConfirmReceiptDialog(item.getOrder().getOrder_no());
        } else if (id == R.id.item_logistics_layout) {
            // 物流信息
            ARouter.getInstance()
                    .build("/merchant/logistics")
                    .withString("orderNo", item.getOrder().getOrder_no())
                    .navigation();
        }
    }
}
