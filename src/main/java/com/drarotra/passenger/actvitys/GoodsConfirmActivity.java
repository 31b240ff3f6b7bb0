/*
 * Confirms an exchange of an item for points: shows the item passed in the "dto" extra, lets the
 * user pick a delivery address from HarvestAddressActivity, and submits an ExchangeRequest for the
 * item's code with that address. The address comes back through onActivityResult under request
 * code 1 and is held in four fields until submitExchange sends it; on success the screen returns
 * result code 10102 to its caller and finishes.
 */
package com.drarotra.passenger.actvitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.http.dto.CodeDTO;
import com.drarotra.passenger.WDUnit.http.dto.GoodsDetails;
import com.drarotra.passenger.WDUnit.http.map.CodeMap;
import com.drarotra.passenger.WDUnit.http.request.ExchangeRequest;
import com.brirevel.retrofit.request.model.ResponseCallback;

public class GoodsConfirmActivity extends BaseActivity {


    @BindView(R.id.tv_choose_address)
    TextView tvChooseAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * Item code from the "code" extra, sent unchanged with the exchange request.
     */
    private String code;
    private GoodsDetails goodsDetails;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("确认商品");
        showBackButton(null);
        code = getIntent().getStringExtra("code");
        // The "dto" extra must be present; goodsDetails is read at once for the image, title and
        // price.
        goodsDetails = (GoodsDetails) getIntent().getSerializableExtra("dto");
        RequestBuilder requestBuilder = Glide.with(activity).load(goodsDetails.getImage());
        requestBuilder.placeholder(R.drawable.yatulogo);
        requestBuilder.centerCrop();
        requestBuilder.into(ivGoods);
        tvTitle.setText(goodsDetails.getTitle());
        // The price shows the item's jifen value followed by 积分.
        tvPrice.setText(goodsDetails.getJifen() + "积分");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //收货地址
        if (requestCode == 1 && resultCode == -1) {
            if (data != null) {
                // Swaps the choose-address prompt for the filled address block.
                tvChooseAddress.setVisibility(View.GONE);
                llAddress.setVisibility(View.VISIBLE);
            }
            addressee = data.getStringExtra("addressee");
            phone = data.getStringExtra("phone");
            address = data.getStringExtra("address");
            // region is stored for the request but never displayed.
            region = data.getStringExtra("region");
            tvName.setText(addressee);
            tvPhoneNum.setText(phone);
            tvAddress.setText(address);
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_goods_confirm);
    }


    @OnClick({R.id.tv_choose_address, R.id.ll_address, R.id.bt_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both the prompt and the filled address block open the picker, so a chosen address
            // can be changed; the result returns under request code 1.
            case R.id.tv_choose_address:
            case R.id.ll_address:
                startActivityForResult(new Intent(GoodsConfirmActivity.this, HarvestAddressActivity.class), 1);
                break;
            case R.id.bt_buy:
                submitExchange();
                break;
        }
    }

    /**
     * All null until an address is picked; submitExchange treats an empty addressee as no address
     * chosen yet.
     */
    private String addressee, phone, address, region;

    private void submitExchange() {
        // Stops before any request is built when no address has been picked.
        if (addressee == null || addressee.isEmpty()) {
            showMessage("请先选择地址");
            return;
        }
        ExchangeRequest request = new ExchangeRequest(activity, new ResponseCallback<CodeDTO>() {
            @Override
            public void onNext(CodeDTO dto) {
                GoodsConfirmActivity.this.showMessage("兑换成功");
                // Result code 10102 goes back to the activity that started this one before the
                // screen closes.
                GoodsConfirmActivity.this.setResult(10102);
                GoodsConfirmActivity.this.finish();
            }
        }, code, addressee, phone, address, region);
        // Only the success path is handled in this callback; the request runs through
        // retrofitHelper with a CodeMap.
        retrofitHelper.execute(request, new CodeMap());
    }

}
