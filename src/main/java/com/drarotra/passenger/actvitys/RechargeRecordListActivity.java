/*
 * Shows the signed-in user's recharge history as a scrolling list. onCreate builds a SuperAdapter
 * that reads its rows from rechargeList, attaches it and a linear layout to the RecyclerView, sets
 * up the refresh layout, and calls loadRecords once. The refresh listener's second callback calls
 * loadRecords again. loadRecords sends a RechargeListRequest carrying the session token, and its
 * callback empties and refills that same list before telling the adapter to redraw, so the list
 * and the adapter must keep sharing one ArrayList instance.
 */
package com.drarotra.passenger.actvitys;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.http.dto.RechargeListDTO;
import com.drarotra.passenger.WDUnit.http.map.CodeMap;
import com.drarotra.passenger.WDUnit.http.request.RechargeListRequest;
import com.drarotra.passenger.WDUnit.unit.SuperAdapter;
import com.drarotra.wallet.doman.response.ChargeRecordResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.brirevel.retrofit.request.model.RequestConfig;
import com.brirevel.retrofit.request.model.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordListActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    private SuperAdapter adapter;
    /**
     * Shared by the adapter and the response callback; it is only cleared and refilled, never
     * reassigned, so the adapter's reference stays valid.
     */
    private List<ChargeRecordResponse.ListBean> rechargeList = new ArrayList<>();


    /**
     * Fetches the whole record list on every call; nothing is appended or paged, so each reply
     * replaces everything on screen.
     */
    private void loadRecords() {
        srl.refreshDrawableState();

        RequestConfig requestConfig = new RechargeListRequest(activity, new ResponseCallback<RechargeListDTO>() {
            @Override
            public void onNext(RechargeListDTO responseData) {
                srl.finishRefresh();

                // Clearing before the status check means a failed reply leaves the list empty
                // rather than showing the previous rows.
                rechargeList.clear();

                // Only status 1 counts as success; any other status shows the message carried in
                // the reply's data object.
                if (responseData.getStatus() == 1){
                    rechargeList.addAll(responseData.getList());

                }else {
                    showMessage(responseData.getData().getMessage());
                }


                // Runs on both branches, so the screen always matches the cleared or refilled
                // list.
                adapter.notifyDataSetChanged();
            }
        }, UserSession.getInstance().getToken());

        // The request runs without its own dialog.
        requestConfig.setShowDialog(false);

        retrofitHelper.sendRequest(requestConfig, new CodeMap());



    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showBackButton(null);
        setPageTitle("充值记录");

        // Row binding reads rechargeList by position, which only works because the adapter was
        // built on this same list; the amount gets a leading plus sign, so a money value of 50
        // shows as "+50".
        adapter = new SuperAdapter(activity, rechargeList, R.layout.wallet_item_recharge_record){
            @Override
            protected void setWidget(BaseViewHolder holder, int position) {
                ChargeRecordResponse.ListBean recharge = rechargeList.get(position);

                holder.setText(R.id.tv_pay_type, recharge.getPay_type_desc())
                        .setText(R.id.tv_time, recharge.getAdd_time())
                        .setText(R.id.tv_money, "+"+recharge.getMoney());

            }
        };

        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        srl.setRefreshHeader(new ClassicsHeader(activity));
        srl.setRefreshFooter(new ClassicsFooter(activity));
        // Only the second callback loads data; the first makes a single call back into srl and
        // fetches nothing.
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                srl.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadRecords();
            }
        });

        // The first load runs after the adapter is attached, so notifyDataSetChanged in the
        // callback has a view to update.
        loadRecords();


    }

    /**
     * The layout set here must contain the rv and srl ids, or binding those fields fails.
     */
    @Override
    public void setLayout() {
        setContentView(R.layout.activity_recharge_record_list);
    }
}
