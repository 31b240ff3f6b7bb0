/*
 * Declares the charging module's HTTP endpoints for Retrofit. Each method sends a form-encoded
 * POST whose @Field parameters become body fields, and returns a LiveData of ApiResponse that
 * ChargeRepository passes to NetworkBoundResource. The wallet and order-detail methods use
 * relative paths, resolved against the base URL of the Retrofit instance that builds this
 * interface. The machine, payment, start, stop and price methods give absolute URLs, which
 * Retrofit uses in place of that base URL.
 */
package com.drarotra.charge.api;

import androidx.lifecycle.LiveData;

import com.drarotra.charge.domain.response.CalculatePriceResponse;
import com.drarotra.charge.domain.response.ChargeOrderDetailResponse;
import com.drarotra.charge.domain.response.ChargeWalletResponse;
import com.drarotra.charge.domain.response.MachineInfoResponse;
import com.drarotra.charge.domain.response.RechargeAliResponse;
import com.drarotra.charge.domain.response.RechargeWalletPayResponse;
import com.drarotra.charge.domain.response.RechargeWetchResponse;
import com.drarotra.charge.domain.response.WalletResponse;
import com.drarotra.core.http.ApiResponse;
import com.drarotra.core.http.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every method sends session_id first, but the remaining fields (is_driver, order_no, pay_type,
 * coupon_id) come in different orders, so callers must follow each signature. payWechat, payAli
 * and payWallet post identical fields to the same pay endpoint and differ only in the declared
 * response type, which decides what the converter parses the reply into. The pay_type value is
 * chosen by the caller and is not tied to the method picked here. beginCharge and endCharge also
 * share their field set, and both answer with a plain BaseResponse.
 */
public interface ChargeApi {

    /**
     * 获取钱包
     */
    @FormUrlEncoded
    @POST("user/get-wallet-money")
    LiveData<ApiResponse<WalletResponse>> getWallet(@Field("session_id") String sessionId);


    /**
     * 获取订单详情
     */
    @FormUrlEncoded
    @POST("station/order-detail")
    LiveData<ApiResponse<ChargeOrderDetailResponse>> getOrderDetail(@Field("session_id") String sessionId,
                                                                    @Field("order_no") String orderNo);


    /**
     * 获取充电机的数据
     */
    @FormUrlEncoded
    @POST("https://app.charging.example/pile/charging/getMachineInfo")
    LiveData<ApiResponse<MachineInfoResponse>> getMachineInfo(@Field("session_id") String sessionId,
                                                              @Field("is_driver") int use,
                                                              @Field("qr_val") String qrVal);

    /**
     * 支付
     */
    @FormUrlEncoded
    @POST("https://app.charging.example/pile/charging/pay")
    LiveData<ApiResponse<RechargeWetchResponse>> payWechat(@Field("session_id") String sessionId,
                                                           @Field("order_no") String orderNo,
                                                           @Field("is_driver") int isDriver,
                                                           @Field("pay_type") int payType,
                                                           @Field("coupon_id") int couponId);


    /**
     * 开始充电
     */
    @FormUrlEncoded
    @POST("https://app.charging.example/pile/charging/beginCharge")
    LiveData<ApiResponse<BaseResponse>> beginCharge(@Field("session_id") String sessionId,
                                                    @Field("is_driver") int isDriver,
                                                    @Field("order_no") String orderNo);


    /**
     * Posts the same session_id to the same path as getWallet; only the response class differs, so
     * the same reply is read as ChargeWalletResponse instead of WalletResponse.
     */
    @FormUrlEncoded
    @POST("user/get-wallet-money")
    LiveData<ApiResponse<ChargeWalletResponse>> getChargeWallet(@Field("session_id") String sessionId);

    /**
     * 支付宝支付
     */
    @FormUrlEncoded
    @POST("https://app.charging.example/pile/charging/pay")
    LiveData<ApiResponse<RechargeAliResponse>> payAli(@Field("session_id") String sessionId,
                                                      @Field("order_no") String orderNo,
                                                      @Field("is_driver") int isDriver,
                                                      @Field("pay_type") int payType,
                                                      @Field("coupon_id") int couponId);

    /**
     * 钱包支付
     */
    @FormUrlEncoded
    @POST("https://app.charging.example/pile/charging/pay")
    LiveData<ApiResponse<RechargeWalletPayResponse>> payWallet(@Field("session_id") String sessionId,
                                                               @Field("order_no") String orderNo,
                                                               @Field("is_driver") int isDriver,
                                                               @Field("pay_type") int payType,
                                                               @Field("coupon_id") int couponId);

    /**
     * 结束充电
     */
    @FormUrlEncoded
    @POST("https://app.charging.example/pile/charging/endCharge")
    LiveData<ApiResponse<BaseResponse>> endCharge(@Field("session_id") String session_id,
                                                  @Field("is_driver") int driver,
                                                  @Field("order_no") String orderNo);

    /**
     * 计算价格
     */
    @FormUrlEncoded
    @POST("https://app.charging.example/pile/charging/calculatePrice")
    LiveData<ApiResponse<CalculatePriceResponse>> calculatePrice(@Field("session_id") String session_id,
                                                                 @Field("order_no") String orderNo,
                                                                 @Field("coupon_id") int couponId,
                                                                 @Field("is_driver") int is_driver);


}
