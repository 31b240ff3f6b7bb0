/*
 * Gives the battery-charge screen its layout and BatteryChargeViewModel through BaseActivity;
 * initData is empty, so the screen loads nothing by itself.
 */
package com.drarotra.order.ui.activity;

import com.drarotra.core.ui.BaseActivity;
import com.drarotra.order.R;
import com.drarotra.order.databinding.OrderActivityBatteryChargeBinding;
import com.drarotra.order.viewmodel.BatteryChargeViewModel;

public class OrderBatteryChargeActivity extends BaseActivity<OrderActivityBatteryChargeBinding, BatteryChargeViewModel> {
    @Override
    protected int getLayoutId() {
        return R.layout.order_activity_battery_charge;
    }

    @Override
    protected void initData() {

    }
}
