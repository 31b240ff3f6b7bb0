package com.drarotra.exam.api;

import androidx.lifecycle.LiveData;

import com.drarotra.core.http.ApiResponse;
import com.drarotra.exam.bean.QuestionFileResponse;

import retrofit2.q.c_2;
import retrofit2.q.e;
import retrofit2.q.m;

public interface ExamApi {

    /**
     * Sent as a form-encoded POST with session_id as a form field; the result arrives as LiveData.
     */
    @e
    @m("https://app.sample-host.example/user/exam/getQuestionFile")
    LiveData<ApiResponse<QuestionFileResponse>> getQuestionFile(@c_2("session_id") String session_id);
}
