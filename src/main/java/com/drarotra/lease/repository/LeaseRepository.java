/*
 * Exposes the lease endpoints as LiveData of Resource: car detail, activities, nearby branches,
 * order creation and order payment. Each method builds an anonymous NetworkBoundResource whose
 * createCall passes the method's arguments unchanged to the shared LeaseApi, and then returns its
 * getAsLiveData(). The anonymous class captures the parameters, which compiles because they are
 * effectively final. This class keeps no state besides the api.
 */
package com.drarotra.lease.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.drarotra.core.http.ApiFactory;
import com.drarotra.core.http.ApiResponse;
import com.drarotra.core.network.NetworkBoundResource;
import com.drarotra.core.vo.Resource;
import com.drarotra.lease.api.LeaseApi;
import com.drarotra.lease.domain.response.ActivityResponse;
import com.drarotra.lease.domain.response.AddOrderResponse;
import com.drarotra.lease.domain.response.BranchResponse;
import com.drarotra.lease.domain.response.GoodsResponse;
import com.drarotra.lease.domain.response.PayOrderResponse;

/**
 * One method per lease endpoint, each wrapped so the caller observes a Resource with loading,
 * success or error state.
 */
public class LeaseRepository {

    /**
     * Taken once per repository instance from the ApiFactory singleton and shared by all five
     * methods.
     */
    private final LeaseApi api = ApiFactory.getInstance().getApi(LeaseApi.class);

    public LiveData<Resource<GoodsResponse>> getGoodsDetail(String productNo) {
        return new NetworkBoundResource<GoodsResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<GoodsResponse>> createCall() {
                return api.getGoodsDetail(productNo);
            }
        }.getAsLiveData();
    }

    public LiveData<Resource<ActivityResponse>> getActivity(int type) {
        return new NetworkBoundResource<ActivityResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<ActivityResponse>> createCall() {
                return api.getActivity(type);
            }
        }.getAsLiveData();
    }

    /**
     * Latitude comes before longitude here and in the api call; both are double, so swapping them
     * would still compile.
     */
    public LiveData<Resource<BranchResponse>> getBranches(double latitude, double longitude, int maxdistance, String city) {
        return new NetworkBoundResource<BranchResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<BranchResponse>> createCall() {
                return api.getBranches(latitude, longitude, maxdistance, city);
            }
        }.getAsLiveData();
    }

    /**
     * addOrder and payOrder are the only calls that take a session string. No argument is checked
     * here before it is sent.
     */
    public LiveData<Resource<AddOrderResponse>> addOrder(String session, String productNo, String storeNo, int renew, int activityId) {
        return new NetworkBoundResource<AddOrderResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<AddOrderResponse>> createCall() {
                return api.addOrder(session, productNo, storeNo, renew, activityId);
            }
        }.getAsLiveData();
    }

    public LiveData<Resource<PayOrderResponse>> payOrder(String session, String orderNo, int payType) {
        return new NetworkBoundResource<PayOrderResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<PayOrderResponse>> createCall() {
                return api.payOrder(session, orderNo, payType);
            }
        }.getAsLiveData();
    }
}
