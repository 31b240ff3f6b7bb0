/*
 * Shows the signed-in user's lease orders in a pull-to-refresh list and lets each row start a
 * renewal payment. onCreate builds the adapter over the shared orders list, sets up the refresh
 * layout and calls loadOrders once, and every pull calls loadOrders again. The request callback
 * clears and refills orders in place and then notifies the adapter, so rows always redraw from the
 * latest reply. Tapping a row's renew view opens CarLeaseRenewPayActivity with that row's order
 * and a renew flag of 1.
 */
package com.drarotra.passenger.lease;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.http.dto.LeaseOrderListDTO;
import com.drarotra.passenger.WDUnit.http.dto.OrderListDTO;
import com.drarotra.passenger.WDUnit.http.map.PrepaidMap;
import com.drarotra.passenger.WDUnit.http.request.OrdersListRequest;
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

/**
 * Registered under the ARouter path /main/leaseOrder, so other modules can open this screen by
 * that path instead of by class.
 */
@Route(path = "/main/leaseOrder")
public class LeaseOrderListActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * Assigned in onCreate before the first loadOrders call, because the request callback calls
     * notifyDataSetChanged on it.
     */
    private SuperAdapter adapter;
    /**
     * The one list shared by setWidget, which reads it by position, and loadOrders, which empties
     * and refills it on each reply.
     */
    private List<OrderListDTO> orders = new ArrayList<>();

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_lease_order_list);
    }

    /**
     * Sends the order list request with the session token and no progress dialog, and passes the
     * reply through PrepaidMap before onNext gets it.
     */
    private void loadOrders() {
        srl.refreshDrawableState();
        RequestConfig requestConfig = new OrdersListRequest(activity, new ResponseCallback<LeaseOrderListDTO>() {
            @Override
            public void onNext(LeaseOrderListDTO dto) {
                srl.finishRefresh();
                // The list is cleared before the status check, so a reply whose status is not 1
                // leaves the table empty and shows the server message instead of keeping the
                // previous rows.
                orders.clear();
                if (dto.getStatus() == 1) {
                    orders.addAll(dto.getList());
                } else {
                    showMessage(dto.getData().getMessage());
                }
                // Runs on both branches, so a failed reply also redraws the table, as an empty
                // list.
                adapter.notifyDataSetChanged();
            }
        }, UserSession.getInstance().getToken());
        requestConfig.setShowDialog(false);
        retrofitHelper.execute(requestConfig, new PrepaidMap());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(v -> onBackPressed());
        setPageTitle("租赁订单");
        // Fills one row from orders at the given position; the price gets a ￥ prefix, so a sum of
        // 199 shows as ￥199.
        adapter = new SuperAdapter(activity, orders, R.layout.item_lease_order) {
            @Override
            protected void setWidget(BaseViewHolder holder, int position) {
                OrderListDTO order = orders.get(position);
                holder
                        .setText(R.id.tv_price, "￥" + order.getSum())
                        .setText(R.id.tv_status, order.getOrder_status_desc())
                        .setText(R.id.tv_date, order.getAdd_time())
                        .setText(R.id.tv_name, order.getPro_title())
                        .setText(R.id.tv_type, order.getLease_type_desc())
                        .setText(R.id.tv_time, order.getActivity_name())
                        .setText(R.id.tv_address, order.getStore_name())
                        .setText(R.id.tv_number, order.getOrder_no())

                        .setClickListner(R.id.renew, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, CarLeaseRenewPayActivity.class);
                                // The whole order goes in under key 'dto', which needs
                                // OrderListDTO to be Serializable or Parcelable for putExtra to
                                // accept it; renew is set to 1 alongside it.
                                intent.putExtra("dto", order);
                                intent.putExtra("renew", 1);
                                startActivity(intent);
                            }
                        })
                ;
            }
        };
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        srl.setRefreshHeader(new ClassicsHeader(activity));
        srl.setRefreshFooter(new ClassicsFooter(activity));
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // No paging: loading more just ends at once.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                srl.finishLoadMoreWithNoMoreData();
            }

            // Pull to refresh reloads the whole list.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadOrders();
            }
        });
        // First load when the screen opens; later loads come only from pull to refresh.
        loadOrders();
    }
}
