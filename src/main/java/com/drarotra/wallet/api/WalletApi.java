/*
 * Retrofit interface for the wallet's form-encoded POST endpoints. Each method returns LiveData of
 * ApiResponse, so callers observe the result instead of blocking on it. Every method sends the
 * caller's session as the session_id form field. The two coupon queries also send filter and
 * paging fields, and they use absolute URLs, which Retrofit uses in place of the configured base
 * URL.
 */
package com.drarotra.wallet.api;

import androidx.lifecycle.LiveData;

import com.drarotra.core.http.ApiResponse;
import com.drarotra.wallet.doman.response.ChargeRecordResponse;
import com.drarotra.wallet.doman.response.CouponResponse;
import com.drarotra.wallet.doman.response.DepositResponse;
import com.drarotra.wallet.doman.response.WalletResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * ApiHolder gets the runtime implementation from ApiFactory, and WalletRepository wraps each call
 * in a NetworkBoundResource.
 */
public interface WalletApi {
    //查询用户钱包信息
    @FormUrlEncoded
    @POST("user/get-wallet-money")
    LiveData<ApiResponse<WalletResponse>> fetchWalletMoney(@Field("session_id") String session);

    /**
     * Posts under the lease path rather than the user path, with the same session-only form body
     * as the wallet query.
     */
    @FormUrlEncoded
    @POST("lease/deposit-count")
    LiveData<ApiResponse<DepositResponse>> getDepositCount(@Field("session_id") String session);

    /**
     * Unlike the coupon lists, this sends no page or limit field, only the session id.
     */
    @FormUrlEncoded
    @POST("user/recharge-list")
    LiveData<ApiResponse<ChargeRecordResponse>> listRechargeRecords(@Field("session_id") String session);

    //电子券列表
    @FormUrlEncoded
    @POST("https://app.rental.example/user/coupon/list")
    LiveData<ApiResponse<CouponResponse>> listCoupons(@Field("session_id") String session, @Field("status") int status, @Field("page") int page);

    //电子券列表
    @FormUrlEncoded
    @POST("https://app.rental.example/user/coupon/effectiveList")
    LiveData<ApiResponse<CouponResponse>> listEffectiveCoupons(@Field("session_id") String session,
                                                               @Field("for_use") int forUse,
                                                               @Field("money") double amount,
                                                               @Field("page") int page,
                                                               @Field("limit") int limit);

}
