/*
 * Gives each instance, and each subclass such as WalletRepository, a WalletApi obtained from
 * ApiFactory.getInstance().
 */
package com.drarotra.wallet.repository;

import com.drarotra.core.http.ApiFactory;
import com.drarotra.wallet.api.WalletApi;

public class ApiHolder {
    public WalletApi api = ApiFactory.getInstance().getApi(WalletApi.class);
}
