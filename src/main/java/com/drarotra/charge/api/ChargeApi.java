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

import retrofit2.q.c_2;
import retrofit2.q.e;
import retrofit2.q.m;

/**
 * Retrofit interface for the charging endpoints. Every call is form-encoded and returns LiveData,
 * so nothing is sent until the LiveData is observed through the call adapter. Relative paths
 * resolve against the factory's base URL, while the full URLs here bypass it.
 */
public interface ChargeApi {

    /**
     * 获取钱包
     */
    @e
    @m("user/get-wallet-money")
    LiveData<ApiResponse<WalletResponse>> getWallet(@c_2("session_id") String sessionId);


    /**
     * 获取订单详情
     */
    @e
    @m("station/order-detail")
    LiveData<ApiResponse<ChargeOrderDetailResponse>> getOrderDetail(@c_2("session_id") String sessionId,
                                                                    @c_2("order_no") String orderNo);


    /**
     * 获取充电机的数据
     */
    @e
    @m("https://app.charging.example/pile/charging/getMachineInfo")
    LiveData<ApiResponse<MachineInfoResponse>> getMachineInfo(@c_2("session_id") String sessionId,
                                                              @c_2("is_driver") int use,
                                                              @c_2("qr_val") String qrVal);

    /**
     * 支付
     */
    @e
    @m("https://app.charging.example/pile/charging/pay")
    LiveData<ApiResponse<RechargeWetchResponse>> payWechat(@c_2("session_id") String sessionId,
                                                           @c_2("order_no") String orderNo,
                                                           @c_2("is_driver") int isDriver,
                                                           @c_2("pay_type") int payType,
                                                           @c_2("coupon_id") int couponId);


    /**
     * 开始充电
     */
    @e
    @m("https://app.charging.example/pile/charging/beginCharge")
    LiveData<ApiResponse<BaseResponse>> beginCharge(@c_2("session_id") String sessionId,
                                                    @c_2("is_driver") int isDriver,
                                                    @c_2("order_no") String orderNo);


    /**
     * Same path as getWallet, but the body is parsed into ChargeWalletResponse, so the two differ
     * only in how the reply is read.
     */
    @e
    @m("user/get-wallet-money")
    LiveData<ApiResponse<ChargeWalletResponse>> getChargeWallet(@c_2("session_id") String sessionId);

    /**
     * 支付宝支付
     */
    @e
    @m("https://app.charging.example/pile/charging/pay")
    LiveData<ApiResponse<RechargeAliResponse>> payAli(@c_2("session_id") String sessionId,
                                                      @c_2("order_no") String orderNo,
                                                      @c_2("is_driver") int isDriver,
                                                      @c_2("pay_type") int payType,
                                                      @c_2("coupon_id") int couponId);

    /**
     * 钱包支付
     */
    @e
    @m("https://app.charging.example/pile/charging/pay")
    LiveData<ApiResponse<RechargeWalletPayResponse>> payWallet(@c_2("session_id") String sessionId,
                                                               @c_2("order_no") String orderNo,
                                                               @c_2("is_driver") int isDriver,
                                                               @c_2("pay_type") int payType,
                                                               @c_2("coupon_id") int couponId);

    /**
     * 结束充电
     */
    @e
    @m("https://app.charging.example/pile/charging/endCharge")
    LiveData<ApiResponse<BaseResponse>> endCharge(@c_2("session_id") String session_id,
                                                  @c_2("is_driver") int driver,
                                                  @c_2("order_no") String orderNo);

    /**
     * 计算价格
     */
    @e
    @m("https://app.charging.example/pile/charging/calculatePrice")
    LiveData<ApiResponse<CalculatePriceResponse>> calculatePrice(@c_2("session_id") String session_id,
                                                                 @c_2("order_no") String orderNo,
                                                                 @c_2("coupon_id") int couponId,
                                                                 @c_2("is_driver") int is_driver);


}
