package com.drarotra.lease.api;

import androidx.lifecycle.LiveData;

import com.drarotra.core.http.ApiResponse;
import com.drarotra.lease.domain.response.ActivityResponse;
import com.drarotra.lease.domain.response.AddOrderResponse;
import com.drarotra.lease.domain.response.BranchResponse;
import com.drarotra.lease.domain.response.GoodsResponse;
import com.drarotra.lease.domain.response.PayOrderResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service for the car lease calls on the rental host; results arrive as LiveData.
 */
public interface LeaseApi {
    //租赁车型详情
    @GET("http://api.rental.example/user/lease/detail")
    LiveData<ApiResponse<GoodsResponse>> getGoodsDetail(@Query("pro_no") String productNo);

    //租赁方案
    @GET("http://api.rental.example/user/lease/activity")
    LiveData<ApiResponse<ActivityResponse>> getActivity(@Query("type") int type);

    //附近网点
    @GET("http://api.rental.example/user/lease/branch")
    LiveData<ApiResponse<BranchResponse>> getBranches(@Query("latitude") double latitude,
                                                      @Query("longitude") double longitude,
                                                      @Query("maxdistance") int maxdistance,
                                                      @Query("city") String city);

    //下单
    @FormUrlEncoded
    @POST("http://api.rental.example/user/lease/addOrder")
    LiveData<ApiResponse<AddOrderResponse>> addOrder(@Field("session_id") String session,
                                                     @Field("pro_no") String productNo,
                                                     @Field("store_no") String storeNo,
                                                     @Field("renew") int renew,
                                                     @Field("activity_id") int activityId);

    //支付订单
    @FormUrlEncoded
    @POST("http://api.rental.example/user/lease/payOrder")
    LiveData<ApiResponse<PayOrderResponse>> payOrder(@Field("session_id") String session,
                                                     @Field("order_no") String orderNo,
                                                     @Field("pay_type") int payType);
}
