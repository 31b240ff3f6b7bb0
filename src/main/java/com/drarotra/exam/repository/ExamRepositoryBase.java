/*
 * Gets the ExamApi implementation from the ApiFactory singleton once, at construction.
 */
package com.drarotra.exam.repository;

import com.drarotra.core.http.ApiFactory;
import com.drarotra.exam.api.ExamApi;

public class ExamRepositoryBase {

    public ExamApi api;


    public ExamRepositoryBase() {
        api = ApiFactory.getInstance().getApi(ExamApi.class);
    }

}
