/*
 * Wraps each ChargeApi call so callers observe a LiveData of Resource rather than raw ApiResponse
 * values. Every method builds a new anonymous NetworkBoundResource whose only override,
 * createCall, invokes the matching api method with the captured arguments, then returns that
 * object's getAsLiveData(). The api field comes from ChargeApiHolder, and the repository keeps no
 * state of its own.
 */
package com.drarotra.charge.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.drarotra.charge.domain.response.CalculatePriceResponse;
import com.drarotra.charge.domain.response.ChargeOrderDetailResponse;
import com.drarotra.charge.domain.response.ChargeWalletResponse;
import com.drarotra.charge.domain.response.MachineInfoResponse;
import com.drarotra.charge.domain.response.RechargeAliResponse;
import com.drarotra.charge.domain.response.RechargeWalletPayResponse;
import com.drarotra.charge.domain.response.RechargeWetchResponse;
import com.drarotra.charge.domain.response.WalletResponse;
import com.drarotra.core.network.NetworkBoundResource;
import com.drarotra.core.http.ApiResponse;
import com.drarotra.core.http.BaseResponse;
import com.drarotra.core.vo.Resource;

/**
 * Extending ChargeApiHolder is what supplies the api instance used inside every createCall.
 */
public class ChargeRepository extends ChargeApiHolder{

    /**
     * Parameters stay in ChargeApi's order (session, driver flag, order number), which differs
     * from calculatePrice and the pay methods, so callers must follow each signature.
     */
    public LiveData<Resource<BaseResponse>> beginCharge(String session_id, int isDriver, String orderNo) {
        return new NetworkBoundResource<BaseResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<BaseResponse>> createCall() {
                // Placing the call inside createCall leaves NetworkBoundResource in charge of when
                // the request is sent.
                return api.beginCharge(session_id, isDriver, orderNo);
            }
        }.getAsLiveData();
    }

    /**
     * couponId and isDriver are forwarded in this order, and ChargeApi maps them to the coupon_id
     * and is_driver fields.
     */
    public LiveData<Resource<CalculatePriceResponse>> calculatePrice(String sessionId, String orderNo, int couponId, int isDriver) {
        return new NetworkBoundResource<CalculatePriceResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<CalculatePriceResponse>> createCall() {
                return api.calculatePrice(sessionId, orderNo, couponId, isDriver);
            }
        }.getAsLiveData();
    }

    /**
     * payAli, payWallet and payWechat take identical arguments and reach the same endpoint; which
     * one is called only decides the response type the reply is parsed into.
     */
    public LiveData<Resource<RechargeAliResponse>> payAli(String session_id, String orderNo, int isDriver, int payType, int couponId) {
        return new NetworkBoundResource<RechargeAliResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<RechargeAliResponse>> createCall() {
                return api.payAli(session_id, orderNo, isDriver, payType, couponId);
            }
        }.getAsLiveData();
    }

    public LiveData<Resource<RechargeWalletPayResponse>> payWallet(String session_id, String orderNo, int isDriver, int payType, int couponId) {
        return new NetworkBoundResource<RechargeWalletPayResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<RechargeWalletPayResponse>> createCall() {
                return api.payWallet(session_id, orderNo, isDriver, payType, couponId);
            }
        }.getAsLiveData();
    }

    public LiveData<Resource<RechargeWetchResponse>> payWechat(String session_id, String orderNo, int isDriver, int payType, int couponId) {
        return new NetworkBoundResource<RechargeWetchResponse>() {

            @NonNull
            @Override
            protected LiveData<ApiResponse<RechargeWetchResponse>> createCall() {
                return api.payWechat(session_id, orderNo, isDriver, payType, couponId);
            }
        }.getAsLiveData();
    }


    /**
     * Takes the same arguments in the same order as beginCharge and forwards them to the
     * end-charge endpoint.
     */
    public LiveData<Resource<BaseResponse>> endCharge(String session_id, int isDriver, String orderNo) {
        return new NetworkBoundResource<BaseResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<BaseResponse>> createCall() {
                return api.endCharge(session_id, isDriver, orderNo);
            }
        }.getAsLiveData();
    }


    public LiveData<Resource<ChargeOrderDetailResponse>> getOrderDetail(String sessionId, String orderNo) {
        return new NetworkBoundResource<ChargeOrderDetailResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<ChargeOrderDetailResponse>> createCall() {
                return api.getOrderDetail(sessionId, orderNo);
            }
        }.getAsLiveData();
    }

    /**
     * Reads the same wallet path as getWallet but yields a ChargeWalletResponse.
     */
    public LiveData<Resource<ChargeWalletResponse>> getChargeWallet(String session_id) {
        return new NetworkBoundResource<ChargeWalletResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<ChargeWalletResponse>> createCall() {
                return api.getChargeWallet(session_id);
            }
        }.getAsLiveData();
    }


    /**
     * use is forwarded unchanged and sent as the is_driver field.
     */
    public LiveData<Resource<MachineInfoResponse>> getMachineInfo(String sessionId, int use, String qrVal) {
        return new NetworkBoundResource<MachineInfoResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<MachineInfoResponse>> createCall() {
                return api.getMachineInfo(sessionId, use, qrVal);
            }
        }.getAsLiveData();
    }


    /**
     * Like every method here, builds its own NetworkBoundResource instance, so a second call does
     * not share the first call's resource object.
     */
    public LiveData<Resource<WalletResponse>> getWallet(String sessionId) {
        return new NetworkBoundResource<WalletResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<WalletResponse>> createCall() {
                return api.getWallet(sessionId);
            }
        }.getAsLiveData();
    }
}
