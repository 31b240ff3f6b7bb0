/*
 * Fills ChargeActivity's header from the machine info response and colours the connection status.
 * It then stores the order number and charge type on the activity and calls connectMqtt.
 */
package com.drarotra.charge.ui.activity;

import com.drarotra.charge.R;
import com.drarotra.charge.domain.response.MachineInfoResponse;
import com.drarotra.core.vo.ResultCallback;

class MachineInfoCallback implements ResultCallback<MachineInfoResponse> {
    final ChargeActivity activity;

    MachineInfoCallback(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(MachineInfoResponse source, String msg) {
        activity.showMessage(msg);
    }

    @Override
    public void onSuccess(MachineInfoResponse source) {
        MachineInfoResponse.ListBean info = source.getList();
        // A missing list leaves the screen unchanged and skips the MQTT connection entirely.
        if (info != null) {
            activity.binding.machineId.setText(info.getMachine_id());
            activity.binding.tvGunName.setText(info.getGunid());
            activity.binding.status.setText(info.getConnect_status_str());
            // The literal is compared with equals, so only the exact connected text gets the first
            // colour, and every other status, null included, gets the second.
            if ("已连接".equals(info.getConnect_status_str())){
                activity.binding.status.setTextColor(activity.getResources().getColor(R.color._00FF06));
            } else {
                activity.binding.status.setTextColor(activity.getResources().getColor(R.color._FA6400));
            }
            activity.binding.tvPrince.setText(info.getPrice());
            // Both values are stored on the activity before connectMqtt is called.
            activity.orderNo = info.getOrder_no();
            activity.chargeType = info.getIs_show_pay();
            activity.connectMqtt();
        }
    }
}
