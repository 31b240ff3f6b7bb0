package com.drarotra.charge.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.charge.R;
import com.drarotra.charge.databinding.ActivityChargeElectricityBinding;
import com.drarotra.charge.domain.bean.MqttBean;
import com.drarotra.charge.domain.response.ChargeOrderDetailResponse;
import com.drarotra.charge.viewmodel.RechargeViewModel;
import com.drarotra.core.ui.BaseActivity;
import com.drarotra.core.util.UserSession;
import com.drarotra.core.vo.ResultCallback;

/**
 * Charge at a pile: the "qrCode" extra (the pile's QR text) is looked up as machine, gun, state
 * and price, which also opens the charging order. Start checks the wallet (or asks for the
 * prepayment the pile wants) and then starts charging, which goes on to the charging screen.
 */
@Route(path = "/charge/charge")
public class ChargeActivity extends BaseActivity<ActivityChargeElectricityBinding, RechargeViewModel> {

    /** Sent as is_driver: this app charges for passengers. */
    static final int IS_DRIVER = 0;

    /** Request code of the recharge or prepayment page, as ChargeWalletCallback sends it. */
    static final int REQUEST_RECHARGE = 777;

    /** The order that the machine lookup opened for this pile; set by MachineInfoCallback. */
    String orderNo;

    /** The pile's is_show_pay: 1 when it wants a prepayment before charging. */
    int chargeType;

    /** The activity that the recharge page reports back to. */
    Activity hostActivity = this;

    private String qrCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_electricity;
    }

    @Override
    public void initTitleBar() {
        // The layout has its own title row with a close button.
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        qrCode = getIntent().getStringExtra("qrCode");
        binding.setClickHandler(new ChargeClickHandler());
        viewModel.machineInfo(qrCode, IS_DRIVER, UserSession.getInstance().getToken())
                .observe(this, resource -> resource.handle(new MachineInfoCallback(this)));
    }

    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    /**
     * Follows the pile's state for the opened order: the gun state that the pile reports for it
     * replaces the connection text while this screen shows.
     */
    void connectMqtt() {
        viewModel.chargeOrderDetail(UserSession.getInstance().getToken(), orderNo)
                .observe(this, resource -> resource.dispatch(new ResultCallback<ChargeOrderDetailResponse>() {
                    @Override
                    public void onSuccess(ChargeOrderDetailResponse data) {
                        MqttBean state = data == null ? null : data.getDetail();
                        if (state != null && !TextUtils.isEmpty(state.getInfo())) {
                            binding.status.setText(state.getInfo());
                        }
                    }

                    @Override
                    public void onError(ChargeOrderDetailResponse data, String message) {
                    }
                }, false));
    }

    /** Starts charging the opened order; ChargeStartCallback moves on to the charging screen. */
    void loadOrder() {
        viewModel.startCharge(orderNo, IS_DRIVER, UserSession.getInstance().getToken())
                .observe(this, resource -> resource.handle(new ChargeStartCallback(this)));
    }

    private void checkWallet() {
        viewModel.chargeWallet(UserSession.getInstance().getToken())
                .observe(this, resource -> resource.handle(new ChargeWalletCallback(this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from topping up or prepaying: check again.
        if (requestCode == REQUEST_RECHARGE && resultCode == RESULT_OK) {
            checkWallet();
        }
    }

    public class ChargeClickHandler {

        public void close() {
            finish();
        }

        public void onPayClick() {
            if (TextUtils.isEmpty(orderNo)) {
                showMessage("未获取到充电桩信息");
                return;
            }
            if (chargeType == 1) {
                // The pile asks for a prepayment for this order first.
                ARouter.getInstance().build("/recharge/recharge").withInt("chargeType", 1)
                        .withString("orderNo", orderNo).navigation(hostActivity, REQUEST_RECHARGE);
            } else {
                checkWallet();
            }
        }
    }
}
