/*
 * Offers five order requests (list page, detail, driver position, cancel and score) as LiveData of
 * Resource. Each method builds an anonymous NetworkBoundResource whose createCall forwards the
 * method's arguments to the one OrderApi held by the repository, then returns that resource's
 * getAsLiveData. No method reads or writes any other state, so callers may use them in any order.
 */
package com.drarotra.order.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.drarotra.core.http.ApiFactory;
import com.drarotra.core.http.ApiResponse;
import com.drarotra.core.http.BaseResponse;
import com.drarotra.core.network.NetworkBoundResource;
import com.drarotra.core.vo.Resource;
import com.drarotra.order.api.OrderApi;
import com.drarotra.order.domain.response.DriverLocation;
import com.drarotra.order.domain.response.OrderDetailResponse;
import com.drarotra.order.domain.response.OrdersResponse;

/**
 * Each method wraps one OrderApi call in a NetworkBoundResource and exposes it as LiveData of
 * Resource.
 */
public class OrderRepository {

    /**
     * Fetched once per repository from the ApiFactory singleton and shared by all five methods.
     */
    private final OrderApi api = ApiFactory.getInstance().getApi(OrderApi.class);

    /**
     * Arguments are final because the anonymous class captures them, and each call builds a new
     * NetworkBoundResource rather than reusing an earlier one.
     */
    public LiveData<Resource<OrdersResponse>> getOrders(final String sessionId, final int page) {
        return new NetworkBoundResource<OrdersResponse>() {
            @Override
            @NonNull
            protected LiveData<ApiResponse<OrdersResponse>> createCall() {
                return api.getOrderList(sessionId, page);
            }
        }.getAsLiveData();
    }

    public LiveData<Resource<OrderDetailResponse>> getOrderDetail(final String sessionId, final String orderNo) {
        return new NetworkBoundResource<OrderDetailResponse>() {
            @Override
            @NonNull
            protected LiveData<ApiResponse<OrderDetailResponse>> createCall() {
                return api.getOrderDetail(sessionId, orderNo);
            }
        }.getAsLiveData();
    }

    public LiveData<Resource<DriverLocation>> getDriverLocation(final String sessionId, final String orderNo) {
        return new NetworkBoundResource<DriverLocation>() {
            @Override
            @NonNull
            protected LiveData<ApiResponse<DriverLocation>> createCall() {
                return api.getDriverLocation(sessionId, orderNo);
            }
        }.getAsLiveData();
    }

    /**
     * Cancel and score answer with BaseResponse only, with no order payload, so callers learn the
     * outcome from its status alone.
     */
    public LiveData<Resource<BaseResponse>> cancelOrder(final String sessionId, final String orderNo) {
        return new NetworkBoundResource<BaseResponse>() {
            @Override
            @NonNull
            protected LiveData<ApiResponse<BaseResponse>> createCall() {
                return api.cancelOrder(sessionId, orderNo);
            }
        }.getAsLiveData();
    }

    /**
     * score goes to the API exactly as given; no range or sign check happens here.
     */
    public LiveData<Resource<BaseResponse>> scoreOrder(final String sessionId, final String orderNo, final int score) {
        return new NetworkBoundResource<BaseResponse>() {
            @Override
            @NonNull
            protected LiveData<ApiResponse<BaseResponse>> createCall() {
                return api.scoreOrder(sessionId, orderNo, score);
            }
        }.getAsLiveData();
    }
}
