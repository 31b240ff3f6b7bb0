/*
 * Fetches the question file for a session through NetworkBoundResource and exposes the outcome as
 * LiveData of Resource.
 */
package com.drarotra.exam.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.drarotra.core.http.ApiResponse;
import com.drarotra.core.network.NetworkBoundResource;
import com.drarotra.core.vo.Resource;
import com.drarotra.exam.bean.QuestionFileResponse;

public class ExamRepository extends ExamRepositoryBase {


    /**
     * Each call builds a new resource whose createCall sends the request with the captured
     * session_id.
     */
    public LiveData<Resource<QuestionFileResponse>> fetchQuestionFile(String session_id) {
        return new NetworkBoundResource<QuestionFileResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<QuestionFileResponse>> createCall() {
                return api.getQuestionFile(session_id);
            }
        }.getAsLiveData();
    }


}
