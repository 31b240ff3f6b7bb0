package com.drarotra.wallet.viewmodel;

import androidx.lifecycle.LiveData;

import com.drarotra.core.viewmodel.BaseViewModel;
import com.drarotra.core.vo.Resource;
import com.drarotra.wallet.doman.response.CouponResponse;
import com.drarotra.wallet.repository.WalletRepository;

/**
 * Coupon calls: the list of one status tab, and the coupons usable for a payment of an amount.
 */
public class CouponViewModel extends BaseViewModel {

    private WalletRepository repository;

    public CouponViewModel() {
        repository = new WalletRepository();
    }

    public LiveData<Resource<CouponResponse>> getCoupons(String sessionId, int status, int page) {
        return repository.getCoupons(sessionId, status, page);
    }

    public LiveData<Resource<CouponResponse>> getCoupons(String sessionId, int forUse, double money, int page, int limit) {
        return repository.getEffectiveCoupons(sessionId, forUse, money, page, limit);
    }
}
