package com.drarotra.user.api;

import androidx.lifecycle.LiveData;

import com.drarotra.core.http.ApiResponse;
import com.drarotra.core.http.BaseResponse;
import com.drarotra.user.domain.response.LoginResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Log in by phone: an SMS code is sent to the phone, and the phone with that code logs in.
 */
public interface UserApi {

    @FormUrlEncoded
    @POST("user/get-phone-code")
    LiveData<ApiResponse<BaseResponse>> sendCode(@Field("mobile") String phone);

    @FormUrlEncoded
    @POST("user/login")
    LiveData<ApiResponse<LoginResponse>> login(@Field("mobile") String phone, @Field("code") String code);
}
