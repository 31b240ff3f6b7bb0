/*
 * Passes the session id unchanged to a WalletRepository that the view model creates and keeps for
 * its life.
 */
package com.drarotra.wallet.viewmodel;

import androidx.lifecycle.LiveData;

import com.drarotra.core.viewmodel.BaseViewModel;
import com.drarotra.core.vo.Resource;
import com.drarotra.wallet.doman.response.ChargeRecordResponse;
import com.drarotra.wallet.repository.WalletRepository;

/**
 * Recharge records screen's one call.
 */
public class ChargeRecordViewModel extends BaseViewModel {

    private WalletRepository repository;

    public ChargeRecordViewModel() {
        repository = new WalletRepository();
    }

    /**
     * Returns the LiveData that the repository builds for this one request.
     */
    public LiveData<Resource<ChargeRecordResponse>> getChargeRecords(String sessionId) {
        return repository.getChargeRecords(sessionId);
    }
}
