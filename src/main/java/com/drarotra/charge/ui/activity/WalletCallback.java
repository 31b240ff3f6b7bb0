/*
 * Turns the wallet balance into the first payment option of OrderSubmitActivity. The balance is
 * kept as payAmount, a checked wallet row is inserted, and the adapter receives the updated list.
 */
package com.drarotra.charge.ui.activity;

import com.drarotra.charge.R;
import com.drarotra.charge.domain.bean.PayType;
import com.drarotra.charge.domain.response.WalletResponse;
import com.drarotra.core.vo.ResultCallback;

/**
 * Builds the wallet balance row when the balance arrives; an error leaves the list without it.
 */
class WalletCallback implements ResultCallback<WalletResponse> {
    final OrderSubmitActivity activity;

    WalletCallback(OrderSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(WalletResponse source, String msg) {

    }

    @Override
    public void onSuccess(WalletResponse source) {
        activity.payAmount = source.getMoney();
        // Each success inserts another row at position 0, and its id of 0 is the value
        // PayTypeAdapter checks before showing the amount.
        activity.payTypes.add(0, new PayType(0, R.mipmap.app_payment_icon_wallet, "余额", source.getMoney(), true));
        activity.payTypeAdapter.setNewData(activity.payTypes);
    }
}
