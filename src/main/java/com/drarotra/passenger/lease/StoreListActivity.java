/*
 * Lets the user pick a pickup store from a pull-to-refresh list and hands that store back to the
 * screen that opened it. onCreate builds the adapter over the stores list, sets up the refresh
 * layout and calls loadStores; each pull repeats that call. The callback replaces the list
 * contents in place and notifies the adapter. Tapping a row sets a result carrying that store and
 * finishes, so the caller only gets the store if it started this screen for a result.
 */
package com.drarotra.passenger.lease;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.http.dto.GetStoreListDTO;
import com.drarotra.passenger.WDUnit.http.dto.StoreListDTO;
import com.drarotra.passenger.WDUnit.http.map.CodeMap;
import com.drarotra.passenger.WDUnit.http.request.GetStoreListRequest;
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

public class StoreListActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    private SuperAdapter adapter;
    /**
     * Shared by setWidget, which reads it by position, and loadStores, which empties and refills
     * it on each reply.
     */
    private List<StoreListDTO> stores = new ArrayList<>();

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_store_list);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(null);
        setPageTitle("取车网点");
        adapter = new SuperAdapter(activity, stores, R.layout.item_store_list) {
            @Override
            protected void setWidget(BaseViewHolder holder, int position) {
                StoreListDTO store = stores.get(position);
                holder.setText(R.id.tv_store_name, store.getStore_name())
                        .setText(R.id.tv_store_address, store.getAddress())
                        .setClickListner(R.id.ll_item, v -> {
                            // Hand the chosen store back to the caller.
                            Intent intent = new Intent();
                            intent.putExtra("dto", store);
                            // The caller gets result code 10102 in onActivityResult, with the
                            // chosen store under key 'dto', which needs StoreListDTO to be
                            // Serializable or Parcelable.
                            setResult(10102, intent);
                            // Finishing right after setResult delivers the result as the screen
                            // closes.
                            finish();
                        });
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
                loadStores();
            }
        });
        // First load when the screen opens; later loads come only from pull to refresh.
        loadStores();
    }

    /**
     * Unlike loadOrders, this request sends no token and checks no status, and it passes the reply
     * through CodeMap; every reply replaces the whole list.
     */
    private void loadStores() {
        srl.refreshDrawableState();
        RequestConfig requestConfig = new GetStoreListRequest(activity, new ResponseCallback<GetStoreListDTO>() {
            @Override
            public void onNext(GetStoreListDTO dto) {
                srl.finishRefresh();
                // Clearing first keeps a reload from stacking entries: a reply of 5 stores while 5
                // are already shown leaves 5 rows, not 10.
                stores.clear();
                stores.addAll(dto.getList());
                adapter.notifyDataSetChanged();
            }
        });
        requestConfig.setShowDialog(false);
        retrofitHelper.execute(requestConfig, new CodeMap());
    }
}
