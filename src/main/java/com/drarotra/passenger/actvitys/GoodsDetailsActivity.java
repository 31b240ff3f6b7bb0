/*
 * Detail of one gift of the points shop: loads it by the "code" extra and, when the points in
 * the "scores" extra cover its price, opens GoodsConfirmActivity to exchange it. An exchange made
 * there (result 10102) is passed back to the points shop, which then reloads the points.
 */
package com.drarotra.passenger.actvitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.http.dto.GetGoodsDetailsDTO;
import com.drarotra.passenger.WDUnit.http.dto.GoodsDetails;
import com.drarotra.passenger.WDUnit.http.map.CodeMap;
import com.drarotra.passenger.WDUnit.http.request.GetGoodsDetailsRequest;
import com.brirevel.retrofit.request.model.ResponseCallback;

public class GoodsDetailsActivity extends BaseActivity {
    /**
     * Gift code from the "code" extra; it is sent in the details request and passed on to
     * GoodsConfirmActivity.
     */
    private String code;
    /**
     * Points the user holds, from the "scores" extra; 0 when the extra is absent, so any gift
     * priced above 0 is then refused.
     */
    private int scores;
    /**
     * Null until the details request answers, and exchange does nothing while it is null.
     */
    private GoodsDetails goodsDetails;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_goods_details);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("商品详情");
        showBackButton(null);
        code = getIntent().getStringExtra("code");
        scores = getIntent().getIntExtra("scores", 0);
        findViewById(R.id.bt_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchange();
            }
        });
        GetGoodsDetailsRequest request = new GetGoodsDetailsRequest(activity, new ResponseCallback<GetGoodsDetailsDTO>() {
            @Override
            public void onNext(GetGoodsDetailsDTO dto) {
                goodsDetails = dto.getGift();
                ((TextView) findViewById(R.id.tv_title)).setText(goodsDetails.getTitle());
                ((TextView) findViewById(R.id.tv_price)).setText(goodsDetails.getJifen() + "积分");
                Glide.with(activity).load(goodsDetails.getImage()).into((ImageView) findViewById(R.id.iv_goods));
            }
        }, code);
        // The request runs through retrofitHelper with a CodeMap; the title, price and image are
        // filled only from its onNext.
        retrofitHelper.sendRequest(request, new CodeMap());
    }

    private void exchange() {
        if (goodsDetails == null) {
            return;
        }
        // The price is the gift's jifen text read as an int. Text that does not parse counts as 0,
        // so the check below then passes for any non-negative score.
        int price;
        try {
            price = Integer.parseInt(goodsDetails.getJifen());
        } catch (NumberFormatException e) {
            price = 0;
        }
        // For example, jifen "300" with 250 scores shows 积分不足, while 300 or more scores open the
        // confirm screen.
        if (scores < price) {
            showMessage("积分不足");
            return;
        }
        Intent intent = new Intent(this, GoodsConfirmActivity.class);
        intent.putExtra("code", code);
        // The whole GoodsDetails goes along as an extra, which needs it to be Serializable or
        // Parcelable.
        intent.putExtra("dto", goodsDetails);
        startActivityForResult(intent, 10101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 10102 from the confirm screen is forwarded; any other result leaves this
        // screen open.
        if (requestCode == 10101 && resultCode == 10102) {
            setResult(10102);
            finish();
        }
    }
}
