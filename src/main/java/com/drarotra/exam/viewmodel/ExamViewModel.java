/*
 * Gives the exam UI question files by passing each request to an ExamRepository and returning its
 * LiveData of Resource unchanged.
 */
package com.drarotra.exam.viewmodel;

import androidx.lifecycle.LiveData;

import com.drarotra.core.viewmodel.BaseViewModel;
import com.drarotra.core.vo.Resource;
import com.drarotra.exam.bean.QuestionFileResponse;
import com.drarotra.exam.repository.ExamRepository;

public class ExamViewModel extends BaseViewModel {

    /**
     * Created in the no-argument constructor, so each view model instance has its own repository.
     */
    private ExamRepository repository;

    public ExamViewModel() {
        repository = new ExamRepository();
    }

    public LiveData<Resource<QuestionFileResponse>> getQuestionFile(final String fileName) {
        return repository.fetchQuestionFile(fileName);
    }
}
