/*
 * Runs a mock exam on a question bank filled directly through the DAO: the subject-one tab starts
 * ExamDetailActivity, the first question is answered right and the second wrong, the exam is
 * submitted, and the wrong-answer review is opened from the same tab. Helpers find views by text,
 * tap answer rows once their list is laid out, and advance the main looper 100 ms after each step
 * so posted UI work has run.
 */
package com.drarotra.exam.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.core.util.Preferences;
import com.drarotra.exam.R;
import com.drarotra.exam.db.AppDatabase;
import com.drarotra.exam.db.Questions;
import com.drarotra.exam.db.QuestionsDao;
import com.drarotra.standin.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * A mock exam started from the subject tab: one right and one wrong answer are scored so, and the
 * wrong one is then in the wrong-answer review.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamDetailActivityTest {

    /**
     * Answer letters in option order, so a stored answer such as "C" maps to row index 2.
     */
    private static final String[] LABELS = {"A", "B", "C", "D"};

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Depth-first search through the view tree that returns the first TextView whose text matches
     * exactly, or null.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps option i of the page at position in the detail screen's pager. */
    private static void answer(ExamDetailActivity detail, int position, int option) {
        // getChildAt counts child views of the pager, so the page must already exist as its child
        // at that index.
        View page = detail.binding.viewPager.getChildAt(position);
        RecyclerView options = page.findViewById(R.id.recycler);
        // AT_MOST lets the list take its content height, and laying it out at that height creates
        // the view holders that findViewHolderForAdapterPosition needs.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 1080, options.getMeasuredHeight());
        options.findViewHolderForAdapterPosition(option).itemView.performClick();
        idle();
    }

    private static ExamDetailActivity open(Application app, View tab, String button) {
        ((View) withText(tab, button).getParent()).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ExamDetailActivity.class.getName(), next.getComponent().getClassName());
        ExamDetailActivity detail = Robolectric.buildActivity(ExamDetailActivity.class, next).setup().get();
        idle();
        return detail;
    }

    @Test
    public void oneRightAndOneWrongAnswerAreScoredAndTheWrongOneIsReviewed() {
        StandIns.start();
        Application app = RuntimeEnvironment.getApplication();
        QuestionsDao bank = AppDatabase.getAppDatabase(app).questionsDao();
        bank.insert(new Questions("饮酒后可以驾驶机动车。", "B", "正确;错误", "", "1", "3"));
        bank.insert(new Questions("雨天行车应当降低车速。", "A", "正确;错误", "", "1", "3"));
        bank.insert(new Questions("驾驶证的有效期是几年？", "C", "3年;5年;6年;10年", "", "1", "1"));
        // Stores db_version 1, the value ExamIndexActivityTest waits for after loading the
        // question file, alongside the three inserted questions.
        Preferences.getInstance(app).putValue("db_version", 1);

        ExamIndexActivity index = Robolectric.buildActivity(ExamIndexActivity.class).setup().get();
        idle();
        Fragment subjectOne = index.getSupportFragmentManager().getFragments().get(0);
        ExamDetailActivity exam = open(app, subjectOne.getView(), "模拟考试");

        List<Questions> paper = AppDatabase.getAppDatabase(app).testQuestionsDao().getAll(1);
        // The test takes the paper's order to match the pager's, answering paper.get(0) on page 0
        // and paper.get(1) on page 1.
        assertEquals(3, paper.size());
        assertEquals("1/3", exam.binding.questionProgress.getText().toString());
        int right = Arrays.asList(LABELS).indexOf(paper.get(0).answer);
        answer(exam, 0, right);
        assertEquals("2/3", exam.binding.questionProgress.getText().toString());
        // Picks a row other than the right one: an answer of "A" (index 0) gives row 1 and any
        // other gives row 0, and both rows exist because every inserted question has at least two
        // options.
        int wrong = Arrays.asList(LABELS).indexOf(paper.get(1).answer) == 0 ? 1 : 0;
        answer(exam, 1, wrong);

        assertEquals("1", exam.binding.correctNum.getText().toString());
        assertEquals("1", exam.binding.wrongNum.getText().toString());
        exam.binding.submitExam.performClick();
        idle();
        View result = exam.getWindow().getDecorView();
        assertEquals("考试成绩2分", ((TextView) result.findViewById(R.id.result_score)).getText().toString());
        assertEquals("成绩不合格", ((TextView) result.findViewById(R.id.result_title)).getText().toString());

        // The review opens from the same tab and holds only the question answered wrong.
        ExamDetailActivity review = open(app, subjectOne.getView(), "我的错题");
        assertEquals("我的错题", review.binding.titleText.getText().toString());
        assertEquals("1/1", review.binding.questionProgress.getText().toString());
        TextView title = review.binding.viewPager.getChildAt(0).findViewById(R.id.title);
        // Only the end is compared, so the title may carry text before the question itself.
        assertTrue(title.getText().toString().endsWith(paper.get(1).title));
    }
}
