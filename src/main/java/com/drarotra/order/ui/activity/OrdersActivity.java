/*
 * Shows the user's orders in a pull-to-refresh, load-more list and opens a screen for a tapped
 * order. Each load asks the view model for one page using the session token. It hands the result
 * to an OrdersCallback, which reads loadType to replace or append rows and calls finishRefreshing.
 */
package com.drarotra.order.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotra.core.util.UserSession;
import com.drarotra.core.ui.BaseActivity;
import com.drarotra.order.R;
import com.drarotra.order.databinding.OrderActivityOrdersBinding;
import com.drarotra.order.domain.response.OrdersResponse;
import com.drarotra.order.ui.adapter.OrdersAdapter;
import com.drarotra.order.viewmodel.OrderViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

@Route(path = "/order/orders")
public class OrdersActivity extends BaseActivity<OrderActivityOrdersBinding, OrderViewModel> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Never assigned in this class, so the adapter is created with null data.
     */
    private List<OrdersResponse.ListBean> orders;

    OrdersAdapter adapter;

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        toolbarTitle.setText("示例物流订单");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_activity_orders;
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
     * Set to 0 before a refresh and to 1 before a load-more; OrdersCallback reads it when the
     * response arrives.
     */
    int loadType;

    private void initAdapter() {
        adapter = new OrdersAdapter(R.layout.order_item_user_order, orders);
        binding.recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    private void initRefresh() {
        // The list is filled by an automatic refresh on open rather than by a direct loadOrders
        // call.
        binding.refreshLayout.autoRefresh();
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadType = 1;
                int currentCount = adapter.getItemCount();
                // A page size of ten is built in here, so the next page is the shown rows divided
                // by ten, rounded up, plus one. For example, 20 rows give page 3 and 25 rows give
                // page 4.
                int page = (int) Math.ceil(currentCount / 10f);
                page++;
                loadOrders(page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadType = 0;
                loadOrders(1);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OrdersResponse.ListBean order = this.adapter.getItem(position);
        // Statuses 3 to 6 open the travel screen with key orderNo, and status 1 opens the taking
        // screen with key order_no. Any other status does nothing.
        switch (order.getStatus()) {
            case 3:
            case 4:
            case 5:  //关闭
            case 6:
                //行程中
                ARouter.getInstance().build("/order/travel")
                        .withString("orderNo", order.getOrder_no())
                        .navigation();
                break;
            case 1: //等待接单
                ARouter.getInstance().build("/taking/taking")
                        .withString("order_no", order.getOrder_no())
                        .navigation();
                break;
            default:
                break;
        }
    }

    public void finishRefreshing() {
        // Both indicators are ended, so one call works whichever gesture started the load.
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();
    }

    public void loadOrders(int page) {
        // Each call observes a new result, with this activity as lifecycle owner and a fresh
        // OrdersCallback.
        viewModel.getOrders(UserSession.getInstance().getToken(), page)
                .observe(this, resource -> resource.handle(new OrdersCallback(OrdersActivity.this)));
    }

}
