/*
 * Confirms a bicycle order before submission. readIntentExtras must run first because initView and
 * the default-address callback read distribution, color, number and detail. initView then shows
 * the product and computes the totals, and loadData asks for the default address. The address id
 * comes from DefaultAddressCallback or from the picker result, and submitOrder sends it with the
 * other fields to createOrder.
 */
package com.drarotra.merchant.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.drarotra.core.format.PriceFormatter;
import com.drarotra.core.ui.BaseActivity;
import com.drarotra.core.util.UserSession;
import com.drarotra.merchant.R;
import com.drarotra.merchant.databinding.MerchantActivityOrderSubmitBinding;
import com.drarotra.merchant.domain.response.BicycleDetailResponse;
import com.drarotra.merchant.viewmodel.OrderSubmitViewModel;

@Route(path = "/merchant/submitOrder")
public class SubmitOrderActivity
    extends BaseActivity<MerchantActivityOrderSubmitBinding, OrderSubmitViewModel> {

  /**
   * Package-visible so DefaultAddressCallback can read it. A value containing 物流 means delivery
   * needs an address.
   */
  String distribution;
  /**
   * Stays 0 until a default address or a picked address sets it. createOrder sends whatever value
   * it holds.
   */
  int addressId;
  private String color;
  private int number;

  private BicycleDetailResponse.Detail detail;

  @Override
  public void initTitleBar() {
    super.initTitleBar();
    toolbarTitle.setText("确认订单");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.merchant_activity_order_submit;
  }

  @Override
  protected void initData() {
    binding.setHandler(new SubmitOrderHandler());
    readIntentExtras();
    initView();
    loadData();
  }

  private void createOrder(String remark) {
    viewModel.createOrder(UserSession.getInstance().getToken(), detail.getId(), distribution, color, remark,
        number, addressId)
        .observe(this, resource -> resource.handle(new CreateOrderCallback(this)));
  }

  private void loadDefaultAddress() {
    viewModel.getDefaultAddress(UserSession.getInstance().getToken())
        .observe(this, resource -> resource.handle(new DefaultAddressCallback(this)));
  }

  private void loadData() {
    loadDefaultAddress();
  }

  private void readIntentExtras() {
    Intent intent = getIntent();

    distribution = intent.getStringExtra("distribution");
    color = intent.getStringExtra("color");
    // Quantity defaults to 1 when the extra is absent.
    number = intent.getIntExtra("number", 1);
    detail = intent.getParcelableExtra("detail");
  }

  private void initView() {
    Glide.with(this)
        .load(detail.getMain_pic().get(0).getUrl())
        .into(binding.productImage);

    binding.titleText.setText(detail.getBrand() + detail.getModel());
    binding.priceText.setText(PriceFormatter.format(detail.getPrice()));
    binding.rangeText.setText(detail.getEndurance() + "km");
    binding.speedText.setText("0~" + detail.getMax_speed() + "km/h");
    binding.quantityText.setText(number + "台");
    // 颜色选择，配送方式选择
    binding.colorText.setText(color);
    binding.distributionText.setText(distribution);

    // Example: price 2000, number 2 and fee 50 with logistics give a subtotal of 4000 and a total
    // of 4050. Without logistics both are 4000 and the fee row is hidden.
    double subtotal = detail.getPrice() * number;
    double total;
    if (distribution.contains("物流")) {
      total = detail.getPrice() * number + detail.getFee();
      binding.feeText.setText(PriceFormatter.format(detail.getFee()) + "元");
      binding.feeText.setVisibility(View.VISIBLE);
    } else {
      total = detail.getPrice() * number;
      binding.feeText.setVisibility(View.GONE);
    }

    binding.subtotalText.setText(PriceFormatter.format(subtotal) + "元");
    binding.totalText.setText(PriceFormatter.format(total) + "元");
    binding.payText.setText(PriceFormatter.format(total) + "元");
  }

  public class SubmitOrderHandler {

    public void submitOrder() {
      // The remark is trimmed, so whitespace-only input is sent as an empty string.
      String remark = binding.remarkInput.getText().toString().trim();
      createOrder(remark);
    }

    public void openAddressPicker() {
      // Request code 999 ties this launch to the check in onActivityResult.
      ARouter.getInstance()
          .build("/address/harvest")
          .navigation(activity, 999);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only a successful picker result overwrites the address; cancelling keeps the default address
    // and addressId. A missing address_id extra yields 0.
    if (requestCode == 999 && resultCode == RESULT_OK) {
      addressId = data.getIntExtra("address_id", 0);
      String addressee = data.getStringExtra("addressee");
      String phone = data.getStringExtra("phone");
      String address = data.getStringExtra("address");
      String region = data.getStringExtra("region");

      binding.regionText.setText(region);
      binding.addressText.setText(address);
      binding.addresseeText.setText(addressee + " " + phone);

      // A picked address always shows the address layout, even if the default-address lookup had
      // hidden it.
      binding.emptyAddressLayout.setVisibility(View.GONE);
      binding.addressLayout.setVisibility(View.VISIBLE);
    }
  }
}
