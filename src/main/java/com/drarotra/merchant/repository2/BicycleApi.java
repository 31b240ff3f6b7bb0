/*
 * Declares Retrofit endpoints for the bicycle shop: product parameters, lists and details, orders,
 * payment, logistics, refunds and the default address. Each method returns LiveData of
 * ApiResponse, so the Retrofit instance needs a call adapter that produces LiveData. Read-only
 * lookups use GET with query parameters and send no session_id. Calls that carry session_id use
 * form-encoded POST, which Retrofit requires @FormUrlEncoded for when @Field is used. Every path
 * is an absolute URL, so Retrofit's base URL is not applied to these calls.
 */
package com.drarotra.merchant.repository2;

import androidx.lifecycle.LiveData;

import com.drarotra.core.http.ApiResponse;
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

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BicycleApi {
    @GET("https://app.service.example/user/bicycle/bicyclePara")
    LiveData<ApiResponse<BicycleParaResponse>> getBicyclePara(@Query("type") int type);

    /**
     * All three ints are put into the query string as given; no defaults or bounds are applied
     * here.
     */
    @GET("https://app.service.example/user/bicycle/proList")
    LiveData<ApiResponse<BicycleResponse>> getBicycleList(@Query("bicycle_type") int bicycle_type,@Query("page") int page, @Query("limit") int limit);

    /**
     * The Java parameter is named orderId, but it is sent under the query key order_no.
     */
    @GET("https://app.service.example/user/bicycle/getExpress")
    LiveData<ApiResponse<LogisticsResponse>> getExpress(@Query("order_no") String orderId);

    @FormUrlEncoded
    @POST("https://app.service.example/user/address/getDefault")
    LiveData<ApiResponse<DefaultAddressResponse>> getDefaultAddress(@Field("session_id") String sessionId);

    @FormUrlEncoded
    @POST("https://app.service.example/user/bicycle/createOrder")
    LiveData<ApiResponse<CreateOrderResponse>> createOrder(@Field("session_id") String sessionId, @Field("pro_id") int pro_id, @Field("distribution_type") String distribution_type, @Field("color_name") String color_name, @Field("buyer_msg") String buyer_msg, @Field("num") int num, @Field("address_id") int address_id);

    /**
     * payWechat and payAli post the same fields to the same pay endpoint and differ only in the
     * response type the body is parsed into. The caller must pick the method that matches the
     * pay_type it sends.
     */
    @FormUrlEncoded
    @POST("https://app.service.example/user/bicycle/pay")
    LiveData<ApiResponse<RechargeWetchResponse>> payWechat(@Field("session_id") String sessionId, @Field("order_no") String order_no, @Field("pay_type") int pay_type, @Field("for_use") int for_use);

    @FormUrlEncoded
    @POST("https://app.service.example/user/bicycle/pay")
    LiveData<ApiResponse<RechargeAliResponse>> payAli(@Field("session_id") String sessionId, @Field("order_no") String order_no, @Field("pay_type") int pay_type, @Field("for_use") int for_use);

    @GET("https://app.service.example/user/bicycle/proDetail")
    LiveData<ApiResponse<BicycleDetailResponse>> getBicycleDetail(@Query("pro_id") int pro_id);

    /**
     * Paged with page and limit like getBicycleList, but sent as a form POST with session_id
     * instead of a GET query.
     */
    @FormUrlEncoded
    @POST("https://app.service.example/user/bicycle/orderList")
    LiveData<ApiResponse<OrderListResponse>> getOrderList(@Field("session_id") String sessionId, @Field("type") int type, @Field("page") int page, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("https://app.service.example/user/bicycle/confirmReceive")
    LiveData<ApiResponse<ConfirmOrderResponse>> confirmReceive(@Field("session_id") String sessionId, @Field("order_no") String order_no);

    @FormUrlEncoded
    @POST("https://app.service.example/user/bicycle/bicycleRefund")
    LiveData<ApiResponse<RefundResponse>> refundOrder(@Field("session_id") String sessionId, @Field("order_no") String order_no);

    /**
     * Sends no session_id, unlike the other order calls, and looks the order up by order_no alone.
     */
    @GET("https://app.service.example/user/bicycle/orderDetail")
    LiveData<ApiResponse<OrderDetailResponse>> getOrderDetail(@Query("order_no") String order_no);

    /**
     * Same two-field form as confirmReceive and refundOrder, differing only in the endpoint path
     * and response type.
     */
    @FormUrlEncoded
    @POST("https://app.service.example/user/bicycle/cancelOrder")
    LiveData<ApiResponse<CancelOrderResponse>> cancelOrder(@Field("session_id") String sessionId, @Field("order_no") String order_no);
}
