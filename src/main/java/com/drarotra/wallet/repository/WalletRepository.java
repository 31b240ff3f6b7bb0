/*
 * Turns each WalletApi call into LiveData of Resource by wrapping it in an anonymous
 * NetworkBoundResource whose createCall issues the request. The api field comes from ApiHolder,
 * and every method passes its arguments unchanged to the matching endpoint. Each call builds a new
 * NetworkBoundResource and returns that resource's LiveData, so observers of one call do not see
 * another call's results.
 */
package com.drarotra.wallet.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.drarotra.core.http.ApiResponse;
import com.drarotra.core.network.NetworkBoundResource;
import com.drarotra.core.vo.Resource;
import com.drarotra.wallet.doman.response.ChargeRecordResponse;
import com.drarotra.wallet.doman.response.CouponResponse;
import com.drarotra.wallet.doman.response.DepositResponse;
import com.drarotra.wallet.doman.response.WalletResponse;

public class WalletRepository extends ApiHolder {

    /**
     * createCall is the only override, so the request built here is the only data source this
     * method defines.
     */
    public LiveData<Resource<ChargeRecordResponse>> getChargeRecords(String sessionId) {
        return new NetworkBoundResource<ChargeRecordResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<ChargeRecordResponse>> createCall() {
                return api.listRechargeRecords(sessionId);
            }
        }.getAsLiveData();
    }

    /**
     * status and page go straight into the form fields without a range check, so a zero or
     * negative page reaches the server as given.
     */
    public LiveData<Resource<CouponResponse>> getCoupons(String sessionId, int status, int page) {
        return new NetworkBoundResource<CouponResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<CouponResponse>> createCall() {
                return api.listCoupons(sessionId, status, page);
            }
        }.getAsLiveData();
    }

    public LiveData<Resource<DepositResponse>> getDeposits(String sessionId) {
        return new NetworkBoundResource<DepositResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<DepositResponse>> createCall() {
                return api.getDepositCount(sessionId);
            }
        }.getAsLiveData();
    }

    /**
     * amount is sent as a double form field; forUse, page and limit pass through unchecked, as in
     * getCoupons.
     */
    public LiveData<Resource<CouponResponse>> getEffectiveCoupons(String sessionId, int forUse, double amount, int page, int limit) {
        return new NetworkBoundResource<CouponResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<CouponResponse>> createCall() {
                return api.listEffectiveCoupons(sessionId, forUse, amount, page, limit);
            }
        }.getAsLiveData();
    }

    /**
     * The anonymous class captures sessionId, which is effectively final, so createCall sends the
     * value passed here even when it runs later.
     */
    public LiveData<Resource<WalletResponse>> getWallet(String sessionId) {
        return new NetworkBoundResource<WalletResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<WalletResponse>> createCall() {
                return api.fetchWalletMoney(sessionId);
            }
        }.getAsLiveData();
    }
}
