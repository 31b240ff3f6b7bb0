/*
 * Exposes the merchant network calls as LiveData of Resource. Each method builds a new anonymous
 * NetworkBoundResource whose createCall forwards its arguments to the matching BicycleApi method,
 * held in the api field inherited from ApiHolder, and then returns getAsLiveData. The repository
 * keeps no state besides api, so every call makes a fresh resource for the caller to observe.
 * Arguments are captured by the anonymous class and passed through unchanged, in the order the API
 * method takes them.
 */
package com.drarotra.merchant.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.drarotra.core.http.ApiResponse;
import com.drarotra.core.network.NetworkBoundResource;
import com.drarotra.core.vo.Resource;
import com.drarotra.merchant.domain.response.BicycleDetailResponse;
import com.drarotra.merchant.domain.response.BicycleParaResponse;
import com.drarotra.merchant.domain.response.BicycleResponse;
import com.drarotra.merchant.domain.response.CancelOrderResponse;
import com.drarotra.merchant.domain.response.ConfirmOrderResponse;
import com.drarotra.merchant.domain.response.CreateOrderResponse;
import com.drarotra.merchant.domain.response.DefaultAddressResponse;
import com.drarotra.merchant.domain.response.LogisticsResponse;
import com.drarotra.merchant.domain.response.OrderDetailResponse;
import com.drarotra.merchant.domain.response.OrderListResponse;
import com.drarotra.merchant.domain.response.RechargeAliResponse;
import com.drarotra.merchant.domain.response.RechargeWetchResponse;
import com.drarotra.merchant.domain.response.RefundResponse;

public class MerchantRepository extends ApiHolder {

    /**
     * Looks up parameters by bicycle id alone; no access token is sent.
     */
    public LiveData<Resource<BicycleParaResponse>> getBicycleParams(int id) {
        return new NetworkBoundResource<BicycleParaResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<BicycleParaResponse>> createCall() {
                return api.getBicyclePara(id);
            }
        }.getAsLiveData();
    }

    /**
     * Forwards to refundOrder with the token first, then the order number.
     */
    public LiveData<Resource<RefundResponse>> getRefund(String accessToken, String orderNo) {
        return new NetworkBoundResource<RefundResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<RefundResponse>> createCall() {
                return api.refundOrder(accessToken, orderNo);
            }
        }.getAsLiveData();
    }

    /**
     * Forwards to cancelOrder with the token, then the order number.
     */
    public LiveData<Resource<CancelOrderResponse>> cancelOrder(String accessToken, String orderNo) {
        return new NetworkBoundResource<CancelOrderResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<CancelOrderResponse>> createCall() {
                return api.cancelOrder(accessToken, orderNo);
            }
        }.getAsLiveData();
    }

    /**
     * Forwards to confirmReceive with the token and the order number.
     */
    public LiveData<Resource<ConfirmOrderResponse>> confirmOrder(String accessToken, String orderNo) {
        return new NetworkBoundResource<ConfirmOrderResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<ConfirmOrderResponse>> createCall() {
                return api.confirmReceive(accessToken, orderNo);
            }
        }.getAsLiveData();
    }

    /**
     * All seven arguments go to createOrder in this order. deposit and paymentType are plain ints
     * and are not checked here.
     */
    public LiveData<Resource<CreateOrderResponse>> createOrder(String accessToken, int bicycleId, String buyerName,
                                                               String buyerTelephone, String buyAddress, int deposit,
                                                               int paymentType) {
        return new NetworkBoundResource<CreateOrderResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<CreateOrderResponse>> createCall() {
                return api.createOrder(accessToken, bicycleId, buyerName, buyerTelephone,
                        buyAddress, deposit, paymentType);
            }
        }.getAsLiveData();
    }

    public LiveData<Resource<DefaultAddressResponse>> getDefaultAddress(String accessToken) {
        return new NetworkBoundResource<DefaultAddressResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<DefaultAddressResponse>> createCall() {
                return api.getDefaultAddress(accessToken);
            }
        }.getAsLiveData();
    }

    /**
     * Fetched through getExpress by order number alone, without a token.
     */
    public LiveData<Resource<LogisticsResponse>> getLogistics(String orderNo) {
        return new NetworkBoundResource<LogisticsResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<LogisticsResponse>> createCall() {
                return api.getExpress(orderNo);
            }
        }.getAsLiveData();
    }

    public LiveData<Resource<OrderDetailResponse>> getOrderDetail(String orderNo) {
        return new NetworkBoundResource<OrderDetailResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<OrderDetailResponse>> createCall() {
                return api.getOrderDetail(orderNo);
            }
        }.getAsLiveData();
    }

    /**
     * page and pageSize are passed on as given, with no range check here.
     */
    public LiveData<Resource<OrderListResponse>> getOrderList(
            String accessToken, int userType, int page, int pageSize) {
        return new NetworkBoundResource<OrderListResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<OrderListResponse>> createCall() {
                return api.getOrderList(accessToken, userType, page, pageSize);
            }
        }.getAsLiveData();
    }

    /**
     * Here orderNo comes before accessToken, while rechargeWechat takes accessToken first. Both
     * String arguments compile in either order, so swapping them at a call site sends the wrong
     * values.
     */
    public LiveData<Resource<RechargeAliResponse>> rechargeAlipay(
            String orderNo, String accessToken, int type, int amount) {
        return new NetworkBoundResource<RechargeAliResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<RechargeAliResponse>> createCall() {
                return api.payAli(orderNo, accessToken, type, amount);
            }
        }.getAsLiveData();
    }

    /**
     * The fourth argument is source, where rechargeAlipay takes amount.
     */
    public LiveData<Resource<RechargeWetchResponse>> rechargeWechat(
            String accessToken, String orderNo, int type, int source) {
        return new NetworkBoundResource<RechargeWetchResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<RechargeWetchResponse>> createCall() {
                return api.payWechat(accessToken, orderNo, type, source);
            }
        }.getAsLiveData();
    }

    /**
     * Looks up the detail by bicycle id with no token.
     */
    public LiveData<Resource<BicycleDetailResponse>> getBicycleDetail(int id) {
        return new NetworkBoundResource<BicycleDetailResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<BicycleDetailResponse>> createCall() {
                return api.getBicycleDetail(id);
            }
        }.getAsLiveData();
    }

    /**
     * Sends no token; type, page and pageSize go to getBicycleList as given.
     */
    public LiveData<Resource<BicycleResponse>> getBicycleList(
            int type, int page, int pageSize) {
        return new NetworkBoundResource<BicycleResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<BicycleResponse>> createCall() {
                return api.getBicycleList(type, page, pageSize);
            }
        }.getAsLiveData();
    }
}
