/*
 * Shows one order, identified by the orderNo intent extra, and offers the action its status
 * allows. Each onResume and each pull-to-refresh calls loadOrderDetail, whose OrderDetailCallback
 * ends the refresh and hands the detail to bindDetail. bindDetail caches status and totalPrice,
 * which PayClickHandler reads when the action button is pressed. Status 1 navigates to the payment
 * route, and status 3 confirms receipt, whose callback auto-refreshes and so reloads the detail.
 */
package com.drarotra.merchant.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.drarotra.core.format.PriceFormatter;
import com.drarotra.core.ui.BaseActivity;
import com.drarotra.core.util.UserSession;
import com.drarotra.merchant.R;
import com.drarotra.merchant.databinding.MerchantActivityOrderDetailBinding;
import com.drarotra.merchant.domain.response.OrderDetailResponse;
import com.drarotra.merchant.viewmodel.OrderDetailViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

@Route(path = "/merchant/orderDetail")
public class OrderDetailActivity
    extends BaseActivity<MerchantActivityOrderDetailBinding, OrderDetailViewModel> {

  /**
   * Read once in initData and used for every detail, pay and confirm request.
   */
  private String orderNo;
  /**
   * Copied from the last bound order. It stays 0 until the first detail arrives, so the action
   * button does nothing before then.
   */
  private int status;
  private double totalPrice;

  /**
   * The result goes through OrderDetailCallback, which ends the refresh and binds the detail.
   */
  private void loadOrderDetail() {
    viewModel.getOrderDetail(orderNo).observe(this, resource -> {
      resource.handle(new OrderDetailCallback(this));
    });
  }

  private void readOrderNo() {
    Intent intent = getIntent();
    orderNo = intent.getStringExtra("orderNo");
  }

  private void initRefresh() {
    // Load-more is turned off because the screen shows a single order.
    binding.refreshLayout.setEnableLoadMore(false);
    binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadOrderDetail();
      }
    });
  }

  final void finishRefresh() {
    binding.refreshLayout.finishRefresh();
  }

  /**
   * Binds every section of the order. It expects the product to have at least one main picture,
   * since index 0 is loaded.
   */
  final void bindDetail(OrderDetailResponse.Detail detail) {
    OrderDetailResponse.Detail.Product product = detail.getProduct();
    OrderDetailResponse.Detail.Order order = detail.getOrder();
    OrderDetailResponse.Detail.Address address = detail.getAddress();
    OrderDetailResponse.Detail.Business business = detail.getBusiness();

    status = order.getStatus();
    totalPrice = order.getTotal_price();
    Glide.with(activity)
        .load(product.getMain_pic().get(0).getUrl())
        .into(binding.productImage);
    binding.titleText.setText(product.getTitle());
    binding.priceText.setText(PriceFormatter.format(order.getUnit_price()));

    // With a delivery address the buyer's address is shown. Without one, the business's address,
    // shop name and contact fill the same three views instead.
    if (address != null) {
      binding.regionText.setText(address.getRegion());
      binding.addressText.setText(address.getAddress());
      // Name and phone are joined with no separator.
      binding.nameText.setText(address.getAddressee() + address.getPhone());
    } else {
      binding.regionText.setText(business.getAddress() + business.getAddress_detail());
      binding.addressText.setText(business.getShop_name());
      binding.nameText.setText(business.getTrue_name() + business.getMobile());
    }

    binding.orderNoText.setText("订单编号:" + order.getOrder_no());
    binding.createdAtText.setText("订单时间:" + order.getCreated_at());
    binding.colorText.setText("颜色:" + order.getColor_name());
    binding.numText.setText("数量:" + order.getNum() + "台");
    binding.remarkText.setText("备注信息:" + order.getBuyer_msg());

    binding.unitPriceText.setText(PriceFormatter.format(order.getUnit_price()) + "元");
    // The logistics fee row appears only when the distribution type contains 物流. The total is
    // shown as sent by the server, not recomputed here.
    if (order.getDistribution_type().contains("物流")) {
      binding.logisticsFeeText.setText(PriceFormatter.format(order.getLogistics_fee()) + "元");
      binding.logisticsLayout.setVisibility(View.VISIBLE);
    } else {
      binding.logisticsLayout.setVisibility(View.GONE);
    }

    binding.totalPriceText.setText(PriceFormatter.format(order.getTotal_price()) + "元");

    // status
    switch (order.getStatus()) {
      case 1:
        // 待支付
        binding.actionLayout.setVisibility(View.VISIBLE);
        binding.actionButton.setText("去支付");
        binding.statusText.setText("待支付");
        // gone
        binding.payTypeText.setVisibility(View.GONE);
        binding.payTimeText.setVisibility(View.GONE);
        break;
      case 2:
        // 待发货
        binding.actionLayout.setVisibility(View.GONE);
        binding.statusText.setText("等待卖家发货");
        bindPayInfo(order);
        break;
      case 3:
        // 待收货
        binding.actionLayout.setVisibility(View.VISIBLE);
        binding.actionButton.setText("确认收货");
        binding.statusText.setText("卖家已发货");
        bindPayInfo(order);
        break;
      case 4:
        // 已退款
        binding.actionLayout.setVisibility(View.GONE);
        binding.statusText.setText("已退款");
        binding.statusText.setBackgroundColor(activity.getResources().getColor(R.color._E02020));
        bindPayInfo(order);
        break;
      case 5:
        // 完成
        binding.actionLayout.setVisibility(View.GONE);
        binding.statusText.setText("完成");
        bindPayInfo(order);
        break;
      default:
        break;
    }
  }

  /**
   * Makes the pay rows visible again, since status 1 hides them. A pay_type of 1 is labelled 支付宝
   * and any other value 微信.
   */
  private void bindPayInfo(OrderDetailResponse.Detail.Order order) {
    binding.payTypeText.setVisibility(View.VISIBLE);
    binding.payTimeText.setVisibility(View.VISIBLE);
    binding.payTypeText.setText("支付方式:" + ((order.getPay_type() == 1) ? "支付宝" : "微信"));
    binding.payTimeText.setText("支付时间:" + order.getPayed_at());
  }

  public class PayClickHandler {

    /**
     * Acts on the cached status: 1 opens /merchant/pay with orderNo and totalPrice as money, 3
     * confirms receipt, and anything else is ignored.
     */
    public void onPayClick() {
      switch (status) {
        case 1:
          // pay
          ARouter.getInstance()
              .build("/merchant/pay")
              .withString("orderNo", orderNo)
              .withDouble("money", totalPrice)
              .navigation();
          break;
        case 3:
          // confirm receipt
          confirmReceipt();
          break;
        default:
          break;
      }
    }
  }

  private void confirmReceipt() {
    viewModel.confirmOrder(UserSession.getInstance().getToken(), orderNo)
        .observe(this, resource -> resource.handle(new ConfirmOrderCallback(this)));
  }

  @Override
  public void initTitleBar() {
    super.initTitleBar();
    toolbarTitle.setText("订单详情");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.merchant_activity_order_detail;
  }

  @Override
  protected void initData() {
    binding.setViewModel(new PayClickHandler());
    readOrderNo();
    initView();
  }

  private void initView() {
    initRefresh();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloads on every resume, so returning from the payment screen shows the updated status.
    loadOrderDetail();
  }
}
