/*
 * Declares the Retrofit endpoints for the home screens. Each one returns LiveData of ApiResponse,
 * so the Retrofit instance from ApiFactory needs a call adapter that produces LiveData.
 */
package com.drarotra.home.api;

import androidx.lifecycle.LiveData;

import com.drarotra.core.http.ApiResponse;
import com.drarotra.home.domain.response.BannerResponse;
import com.drarotra.home.domain.response.ChargeMoneyResponse;
import com.drarotra.home.domain.response.NewsResponse;
import com.drarotra.home.domain.response.VersionResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HomeService {

    @FormUrlEncoded
    @POST("site/check-vision")
    LiveData<ApiResponse<VersionResponse>> checkVision(@Field("session_id") String sessionId);

    @FormUrlEncoded
    @POST("station/is-scan")
    LiveData<ApiResponse<ChargeMoneyResponse>> isScan(@Field("session_id") String sessionId);

    /**
     * The leading slash makes this path resolve from the host root rather than under the base
     * URL's path, unlike the other endpoints here.
     */
    @GET("/api/news/get-news-list")
    LiveData<ApiResponse<NewsResponse>> getNewsList(@Query("page") int page);

    @GET("charg-index/get-slide")
    LiveData<ApiResponse<BannerResponse>> getBanners();

}
