/*
 * Handles the wallet balance result for WalletIndexActivity: both outcomes stop the refresh,
 * success writes the formatted money into the balance view, and an error shows no message, unlike
 * DepositCallback.
 */
package com.drarotra.wallet.ui.activity;

import com.drarotra.core.format.PriceFormatter;
import com.drarotra.core.vo.ResultCallback;
import com.drarotra.wallet.doman.response.WalletResponse;

class WalletCallback implements ResultCallback<WalletResponse> {
    final WalletIndexActivity activity;

    WalletCallback(WalletIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(WalletResponse data, String message) {
        this.activity.stopRefreshing();
    }

    @Override
    public void onSuccess(WalletResponse data) {
        this.activity.stopRefreshing();
        this.activity.binding.money.setText(PriceFormatter.format(data.getMoney()));
    }
}
