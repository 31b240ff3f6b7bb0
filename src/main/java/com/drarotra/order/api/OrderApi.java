package com.drarotra.order.api;

import androidx.lifecycle.LiveData;

import com.drarotra.core.http.ApiResponse;
import com.drarotra.core.http.BaseResponse;
import com.drarotra.order.domain.response.DriverLocation;
import com.drarotra.order.domain.response.OrderDetailResponse;
import com.drarotra.order.domain.response.OrdersResponse;

import retrofit2.q.c_2;
import retrofit2.q.e;
import retrofit2.q.m;

/**
 * Form-encoded POST calls; field names such as session_id and order_no must match what the server
 * expects.
 */
public interface OrderApi {
    /**
     * 订单列表
     */
    @e
    @m("https://backend.example/user/trans/orderList")
    LiveData<ApiResponse<OrdersResponse>> getOrderList(@c_2("session_id") String sessionId, @c_2("page") int page);

    /**
     * 订单详情
     */
    @e
    @m("https://backend.example/user/trans/orderDetail")
    LiveData<ApiResponse<OrderDetailResponse>> getOrderDetail(@c_2("session_id") String sessionId, @c_2("order_no") String orderNo);

    /**
     * 取消订单
     */
    @e
    @m("https://backend.example/user/trans/cancelOrder")
    LiveData<ApiResponse<BaseResponse>> cancelOrder(@c_2("session_id") String sessionId, @c_2("order_no") String orderNo);

    /**
     * 获取车辆位置
     */
    @e
    @m("https://backend.example/user/trans/driverLocat")
    LiveData<ApiResponse<DriverLocation>> getDriverLocation(@c_2("session_id") String sessionId, @c_2("order_no") String orderNo);

    /**
     * 给订单评分
     */
    @e
    @m("https://backend.example/user/trans/score")
    LiveData<ApiResponse<BaseResponse>> scoreOrder(@c_2("session_id") String sessionId, @c_2("order_no") String orderNo, @c_2("score") int score);
}
