/*
 * Retrofit declaration of the question-file request, which posts the session id as a form field
 * and returns the reply as LiveData.
 */
package com.drarotra.exam.api;

import androidx.lifecycle.LiveData;

import com.drarotra.core.http.ApiResponse;
import com.drarotra.exam.bean.QuestionFileResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ExamApi {

    /**
     * The absolute URL overrides any base URL.
     */
    @FormUrlEncoded
    @POST("https://app.sample-host.example/user/exam/getQuestionFile")
    LiveData<ApiResponse<QuestionFileResponse>> getQuestionFile(@Field("session_id") String session_id);
}
