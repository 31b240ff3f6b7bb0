/*
 * Shows the "My orders" hub, whose layout actions go through NavigationHandler via data binding.
 * Each handler method builds an ARouter path and navigates to it, so the target screens are found
 * only through these route strings at runtime.
 */
package com.drarotra.order.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.core.ui.BaseActivity;
import com.drarotra.core.viewmodel.BaseViewModel;
import com.drarotra.order.R;
import com.drarotra.order.databinding.OrderActivityOrderGuideBinding;

@Route(path = "/order/guide")
public class OrderGuideActivity extends BaseActivity<OrderActivityOrderGuideBinding, BaseViewModel> {
    @Override
    public void initTitleBar() {
        super.initTitleBar();
        toolbarTitle.setText("我的订单");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_activity_order_guide;
    }

    @Override
    protected void initData() {
        // Exposes the handler to the layout's binding expressions; layout actions have no handler
        // until this runs.
        binding.setActions(new NavigationHandler());
    }

    public class NavigationHandler {
        public void navigateLeaseOrder() {
            ARouter
                    .getInstance()
                    .build("/main/leaseOrder")
                    .navigation();
        }

        public void navigateMerchantOrders() {
            ARouter
                    .getInstance()
                    .build("/merchant/orders")
                    .navigation();
        }

        public void navigateConsumeRecord() {
            ARouter
                    .getInstance()
                    .build("/recharge/consumeRecord")
                    .navigation();
        }

        public void navigateOrders() {
            ARouter
                    .getInstance()
                    .build("/order/orders")
                    .navigation();
        }
    }
}
