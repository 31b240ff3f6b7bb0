/*
 * Runs a question-answering screen whose questions come from one of three local tables, chosen by
 * the "from" extra: 0 is a timed mock test, 1 browses the full bank and 2 replays saved wrong
 * answers. initData reads the extras, loads the Questions list through the DAOs, sets up the
 * header and builds a ViewPager whose pages are inflated on demand, each with an AnswerAdapter of
 * options. Answer listeners update the shared correct and wrong counters and post a Message to
 * messageHandler. The handler saves or deletes wrong-question rows, may open the tip or result
 * dialog, and moves to the next page. currentPosition is shared by the page listener, the
 * navigator and the handler, and each of them keeps it in step with the pager.
 */
package com.drarotra.exam.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotra.core.ui.BaseActivity;
import com.drarotra.exam.R;
import com.drarotra.exam.bean.AnswerBean;
import com.drarotra.exam.databinding.ActivityExamDetailBinding;
import com.drarotra.exam.db.AppDatabase;
import com.drarotra.exam.db.Questions;
import com.drarotra.exam.db.QuestionsDao;
import com.drarotra.exam.db.TestQuestionsDao;
import com.drarotra.exam.db.WrongQuestions;
import com.drarotra.exam.db.WrongQuestionsDao;
import com.drarotra.exam.ui.adapter.AnswerAdapter;
import com.drarotra.exam.viewmodel.ExamViewModel;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.Layer;

@Route(path = "/exam/detail")
public class ExamDetailActivity extends BaseActivity<ActivityExamDetailBinding, ExamViewModel> {

    /**
     * Index of the page on screen, set by onPageSelected; the navigation methods also change it
     * just before calling setCurrentItem.
     */
    private int currentPosition;

    /**
     * Filled once by loadQuestions for the current source and bankType; its size drives the page
     * count, the progress text and every end-of-list check.
     */
    private List<Questions> questionList;

    /**
     * Option rows of the page inflated most recently; each instantiateItem call replaces it.
     */
    private List<AnswerBean> answerList;

    /**
     * Inflated page views in the order they were created; instantiateItem appends to it.
     */
    private List<View> pageViews;

    /**
     * Holds the newest result dialog so the auto-close countdown can dismiss it.
     */
    private Layer resultDialog;

    /**
     * The "type" extra, passed to each DAO getAll; in bank mode, a value of 1 picks one title and
     * any other value picks the other.
     */
    private int bankType;

    /**
     * The "from" extra; it selects the DAO in loadQuestions, the header in setupTitle and the
     * per-mode handling in messageHandler.
     */
    private int source;

    /**
     * Set when either button of the tip dialog is clicked; once true, wrong answers no longer
     * reopen the tip.
     */
    private boolean tipDismissed;

    /**
     * Stays false until the first instantiateItem call, so only that first call posts message 3.
     */
    private boolean pagerInitialized;

    /**
     * Answers judged in this session; both are shown in the header, and correctCount also decides
     * pass or fail and the score.
     */
    private int correctCount = 0;
    private int wrongCount = 0;

    /**
     * Option i of choseList is labelled optionLabels[i], and these letters are what gets compared
     * with question.answer.
     */
    private String[] optionLabels = new String[]{"A", "B", "C", "D"};

    /**
     * Five-second auto-close timer of the result dialog; onDestroy disposes it.
     */
    private Disposable resultCountdown;
    /**
     * Thirty-minute timer of mock-test mode; onDestroy disposes it.
     */
    private Disposable answerTimer;

    private TestQuestionsDao testQuestionsDao;
    private QuestionsDao questionsDao;
    private WrongQuestionsDao wrongQuestionsDao;

