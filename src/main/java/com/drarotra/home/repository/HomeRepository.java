/*
 * Wraps each HomeService endpoint in a NetworkBoundResource whose createCall makes that one
 * request, and returns the resource's LiveData of Resource to callers. The api field is set by the
 * HomeApiHolder constructor, which runs before any of these methods can be called.
 */
package com.drarotra.home.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.drarotra.core.http.ApiResponse;
import com.drarotra.core.network.NetworkBoundResource;
import com.drarotra.core.vo.Resource;
import com.drarotra.home.domain.response.BannerResponse;
import com.drarotra.home.domain.response.ChargeMoneyResponse;
import com.drarotra.home.domain.response.NewsResponse;
import com.drarotra.home.domain.response.VersionResponse;

public class HomeRepository extends HomeApiHolder {

    public LiveData<Resource<BannerResponse>> getBanners() {
        // Each call builds a new resource, so calling twice gives two separate LiveData objects.
        return new NetworkBoundResource<BannerResponse>() {

            @Override
            @NonNull
            protected LiveData<ApiResponse<BannerResponse>> createCall() {
                return api.getBanners();
            }

        }.getAsLiveData();
    }

    /**
     * sessionId is final so that the anonymous subclass can capture it for createCall.
     */
    public LiveData<Resource<ChargeMoneyResponse>> isScan(final String sessionId) {
        return new NetworkBoundResource<ChargeMoneyResponse>() {
            @Override
            @NonNull
            protected LiveData<ApiResponse<ChargeMoneyResponse>> createCall() {
                return api.isScan(sessionId);
            }
        }.getAsLiveData();
    }

    /**
     * page is passed straight through as the page query parameter of the news list request.
     */
    public LiveData<Resource<NewsResponse>> getNews(final int page) {
        return new NetworkBoundResource<NewsResponse>() {
            @Override
            @NonNull
            protected LiveData<ApiResponse<NewsResponse>> createCall() {
                return api.getNewsList(page);
            }

        }.getAsLiveData();
    }

    /**
     * Backed by HomeService.checkVision, which posts sessionId as the session_id form field to
     * site/check-vision.
     */
    public LiveData<Resource<VersionResponse>> checkVersion(final String sessionId) {
        return new NetworkBoundResource<VersionResponse>() {

            @Override
            @NonNull
            protected LiveData<ApiResponse<VersionResponse>> createCall() {
                return api.checkVision(sessionId);
            }

        }.getAsLiveData();
    }
}
