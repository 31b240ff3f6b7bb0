/*
 * Forwards the wallet screen's two lookups to its own WalletRepository, passing the session id
 * unchanged.
 */
package com.drarotra.wallet.viewmodel;

import androidx.lifecycle.LiveData;

import com.drarotra.core.viewmodel.BaseViewModel;
import com.drarotra.core.vo.Resource;
import com.drarotra.wallet.doman.response.DepositResponse;
import com.drarotra.wallet.doman.response.WalletResponse;
import com.drarotra.wallet.repository.WalletRepository;

/**
 * Wallet screen's calls: the balance and the deposit total, each a new request per call.
 */
public class WalletIndexViewModel extends BaseViewModel {

    private WalletRepository repository;

    public WalletIndexViewModel() {
        repository = new WalletRepository();
    }

    public LiveData<Resource<WalletResponse>> getWallet(String sessionId) {
        return repository.getWallet(sessionId);
    }

    /**
     * The deposit total comes from the repository's getDeposits, whose DepositResponse carries it
     * as count.
     */
    public LiveData<Resource<DepositResponse>> getDeposit(String sessionId) {
        return repository.getDeposits(sessionId);
    }
}