    // what: 1 = wrong answer, 2 = correct answer, 3 = keep all pages loaded
    private Handler messageHandler = new Handler(new Handler.Callback() {

        // A Handler built in a field of an Activity uses the main Looper, so the work posted by
        // the answer listeners runs after those listeners return. Returning false also lets
        // Handler.handleMessage run, which does nothing on a plain Handler.
        @Override
        public boolean handleMessage(@NonNull Message message) {
            if (message.what == 1) {
                // The question travels as a Parcelable in the bundle, so Questions must implement
                // Parcelable for this to work.
                Questions question = message.getData().getParcelable("question");
                switch (source) {
                    case 0:
                        // In test mode the tip opens on every wrong answer after the fifth until
                        // it is dismissed; for example, wrongCount 6 with tipDismissed false shows
                        // it.
                        if (!tipDismissed && wrongCount > 5) {
                            showTipDialog();
                        }
                        break;
                    case 1:
                        break;
                    // Wrong-list mode and unknown modes return here, so a wrong answer in the
                    // wrong list is not inserted again.
                    default:
                        return false;
                }
                // Reached only for modes 0 and 1.
                saveWrongQuestion(question);
            } else if (message.what == 2) {
                int id = message.getData().getInt("id");
                switch (source) {
                    case 0:
                        // On the last question, for example size 100 and currentPosition 99, a
                        // correct answer opens the result dialog, and advanceToNext below then
                        // does nothing.
                        if (currentPosition + 1 >= questionList.size()) {
                            showResultDialog();
                        }
                        break;
                    case 2:
                        // A correct answer in the wrong list deletes that row from the table; the
                        // page stays in the pager because questionList is not changed.
                        removeWrongQuestion(id);
                        break;
                }
                // Only correct answers advance automatically; after a wrong answer the page stays,
                // with the right answer shown.
                advanceToNext();
            } else if (message.what == 3) {
                // With the limit set to the question count, the pager keeps every page it has
                // created, so answered pages keep their marked options when the user pages back.
                binding.viewPager.setOffscreenPageLimit(questionList.size());
            }
            return false;
        }
    });

    private void saveWrongQuestion(Questions questions) {
        // Deduplicates by id, so a question already in the wrong table is not inserted twice.
        if (wrongQuestionsDao.getOne(questions.id) != null) {
            return;
        }
        // Reuses the question's id, which is the id that removeWrongQuestion later deletes by.
        WrongQuestions wrong = new WrongQuestions(questions.id, questions.title, questions.answer, questions.choseList, questions.pic, questions.subjectType, questions.questionType);
        wrongQuestionsDao.insert(wrong);
    }

    private void loadQuestions() {
        // getAll returns lists directly, so these queries run on the calling thread, here the main
        // thread through initData.
        testQuestionsDao = AppDatabase.getAppDatabase(activity).testQuestionsDao();
        wrongQuestionsDao = AppDatabase.getAppDatabase(activity).wrongQuestionsDao();
        questionsDao = AppDatabase.getAppDatabase(activity).questionsDao();
        switch (source) {
            case 0:
                questionList = testQuestionsDao.getAll(bankType);
                break;
            case 1:
                questionList = questionsDao.getAll(bankType);
                break;
            case 2:
                questionList = wrongQuestionsDao.getAll(bankType);
                break;
        }
        // The pager opens on page 0, so progress starts at "1/size"; onPageSelected updates it
        // afterwards.
        binding.questionProgress.setText("1/" + questionList.size());
        binding.correctNum.setText(String.valueOf(correctCount));
        binding.wrongNum.setText(String.valueOf(wrongCount));
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // The layout's own header, with titleText and countdown, takes the place of the base title
        // bar.
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_detail;
    }

    @Override
    protected void initData() {
        // Order matters: the extras must be read before loadQuestions picks a DAO by source, and
        // questions must be loaded before initView builds a pager sized by questionList.
        binding.setPresenter(new ExamNavigator());
        readIntentExtras();
        loadQuestions();
        initView();
    }

