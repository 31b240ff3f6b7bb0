/*
 * Gives the login screens their two requests as Resource LiveData. Each repository takes the
 * UserApi proxy once from the ApiFactory singleton, and each method captures its arguments in an
 * anonymous NetworkBoundResource whose createCall returns the Retrofit LiveData.
 */
package com.drarotra.user.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.drarotra.core.http.ApiFactory;
import com.drarotra.core.http.ApiResponse;
import com.drarotra.core.http.BaseResponse;
import com.drarotra.core.network.NetworkBoundResource;
import com.drarotra.core.vo.Resource;
import com.drarotra.user.api.UserApi;
import com.drarotra.user.domain.response.LoginResponse;

/**
 * Each method wraps one UserApi call in a NetworkBoundResource and exposes it as LiveData of
 * Resource.
 */
public class UserRepository {

    /**
     * Obtained when the repository is constructed and shared by both methods.
     */
    private final UserApi api = ApiFactory.getInstance().getApi(UserApi.class);

    public LiveData<Resource<BaseResponse>> sendCode(final String phone) {
        // A new resource is built per call, so calling twice gives two independent LiveData
        // objects.
        return new NetworkBoundResource<BaseResponse>() {
            @Override
            @NonNull
            protected LiveData<ApiResponse<BaseResponse>> createCall() {
                return api.sendCode(phone);
            }
        }.getAsLiveData();
    }

    public LiveData<Resource<LoginResponse>> login(final String phone, final String code) {
        return new NetworkBoundResource<LoginResponse>() {
            @Override
            @NonNull
            protected LiveData<ApiResponse<LoginResponse>> createCall() {
                return api.login(phone, code);
            }
        }.getAsLiveData();
    }
}
