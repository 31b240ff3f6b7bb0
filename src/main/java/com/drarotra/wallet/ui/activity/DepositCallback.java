package com.drarotra.wallet.ui.activity;

import com.drarotra.core.format.PriceFormatter;
import com.drarotra.core.vo.ResultCallback;
import com.drarotra.wallet.doman.response.DepositResponse;

/**
 * Shows the deposit amount; unlike WalletCallback it also shows the error message.
 */
class DepositCallback implements ResultCallback<DepositResponse> {
    final WalletIndexActivity activity;

    DepositCallback(WalletIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DepositResponse data, String message) {
        this.activity.stopRefreshing();
        this.activity.showToast(message);
    }

    @Override
    public void onSuccess(DepositResponse data) {
        activity.stopRefreshing();
        // The deposit amount comes from getCount and is formatted as a price.
        activity.binding.depositCarMoney.setText(PriceFormatter.format(data.getCount()));
    }
}
