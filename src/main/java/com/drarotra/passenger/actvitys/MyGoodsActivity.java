/*
 * Shows the prizes the user has redeemed in a RecyclerView. The adapter is built once around
 * goodsList. loadGoodsList fetches the list through retrofitHelper and replaces the list's
 * contents in place before notifying, so the adapter always reads the current items.
 */
package com.drarotra.passenger.actvitys;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.http.dto.MyGoodsDTO;
import com.drarotra.passenger.WDUnit.http.dto.MyGoodsListDTO;
import com.drarotra.passenger.WDUnit.http.map.CodeMap;
import com.drarotra.passenger.WDUnit.http.request.GetMyGoodsListRequest;
import com.drarotra.passenger.WDUnit.unit.SuperAdapter;
import com.brirevel.retrofit.request.model.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class MyGoodsActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Shared with the adapter and read by setWidget by position, so it must be changed in place
     * and never reassigned.
     */
    private List<MyGoodsDTO> goodsList = new ArrayList<>();
    private SuperAdapter adapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("我的奖品");//标题
        showBackButton(null);//左边按钮

        adapter = new SuperAdapter(activity,goodsList,R.layout.item_my_goods) {
            @Override
            protected void setWidget(BaseViewHolder holder, int position) {
                MyGoodsDTO dto = goodsList.get(position);
                // Binds one row from the DTO at this position; the points value gets a fixed
                // suffix, so a jifen of 200 shows as 200 followed by that suffix.
                holder.setText(R.id.tv_title,dto.getTitle())
                        .setText(R.id.tv_price,dto.getJifen()+"积分")
                        .setText(R.id.tv_name,dto.getConsignee_name())
                        .setText(R.id.tv_phoneNum,dto.getConsignee_mobile())
                        .setText(R.id.tv_address,dto.getConsignee_address())
                        .setText(R.id.tv_status,dto.getStatus_desc())
                        .loadUrlImage(R.id.iv_goods,dto.getImage());
            }
        };
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(activity));

        loadGoodsList();
    }

    private void loadGoodsList() {
        // Only onNext is handled here. Each reply replaces the whole list rather than appending to
        // it, so repeated loads do not duplicate rows.
        GetMyGoodsListRequest request = new GetMyGoodsListRequest(activity, new ResponseCallback<MyGoodsListDTO>() {
            @Override
            public void onNext(MyGoodsListDTO dto) {
                goodsList.clear();
                goodsList.addAll(dto.getList());
                adapter.notifyDataSetChanged();
            }
        });
        retrofitHelper.sendRequest(request, new CodeMap());
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_my_goods);
    }
}
