/*
 * One page of the exam index, tied to a subject type given through its arguments. initData binds a
 * FragmentActions presenter to the layout, then reads the type and opens the three DAOs that its
 * actions use. Each action checks for data, shows a toast when there is none, and otherwise opens
 * /exam/detail with the type and a from value of 0 for an exam, 1 for browsing or 2 for wrong
 * answers.
 */
package com.drarotra.exam.ui.fragment;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.core.ui.BaseFragment;
import com.drarotra.exam.R;
import com.drarotra.exam.databinding.FragmentExamBinding;
import com.drarotra.exam.db.AppDatabase;
import com.drarotra.exam.db.Questions;
import com.drarotra.exam.db.QuestionsDao;
import com.drarotra.exam.db.TestQuestions;
import com.drarotra.exam.db.TestQuestionsDao;
import com.drarotra.exam.db.WrongQuestionsDao;
import com.drarotra.exam.viewmodel.ExamViewModel;

import java.util.LinkedList;
import java.util.List;

public class ExamFragment extends BaseFragment<FragmentExamBinding, ExamViewModel> {
    private QuestionsDao questionsDao;
    private TestQuestionsDao testQuestionsDao;
    private WrongQuestionsDao wrongQuestionsDao;
    /**
     * Stays 0 when no arguments were supplied; newInstance always sets it.
     */
    private int fragmentType;

    private void loadArguments(){
        Bundle bundle = getArguments();
        if (bundle != null) {
            fragmentType = bundle.getInt("type");
        }
    }

    private void initDaos(){
        // The actions use these fields directly, so initDaos must run before any action fires.
        questionsDao = AppDatabase.getAppDatabase(context).questionsDao();
        testQuestionsDao = AppDatabase.getAppDatabase(context).testQuestionsDao();
        wrongQuestionsDao = AppDatabase.getAppDatabase(context).wrongQuestionsDao();
    }

    public class FragmentActions{
        public void openBrowseMode(){
            List<Questions> questions = questionsDao.getAll(fragmentType);
            if (questions == null || questions.size() == 0){
                showToast("暂无题库");
            }else {
                ARouter.getInstance()
                        .build("/exam/detail")
                        .withInt("type", fragmentType)
                        .withInt("from", 1)
                        .navigation();
            }
        }

        /**
         * Clears the previous exam set, then fills it with freshly picked questions in the order
         * they were added.
         */
        public void startExam(){
            testQuestionsDao.delete();
            List<Questions> list = new LinkedList<>();
            // pick random questions of each question type for a simulated exam
            if (fragmentType == 4){
                // Type 4 asks for 20 questions with first argument 3 and 10 with 2, and for 1 it
                // asks 30 minus however many of the 10 came back, so 7 returned gives 23; the list
                // holds them in the order 3, 1, 2.
                List<Questions> temps1 = questionsDao.getAllByRandom(3, fragmentType, 20);
                List<Questions> temps2 = questionsDao.getAllByRandom(2, fragmentType, 10);
                List<Questions> temps3 = questionsDao.getAllByRandom(1, fragmentType, 30 - (temps2 == null ? 0 : temps2.size()));
                list.addAll(temps1);
                list.addAll(temps3);
                list.addAll(temps2);

            }else {
                // Other types ask for 20 with first argument 3 and 30 with 1, and none with 2.
                List<Questions> temps1 = questionsDao.getAllByRandom(3, fragmentType, 20);
                List<Questions> temps3 = questionsDao.getAllByRandom(1, fragmentType, 30);
                list.addAll(temps1);
                list.addAll(temps3);
            }

                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        Questions q = list.get(i);
                        // Each picked question is copied field by field, keeping its original id.
                        TestQuestions question = new TestQuestions(
                                q.id,
                                q.title,
                                q.answer,
                                q.choseList,
                                q.pic,
                                q.subjectType,
                                q.questionType
                        );
                        testQuestionsDao.insert(question);
                    }
                    ARouter.getInstance()
                            .build("/exam/detail")
                            .withInt("type", fragmentType)
                            .withInt("from", 0)
                            .navigation();
                } else {
                showToast("暂无题库");
            }

        }

        public void openWrongMode(){
            List<Questions> list = wrongQuestionsDao.getAll(fragmentType);
            if (list == null || list.size() == 0){
                showToast("暂无错题");
            }else {
                ARouter.getInstance()
                        .build("/exam/detail")
                        .withInt("type", fragmentType)
                        .withInt("from", 2)
                        .navigation();
            }
        }

    }


    /**
     * The type goes into the argument bundle rather than a field, so loadArguments can read it
     * back when the system recreates the fragment.
     */
    public static ExamFragment newInstance(int type) {
        ExamFragment fragment = new ExamFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exam;
    }

    @Override
    protected void initData() {
        binding.setPresenter(new FragmentActions());
        loadArguments();
        initDaos();
    }
}
