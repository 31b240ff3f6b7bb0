package com.drarotra.charge.ui.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drarotra.charge.R;
import com.drarotra.charge.databinding.ActivityElectricityChargingBinding;
import com.drarotra.charge.domain.bean.MqttBean;
import com.drarotra.charge.domain.response.ChargeOrderDetailResponse;
import com.drarotra.charge.viewmodel.RechargeViewModel;
import com.drarotra.core.format.PriceFormatter;
import com.drarotra.core.ui.BaseActivity;
import com.drarotra.core.util.UserSession;
import com.drarotra.core.vo.Resource;
import com.drarotra.core.vo.Status;

/**
 * Charging in progress for the "order_no" extra: the order's live figures, refreshed every few
 * seconds; the button stops charging, and once the order is settled ChargeOrderDetailCallback
 * moves on to paying it.
 */
@Route(path = "/charge/charging")
public class ChargingActivity extends BaseActivity<ActivityElectricityChargingBinding, RechargeViewModel> {

    /** How often the order's figures are fetched again, in milliseconds. */
    private static final long REFRESH_INTERVAL = 5000L;

    String orderNo;

    /** The order's last figures; set by ChargeOrderDetailCallback. */
    MqttBean chargeInfo;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private ProgressDialog settlingDialog;

    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            loadOrderDetail();
            handler.postDelayed(this, REFRESH_INTERVAL);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_electricity_charging;
    }

    @Override
    public void initTitleBar() {
        toolbarTitle.setText("充电中");
    }

    @Override
    protected void initData() {
        orderNo = getIntent().getStringExtra("order_no");
        binding.orderNo.setText(orderNo);
        binding.setClickHandler(new RefreshHandler());
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(refreshTask);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(refreshTask);
    }

    @Override
    protected void onDestroy() {
        if (settlingDialog != null) {
            settlingDialog.dismiss();
        }
        super.onDestroy();
    }

    void loadOrderDetail() {
        LiveData<Resource<ChargeOrderDetailResponse>> detail =
                viewModel.chargeOrderDetail(UserSession.getInstance().getToken(), orderNo);
        detail.observe(this, new Observer<Resource<ChargeOrderDetailResponse>>() {
            @Override
            public void onChanged(Resource<ChargeOrderDetailResponse> resource) {
                // Each refresh is a new request; its observer goes once the answer is in.
                if (resource.status != Status.LOADING) {
                    detail.removeObserver(this);
                }
                resource.handle(new ChargeOrderDetailCallback(ChargingActivity.this));
            }
        });
    }

    /** Shows the figures of chargeInfo. */
    void updateChargeView() {
        binding.orderNo.setText(chargeInfo.getOrder_no());
        binding.chargingElectricity.setText(chargeInfo.getDc_electricity() + "A");
        binding.chargingVoltage.setText(chargeInfo.getDc_voltage() + "V");
        binding.chargingAmount.setText(chargeInfo.getTotal_chargeing_elequantity() + "kW·h");
        binding.chargingTime.setText(chargeInfo.getTotal_chargeing_date());
        binding.chargingFace.setText(PriceFormatter.pricePrefix() + PriceFormatter.format(chargeInfo.getCharging_face()));
        binding.progress.setProgress((float) chargeInfo.getNow_soc());
        binding.progressNum.setText((int) chargeInfo.getNow_soc() + "%");
    }

    /** Charging was stopped: wait for the pile to settle the order, then it is fetched again. */
    void showSettlingDialog() {
        if (settlingDialog == null) {
            settlingDialog = new ProgressDialog(this);
            settlingDialog.setMessage("正在结算，请稍候…");
            settlingDialog.setCancelable(false);
        }
        settlingDialog.show();
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }

    public class RefreshHandler {

        /** The button: stops charging this order. */
        public void refresh() {
            viewModel.stopCharge(orderNo, ChargeActivity.IS_DRIVER, UserSession.getInstance().getToken())
                    .observe(ChargingActivity.this, resource -> resource.handle(new ChargingRefreshCallback(ChargingActivity.this)));
        }
    }
}
