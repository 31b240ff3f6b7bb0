/*
 * Declares Retrofit endpoints for a user's trip orders: listing them by page, reading one order's
 * detail, cancelling it, getting its vehicle's location and giving it a score. Each method posts
 * its arguments as form-encoded fields, with session_id first and order_no next where an order is
 * named. Each returns LiveData wrapping an ApiResponse of the typed body, and cancelling or
 * scoring returns only the base response.
 */
package com.drarotra.order.api;

import androidx.lifecycle.LiveData;

import com.drarotra.core.http.ApiResponse;
import com.drarotra.core.http.BaseResponse;
import com.drarotra.order.domain.response.DriverLocation;
import com.drarotra.order.domain.response.OrderDetailResponse;
import com.drarotra.order.domain.response.OrdersResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderApi {
    /**
     * 订单列表
     */
    @FormUrlEncoded
    @POST("https://backend.example/user/trans/orderList")
    LiveData<ApiResponse<OrdersResponse>> getOrderList(@Field("session_id") String sessionId, @Field("page") int page);

    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST("https://backend.example/user/trans/orderDetail")
    LiveData<ApiResponse<OrderDetailResponse>> getOrderDetail(@Field("session_id") String sessionId, @Field("order_no") String orderNo);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("https://backend.example/user/trans/cancelOrder")
    LiveData<ApiResponse<BaseResponse>> cancelOrder(@Field("session_id") String sessionId, @Field("order_no") String orderNo);

    /**
     * 获取车辆位置
     */
    @FormUrlEncoded
    @POST("https://backend.example/user/trans/driverLocat")
    LiveData<ApiResponse<DriverLocation>> getDriverLocation(@Field("session_id") String sessionId, @Field("order_no") String orderNo);

    /**
     * 给订单评分
     */
    @FormUrlEncoded
    @POST("https://backend.example/user/trans/score")
    LiveData<ApiResponse<BaseResponse>> scoreOrder(@Field("session_id") String sessionId, @Field("order_no") String orderNo, @Field("score") int score);
}