    private void startCountdown() {
        // Emits 0 through 1799, one per second, starting at once, and the display shows 1800 minus
        // the tick. For example, 0 shows 30:00 and 75 shows 28:45; the last tick shows 00:01, and
        // completion then opens the result dialog.
        answerTimer = Flowable
                .intervalRange(0L, 1800L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        long minute = (1800 - aLong) / 60;
                        long second = (1800 - aLong) % 60;
                        String m = "";
                        String s = "";
                        // Pads to two digits, so a minute value of 5 becomes "05".
                        if (minute < 10) {
                            m += "0" + minute;
                        } else {
                            m = String.valueOf(minute);
                        }

                        if (second < 10) {
                            s += "0" + second;
                        } else {
                            s = String.valueOf(second);
                        }

                        binding.countdown.setText(m + ":" + s);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        showResultDialog();
                    }
                })
                .subscribe();
    }

    private void readIntentExtras() {
        // Both extras fall back to 0 when absent, which means the mock-test mode.
        bankType = getIntent().getIntExtra("type", 0);
        source = getIntent().getIntExtra("from", 0);
    }

    private void setupTitle() {
        switch (source) {
            case 0:
                binding.titleText.setText("模拟考试");
                binding.countdown.setVisibility(View.VISIBLE);
                binding.submitExam.setVisibility(View.VISIBLE);
                // Only mock-test mode shows the countdown and submit button and starts the timer.
                startCountdown();
                break;
            case 1:
                binding.countdown.setVisibility(View.GONE);
                binding.submitExam.setVisibility(View.GONE);
                if (bankType == 1) {
                    binding.titleText.setText("科目一题库");
                } else {
                    binding.titleText.setText("科目三题库");
                }
                break;
            case 2:
                binding.countdown.setVisibility(View.GONE);
                binding.submitExam.setVisibility(View.GONE);
                binding.titleText.setText("我的错题");
                break;
        }
    }

    private void setupViewPager() {
        pageViews = new ArrayList<>();
        // Starts by keeping four neighbours on each side; message 3 raises this after the first
        // page is inflated.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.viewPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return questionList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(pageViews.get(position));
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                final Questions question = questionList.get(position);
                // Inflated with no parent; the LayoutParams passed to addView below are what
                // apply.
                View itemView = LayoutInflater.from(activity).inflate(R.layout.layout_exam_detail, null);

                TextView title = itemView.findViewById(R.id.title);
                ImageView questionImg = itemView.findViewById(R.id.question_img);
                final RTextView answer = itemView.findViewById(R.id.answer);
                final RTextView submit = itemView.findViewById(R.id.answer_submit);

                title.setText("\t\t\t\t\t\t\t\t" + question.title);

                ImageView typeImg = itemView.findViewById(R.id.question_type_img);
                AnswerAdapter adapter = new AnswerAdapter(R.layout.item_exam_answer, null);

                // Type "1" is single choice and type "2" is multiple choice with a submit button;
                // any other type gets the judge icon and the single-choice listener.
                if ("1".equals(question.questionType)) {
                    typeImg.setImageResource(R.mipmap.examination_icon_singlechoice);
                    submit.setVisibility(View.GONE);
                } else if ("2".equals(question.questionType)) {
                    typeImg.setImageResource(R.mipmap.examination_icon_multiple_choice);
                    submit.setVisibility(View.VISIBLE);
                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<AnswerBean> list = adapter.getData();
                            String correctAnswer = question.answer;
                            StringBuilder b = new StringBuilder();
                            // Status 1 marks a pick before submit. Picks at positions 0 and 2
                            // build "A;C;", and the trailing ";" is removed to give "A;C".
                            for (int j = 0; j < list.size(); j++) {
                                if (list.get(j).getStatus() == 1) {
                                    b.append(optionLabels[j]);
                                    b.append(";");
                                }
                            }
                            if (b.length() > 0) {
                                b.deleteCharAt(b.length() - 1);

                                // Re-marks every option: picked and in the answer becomes 2,
                                // picked but not in the answer becomes 3, unpicked but in the
                                // answer becomes 1, and the rest become 0. Membership is a
                                // substring check of the letter in question.answer.
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getStatus() == 1) {
                                        if (question.answer.contains(list.get(i).getIndex())) {
                                            list.get(i).setStatus(2);
                                        } else {
                                            list.get(i).setStatus(3);
                                        }
                                    } else {
                                        if (question.answer.contains(list.get(i).getIndex())) {
                                            list.get(i).setStatus(1);
                                        } else {
                                            list.get(i).setStatus(0);
                                        }
                                    }
                                }

                                answer.setText("答案：" + question.answer);
                                answer.setVisibility(View.VISIBLE);

                                // Marking the adapter as answered and hiding submit below freezes
                                // the options, because the multiple-choice listener returns early
                                // once submit is gone.
                                adapter.setSelected(true);
                                adapter.setNewData(list);

                                submit.setVisibility(View.GONE);

                                Message message;
                                // This is exact string equality, so picking "A" against an answer
                                // of "A;C" counts as wrong, and the answer must use the same order
                                // and separator.
                                if (b.toString().equals(correctAnswer)) {
                                    correctCount++;
                                    message = Message.obtain();
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putInt("id", question.id);
                                    message.setData(bundle1);
                                    message.what = 2;
                                } else {
                                    wrongCount++;
                                    message = Message.obtain();
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putParcelable("question", question);
                                    message.setData(bundle2);
                                    message.what = 1;
                                }
                                // The handler runs this after the click returns, so the counter
                                // labels below are already updated by then.
                                messageHandler.sendMessage(message);

                                binding.correctNum.setText(String.valueOf(correctCount));
                                binding.wrongNum.setText(String.valueOf(wrongCount));
                            } else {
                                // With no option picked, only a toast shows; nothing changes, and
                                // the user can submit again.
                                ExamDetailActivity.this.showToast("请选择答案");
                            }
                        }
                    });

                } else {
                    typeImg.setImageResource(R.mipmap.examination_icon_judge);
                    submit.setVisibility(View.GONE);
                }

                // Glide loads the picture only when pic is non-empty; otherwise the image view is
                // hidden.
                if (!TextUtils.isEmpty(question.pic)) {
                    Glide.with(activity).load(question.pic).into(questionImg);
                    questionImg.setVisibility(View.VISIBLE);
                } else {
                    questionImg.setVisibility(View.GONE);
                }

                BaseQuickAdapter.OnItemClickListener singleChoice = new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        List<AnswerBean> list = adapter.getData();
                        AnswerBean answerBean = list.get(i);
                        // Once the first tap is judged, later taps on this page are ignored.
                        if (adapter.getSelected()) return;

                        adapter.setSelected(true);

                        answer.setText("答案：" + question.answer);
                        answer.setVisibility(View.VISIBLE);

                        // The correct option becomes 2, the tapped option becomes 3 if it is
                        // wrong, and the others become 0. For example, with answer "B" and a tap
                        // on A, A is 3, B is 2, and C and D are 0.
                        for (int j = 0; j < list.size(); j++) {
                            if (optionLabels[j].equals(question.answer)) {
                                list.get(j).setStatus(2);
                            } else {
                                if (i == j) {
                                    list.get(j).setStatus(3);
                                } else {
                                    list.get(j).setStatus(0);
                                }
                            }
                        }

                        Message message;
                        // The tap counts as correct only when its letter equals the whole answer
                        // string.
                        if (optionLabels[i].equals(question.answer)) {
                            correctCount++;
                            message = Message.obtain();
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("id", question.id);
                            message.setData(bundle1);
                            message.what = 2;
                        } else {
                            wrongCount++;
                            message = Message.obtain();
                            Bundle bundle2 = new Bundle();
                            bundle2.putParcelable("question", question);
                            message.setData(bundle2);
                            message.what = 1;
                        }
                        messageHandler.sendMessage(message);

                        adapter.setNewData(list);

                        binding.correctNum.setText(String.valueOf(correctCount));
                        binding.wrongNum.setText(String.valueOf(wrongCount));
                    }
                };

                BaseQuickAdapter.OnItemClickListener multipleChoice = new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        // A hidden submit button means the answer is already submitted, so picks
                        // can no longer change.
                        if (submit.getVisibility() == View.GONE) return;
                        AnswerBean answerBean = (AnswerBean) baseQuickAdapter.getData().get(i);
                        // Toggles the pick between 0 and 1.
                        if (answerBean.getStatus() == 1) {
                            answerBean.setStatus(0);
                        } else {
                            answerBean.setStatus(1);
                        }
                        // setData at index i redraws just this row with its new status.
                        adapter.setData(i, answerBean);
                    }
                };

                // Any type other than "2" gets the single-choice listener.
                adapter.setOnItemClickListener("2".equals(question.questionType) ? multipleChoice : singleChoice);

                RecyclerView recyclerView = itemView.findViewById(R.id.recycler);
                recyclerView.setAdapter(adapter);

                // choseList is split on ";" and labelled in order, so "x;y" gives A:x and B:y, all
                // with status 0.
                String[] tmp = question.choseList.split(";");
                if (tmp.length > 0) {
                    answerList = new ArrayList<>();
                    for (int i = 0; i < tmp.length; i++) {
                        answerList.add(new AnswerBean(optionLabels[i], tmp[i], 0));
                    }
                    adapter.setNewData(answerList);
                }

                container.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemView.getHeight()));
                // Appended in creation order, alongside the view added to the container.
                pageViews.add(itemView);

                // Message 3 is posted, not applied here, so the limit changes after this adapter
                // callback has returned.
                if (!pagerInitialized) {
                    messageHandler.sendEmptyMessage(3);
                }

                pagerInitialized = true;

                return itemView;
            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPosition in step with swipes, so the navigator and handler carry on
                // from the page the user reached.
                currentPosition = position;
                binding.questionProgress.setText((currentPosition + 1) + "/" + questionList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void removeWrongQuestion(int id) {
        wrongQuestionsDao.deleteById(id);
    }

    private void initView() {
        setupTitle();
        setupViewPager();
    }

    private void advanceToNext() {
        // Does nothing on the last page.
        if (currentPosition + 1 >= questionList.size()) {
            return;
        }
        // The field is incremented before paging; onPageSelected then sets it to the same value.
        binding.viewPager.setCurrentItem(++currentPosition);
    }

    /**
     * Set as the binding's presenter in initData; its public methods are the actions the layout
     * can call.
     */
    public class ExamNavigator {

        public void exit() {
            finish();
        }

        public void previous() {
            // On the first page it only shows a toast.
            if (currentPosition - 1 < 0) {
                ExamDetailActivity.this.showToast("已经是第一题");
                return;
            }
            binding.viewPager.setCurrentItem(--currentPosition);
        }

        public void next() {
            // On the last page it only shows a toast.
            if (currentPosition + 1 >= questionList.size()) {
                ExamDetailActivity.this.showToast("已经是最后一题");
                return;
            }
            binding.viewPager.setCurrentItem(++currentPosition);
        }

        /**
         * The same dialog also opens from the tip dialog's submit button and at the end of the
         * timer.
         */
        public void showResult() {
            showResultDialog();
        }

    }

    /**
     * Builds a new dialog on each call and points resultDialog at it.
     */
    public void showResultDialog() {
        DialogLayer dl = AnyLayer.dialog(activity);
        dl.contentView(R.layout.layout_answer_result);
        dl.gravity(Gravity.CENTER);
        dl.backgroundDimDefault();
        dl.cancelableOnTouchOutside(true);
        resultDialog = dl.cancelableOnClickKeyBack(true);
        resultDialog.bindData(new Layer.DataBinder() {
            @Override
            public void bindData(Layer dialog) {
                TextView title = dialog.getView(R.id.result_title);
                ImageView img = dialog.getView(R.id.result_img);
                TextView result = dialog.getView(R.id.result_score);
                TextView tip = dialog.getView(R.id.result_tip);
                // The pass mark is 45 correct answers at 2 points each, so 45 gives 90 and passes,
                // while 44 gives 88 and fails.
                if (correctCount < 45) {
                    title.setText("成绩不合格");
                    title.setTextColor(getResources().getColor(R.color._FF6D6F));
                    img.setImageResource(R.mipmap.examination_icon_cry);
                } else {
                    title.setText("成绩合格");
                    title.setTextColor(getResources().getColor(R.color._0091FF));
                    img.setImageResource(R.mipmap.examination_icon_laugh);
                }
                result.setText("考试成绩" + correctCount * 2 + "分");

                // Ticks 0 to 4 show 5s down to 1s; completion then dismisses the dialog and
                // finishes the activity.
                resultCountdown = Flowable
                        .intervalRange(0L, 5L, 0L, 1L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) {
                                if (correctCount < 45) {
                                    tip.setText("抱歉您未通过考试" + (5 - aLong) + "s");
                                } else {
                                    tip.setText("恭喜您通过考试" + (5 - aLong) + "s");
                                }
                            }
                        })
                        .doOnComplete(new Action() {
                            @Override
                            public void run() {
                                resultDialog.dismiss();
                                finish();
                            }
                        })
                        .subscribe();
            }
        });
        resultDialog.onClick(new Layer.OnClickListener() {
            @Override
            public void onClick(Layer dialog, View view) {
                dialog.dismiss();
            }
        });
        resultDialog.show();
    }

    public void showTipDialog() {
        // A new tip dialog is built each time it is shown.
        DialogLayer dl = AnyLayer.dialog(activity);
        dl.contentView(R.layout.layout_answer_tip);
        dl.gravity(Gravity.CENTER);
        dl.backgroundDimDefault();
        dl.cancelableOnTouchOutside(true);
        Layer dialog = dl.cancelableOnClickKeyBack(true);
        dialog.bindData(new Layer.DataBinder() {
            @Override
            public void bindData(Layer dialog) {
                TextView tipNo = dialog.getView(R.id.tip_no_num);
                TextView tipScore = dialog.getView(R.id.tip_score);
                // Shows how many more correct answers are needed to reach the pass mark of 45,
                // meaning 45 minus the current count, plus the score so far.
                tipNo.setText(String.valueOf(45 - correctCount));
                tipScore.setText(String.valueOf(correctCount * 2));
            }
        });
        dialog.onClick(new Layer.OnClickListener() {
            @Override
            public void onClick(Layer dialog, View view) {
                int id = view.getId();
                // Either button sets this flag, so the handler stops reopening the tip.
                tipDismissed = true;
                // Submit goes straight to the result dialog; continue only closes the tip.
                if (id == R.id.tip_submit) {
                    showResultDialog();
                }
                dialog.dismiss();
            }
        }, R.id.tip_continue, R.id.tip_submit);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops tick and completion callbacks from touching views or calling finish
        // after destroy. The null checks are needed because the timers are created only in test
        // mode or after a result dialog.
        if (answerTimer != null) {
            answerTimer.dispose();
        }

        if (resultCountdown != null) {
            resultCountdown.dispose();
        }
    }
}
