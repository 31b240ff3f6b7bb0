/*
 * Declares HTTP endpoints as a Retrofit interface, where each method maps one endpoint to an
 * RxJava Observable typed with a DTO from the dto package. Methods with a relative path resolve
 * against the Retrofit instance's base URL. Methods whose annotation holds a full URL go to that
 * host whatever the base URL is. Parameters travel in one of three ways: as query strings on GET,
 * as form fields on the @FormUrlEncoded POSTs, or as a RequestBody built by the caller on the
 * @Body POSTs. Most methods take a session_id from the caller, since the interface itself holds no
 * state.
 */
package com.drarotra.passenger.WDUnit.http;

import com.drarotra.passenger.WDUnit.http.dto.CarTypeListDTO;
import com.drarotra.passenger.WDUnit.http.dto.CertificationDTO;
import com.drarotra.passenger.WDUnit.http.dto.CodeDTO;
import com.drarotra.passenger.WDUnit.http.dto.ConfirmOrderDTO;
import com.drarotra.passenger.WDUnit.http.dto.DepositCountDTO;
import com.drarotra.passenger.WDUnit.http.dto.DepositsRequestDTO;
import com.drarotra.passenger.WDUnit.http.dto.EleCarDetailsResponseDTO;
import com.drarotra.passenger.WDUnit.http.dto.EleCarListDTO;
import com.drarotra.passenger.WDUnit.http.dto.GetGoodsDetailsDTO;
import com.drarotra.passenger.WDUnit.http.dto.GetGoodsListDTO;
import com.drarotra.passenger.WDUnit.http.dto.GetMyScoresDTO;
import com.drarotra.passenger.WDUnit.http.dto.GetStoreDTO;
import com.drarotra.passenger.WDUnit.http.dto.GetStoreListDTO;
import com.drarotra.passenger.WDUnit.http.dto.JoinResponseDTO;
import com.drarotra.passenger.WDUnit.http.dto.LeaseCarDetailsDTO;
import com.drarotra.passenger.WDUnit.http.dto.LeaseOrderListDTO;
import com.drarotra.passenger.WDUnit.http.dto.MyGoodsListDTO;
import com.drarotra.passenger.WDUnit.http.dto.OrderDetailsRequestDTO;
import com.drarotra.passenger.WDUnit.http.dto.PayCarLeaseResponseDTO;
import com.drarotra.passenger.WDUnit.http.dto.PayCashLeaseDTO;
import com.drarotra.passenger.WDUnit.http.dto.PayDepositResponseDTO;
import com.drarotra.passenger.WDUnit.http.dto.RechargeListDTO;
import com.drarotra.passenger.WDUnit.http.dto.RecommendCarListDTO;
import com.drarotra.passenger.WDUnit.http.dto.StationListDTO;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface Requests {

    /**
     * 租赁车辆列表
     * @return
     */
    @GET("http://api.rental.example/user/lease/index")
    Observable<RecommendCarListDTO> GetConsumeList(
            @Query("lease_type") int lease_type//租赁类型
    );


    /**
     * 租赁订单列表
     * @return
     */
    @FormUrlEncoded
    @POST("http://api.rental.example/user/lease/orderList")
    Observable<LeaseOrderListDTO> ordersList(
            @Field("session_id") String session_id//会话id
    );

    /**
     * 租车车型分类
     * @return
     */
    @GET("api/mall-product/get-lease-car-filter-list")
    Observable<CarTypeListDTO> GetCarTypeList(
            @Query("rank_type") int rank_type,//分类序号
            @Query("min_price") int min_price,//最低价
            @Query("max_price") int max_price,//最高价
            @Query("seats_num") int seats_num,//座位数
            @Query("lease_type") int lease_type,//租赁类型
            @Query("syllable") String syllable,//拼音
            @Query("store_no") String store_no//商家编号
    );

    /**
     * 车型详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/mall-product/get-product-detail")
    Observable<EleCarDetailsResponseDTO> getCarDetails(
            @Field("session_id") String session_id,//会话id
            @Field("pro_id") int pro_id,//商品id
            @Field("pro_no") String pro_no//车型编号
    );

    /**
     * 租赁车型详情
     *
     * @return
     */
    @GET("http://api.rental.example/user/lease/detail")
    Observable<LeaseCarDetailsDTO> getLeaseCarDetails(
            @Query("pro_no") String pro_no//车型编号
    );

    /**
     * 车型分类
     * @return
     */
    @GET("api/mall-product/get-car-filter-list")
    Observable<EleCarListDTO> getCarFilterList(
            @Query("rank_type") int rank_type,//分类序号
            @Query("min_price") int min_price,//最低价
            @Query("max_price") int max_price,//最高价
            @Query("seats_num") int seats_num,//座位数
            @Query("prod_type") int prod_type,//商品类型
            @Query("title") String title,//车型名称
            @Query("syllable") String syllable//拼音
    );

    /**
     * 押金列表
     * @return
     */
    @GET("userApi/lease/deposits")
    Observable<DepositsRequestDTO> deposits(
            @Query("session_id") String session_id//会话id
    );

    /**
     * 租赁订单详情
     *
     * @return
     */
    @GET("userApi/lease/order-detail")
    Observable<OrderDetailsRequestDTO> orderDetail(
            @Query("session_id") String session_id,//会话id
            @Query("order_no") String order_no//订单号

    );
    /**
     * 我的积分
     * @return
     */
    @GET("userApi/jifen/my-jifen")
    Observable<GetMyScoresDTO> GetMyScores(
            @Query("session_id") String session_id//会话id
    );

    /**
     * 我的兑换商品列表
     * @return
     */
    @GET("userApi/jifen/my-gifts")
    Observable<MyGoodsListDTO> getMyGoodsList(
            @Query("session_id") String session_id//会话id
    );

    /**
     * 商品详情
     * @return
     */
    @GET("api/jifen/gift-detail")
    Observable<GetGoodsDetailsDTO> getGoodsDetails(
            @Query("code") String code//商品兑换code
    );

    /**
     * 兑换
     */
    @FormUrlEncoded
    @POST("userApi/jifen/exchange")
    Observable<CodeDTO> exchange(@Field("session_id") String session_id//会话id
            , @Field("code") String code//商品兑换码
            , @Field("quantity") int quantity//购买数量
            , @Field("consignee_name") String consignee_name//收货人
            , @Field("consignee_mobile") String consignee_mobile//电话
            , @Field("consignee_address") String consignee_address//地址
            , @Field("consignee_region") String consignee_region//地区
    );

    /**
     * 签到
     */
    @FormUrlEncoded
    @POST("userApi/jifen/sign")
    Observable<CodeDTO> sign(
            @Field("session_id") String session_id//会话id
    );

    /**
     * 积分兑换
     * @return
     */
    @GET("api/jifen/gifts")
    Observable<GetGoodsListDTO> getGoodsList(
    );

    /**
     * 所有开通商城商家列表
     * @return
     */
    @GET("api/mall-store/get-list")
    Observable<GetStoreListDTO> getStoreList(
    );

    /**
     * 我的商家
     *
     * @param session_id
     * @return
     */
    @FormUrlEncoded
    @POST("userApi/mall-store/get-my-store")
    Observable<GetStoreDTO> getMyStore(@Field("session_id") String session_id
            , @Field("mall_type") int mall_type//商家类型
    );

    /**
     * 租赁保证金数量
     *
     * @param session_id
     * @return
     */
    @FormUrlEncoded
    @POST("userApi/lease/deposit-count")
    Observable<DepositCountDTO> depositCount(@Field("session_id") String session_id
    );

    /**
     * 充值列表
     *
     * @param session_id
     * @return
     */
    @FormUrlEncoded
    @POST("userApi/user/recharge-list")
    Observable<RechargeListDTO> rechargeList(@Field("session_id") String session_id
    );

    /**
     * 电商付款
     *
     * @param session_id
     * @return
     */
    @FormUrlEncoded
    @POST("userApi/mall-store/confirm-paid")
    Observable<ConfirmOrderDTO> confirmPaid(@Field("session_id") String session_id,
                                                         @Field("order_no") String order_no//订单
    );

    /**
     * 退还租赁保证金
     *
     * @param session_id
     * @return
     */
    @FormUrlEncoded
    @POST("userApi/lease/refund-deposit")
    Observable<CodeDTO> refundDeposit(@Field("session_id") String session_id,
                                                   @Field("order_no") String order_no
    );

    /**
     * 根据经纬度，获取附近站点
     * return
     */
    @FormUrlEncoded
    @POST("userApi/station/get-station-list")
    Observable<StationListDTO> findStation(@Field("lat") double lat,
                                                @Field("lon") double lon,
                                                @Field("rank_type") int rank_type,
                                                @Field("page") int page);

    /**
     * 支付租赁订单
     *
     * @param session_id
     * @param order_no
     * @param lease_start_time
     * @param lease_end_time
     * @param lease_days
     * @param pay_type
     * @return
     */
    @FormUrlEncoded
    @POST("userApi/lease/pay-order")
    Observable<PayCarLeaseResponseDTO> payLeaseOrder(@Field("session_id") String session_id,
                                                                  @Field("order_no") String order_no,//订单
                                                                  @Field("lease_start_time") String lease_start_time,//开始时间
                                                                  @Field("lease_end_time") String lease_end_time,//结束时间
                                                                  @Field("lease_days") int lease_days,//天数
                                                                  @Field("pay_type") int pay_type
    );

    /**
     * 实名认证
     * @param request
     * @return
     */
    @POST("userApi/user/real-name-verification")
    Observable<JoinResponseDTO> realNameVerification(@Body RequestBody request);

    /**
     * join
     * @param request
     * @return
     */
    @POST("userApi/mall-store/join")
    Observable<JoinResponseDTO> join(@Body RequestBody request);

    /**
     *  add-lease-car
     * @param request
     * @return
     */
    @POST("api/mall-product/add-lease-car")
    Observable<JoinResponseDTO> addLeaseCar(@Body RequestBody request);

    /**
     * add-mall-car
     * @param request
     * @return
     */
    @POST("api/mall-product/add-mall-car")
    Observable<CodeDTO> addMallCar(@Body RequestBody request);

    /**
     * 认证
     */
    @FormUrlEncoded
    @POST("http://api.rental.example/user/lease/certification")
    Observable<CertificationDTO> certification(@Field("session_id") String session_id
    );

    /**
     * 付款
     * @param session_id
     * @param order_no
     * @return
     */
    @FormUrlEncoded
    @POST("http://api.rental.example/user/lease/confirmPaidOrder")
    Observable<ConfirmOrderDTO> confirmPay(@Field("session_id") String session_id,
                                                   @Field("order_no") String order_no
    );

    /*
     * 检查一个车型是否已经交付过保证金
     */
    @FormUrlEncoded
    @POST("http://api.rental.example/user/lease/isPayDeposit")
    Observable<CodeDTO> isPrepaidRent(@Field("session_id") String session_id,
                                                   @Field("pro_no") String pro_no
    );

    /**
     * 交租赁保证金
     *
     * @param pay_type 支付类型
     * @param session_id
     * @param pro_no
     * @param pro_num
     * @return
     */
    @FormUrlEncoded
    @POST("http://api.rental.example/user/lease/payDeposit")
    Observable<PayDepositResponseDTO> payDeposit(@Field("pay_type") int pay_type,
                                                              @Field("session_id") String session_id,
                                                              @Field("pro_no") String pro_no,//商品编号
                                                              @Field("pro_num") int pro_num//商品数量
    );

    /**
     * 现金消费
     *
     * @return
     */
    @FormUrlEncoded
    @POST("http://api.rental.example/user/lease/add-order")
    Observable<PayCashLeaseDTO> payCashLease(@Field("session_id") String session_id,
                                                          @Field("pro_no") String pro_no,
                                                          @Field("pro_num") int pro_num,//商品数量
                                                          @Field("message") String message
    );
}
