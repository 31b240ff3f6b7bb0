/*
 * Lists the user's deposit orders under the /main/cashPledge route and opens a refund screen for a
 * tapped row. loadDeposits sends a DepositsListRequest carrying the session token. On reply it
 * clears deposits, refills it only when status is 1 and otherwise shows the server's message, then
 * notifies the adapter bound to that same list. The load runs in onCreate, from the refresh
 * layout's listener, and again when the refund screen returns.
 */
package com.drarotra.passenger.actvitys;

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
import com.drarotra.passenger.WDUnit.http.dto.DepositsDTO;
import com.drarotra.passenger.WDUnit.http.dto.DepositsRequestDTO;
import com.drarotra.passenger.WDUnit.http.map.CodeMap;
import com.drarotra.passenger.WDUnit.http.request.DepositsListRequest;
import com.drarotra.passenger.WDUnit.unit.SuperAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.brirevel.retrofit.request.model.RequestConfig;
import com.brirevel.retrofit.request.model.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/cashPledge")
public class CashPledgeListActivity extends BaseActivity
{
    /**
     * Shared with the SuperAdapter, which reads it by position. It is cleared and refilled in
     * place, never replaced, so the adapter always sees current data.
     */
    private List<DepositsDTO> deposits = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout srl;
    private SuperAdapter adapter;

    @Override
    public void setLayout()
    {
        setContentView(R.layout.activity_cash_pledge_list);
    }

    private void loadDeposits(){
        srl.refreshDrawableState();
        // The token is read at call time, so every reload uses the current session.
        RequestConfig config = new DepositsListRequest(activity, new ResponseCallback<DepositsRequestDTO>() {
            @Override
            public void onNext(DepositsRequestDTO result) {
                srl.finishRefresh();
                // Cleared before the status check, so a failed reply empties the list instead of
                // leaving stale rows.
                deposits.clear();
                if (result.getStatus() == 1)
                {
                    deposits.addAll(result.getList());

                }else {
                    showMessage(result.getData().getMessage());
                }
                adapter.notifyDataSetChanged();
            }
        }, UserSession.getInstance().getToken());
        // The request runs without a progress dialog.
        config.setShowDialog(false);
        retrofitHelper.execute(config, new CodeMap());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the refund screen started from a row returns result 10102; any other
        // result, such as backing out, leaves the list unchanged.
        if (requestCode == 10101 && resultCode == 10102){
            loadDeposits();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(null);
        setPageTitle("汽车租赁");
        // Each row shows the title, the sum with a 元 suffix (a sum of 500 shows as 500元) and the
        // status text.
        adapter = new SuperAdapter(activity, deposits, R.layout.item_cash_pledge) {
            @Override
            protected void setWidget(BaseViewHolder holder, int position) {
                final DepositsDTO item = deposits.get(position);
                holder.setText(R.id.tv_name,item.getPro_title())
                        .setText(R.id.tv_money,item.getSum()+"元")
                        .setText(R.id.tv_status,item.getOrder_status_desc())
                        .setClickListner(R.id.ll_item, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses request code 10101, which onActivityResult matches, and
                                // passes the row's order_no to the refund screen.
                                Intent intent=new Intent(CashPledgeListActivity.this.activity, RefundDepositActivity.class);
                                intent.putExtra("order_no", item.getOrder_no());
                                startActivityForResult(intent,10101);
                            }
                        });
            }
        };
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        srl.setRefreshHeader(new ClassicsHeader(activity));
        srl.setRefreshFooter(new ClassicsFooter(activity));
        // Of the listener's two callbacks, onLoadMore calls finishLoadMoreWithNoMoreData on this layout and onRefresh runs loadDeposits.
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                CashPledgeListActivity.this.srl.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadDeposits();
            }
        });
        // First load, done after the adapter is attached so the notify in loadDeposits has a bound
        // list to refresh.
        loadDeposits();
    }
}
