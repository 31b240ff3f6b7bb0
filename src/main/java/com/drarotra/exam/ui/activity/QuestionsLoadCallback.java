/*
 * Handles the question-file response: an error becomes a toast, and success decides whether a
 * fresh download is needed.
 */
package com.drarotra.exam.ui.activity;

import com.drarotra.core.util.Preferences;
import com.drarotra.core.vo.ResultCallback;
import com.drarotra.exam.bean.QuestionFileResponse;
import com.drarotra.exam.db.Questions;

import java.util.List;

class QuestionsLoadCallback implements ResultCallback<QuestionFileResponse> {
    final ExamIndexActivity activity;

    QuestionsLoadCallback(ExamIndexActivity activity){
        this.activity = activity;
    }


    @Override
    public void onError(QuestionFileResponse data, String msg) {
        activity.showToast(msg);
    }

    @Override
    public void onSuccess(QuestionFileResponse data) {
        int localDbVersion = Preferences.getInstance(activity).getInt("db_version");
        // Set before downloading so importCsv can save this version; for example, stored 3 and
        // server 4 triggers a download, while 4 and 4 with rows present does nothing.
        activity.dbVersion = data.getVersion();
        List<Questions> questions = activity.questionsDao.getAll();
        // download again when the server has a newer version or the local database is empty
        if ((activity.dbVersion > localDbVersion) || (questions == null || questions.size() == 0)){
            activity.downloadQuestions(data.getUrl());
        }
    }
}
