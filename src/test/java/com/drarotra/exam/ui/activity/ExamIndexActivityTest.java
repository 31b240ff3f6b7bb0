/*
 * Logs a user in through UserRepository, binds the file downloader's service in-process, then
 * opens the exam index and waits until the downloaded question file has been written to the
 * database, which db_version becoming 1 marks. The counts asserted at the end follow from the file
 * the StandIns backend serves.
 */
package com.drarotra.exam.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.drarotra.core.util.Preferences;
import com.drarotra.core.util.UserSession;
import com.drarotra.core.vo.Resource;
import com.drarotra.core.vo.Status;
import com.drarotra.exam.db.AppDatabase;
import com.drarotra.exam.db.QuestionsDao;
import com.drarotra.standin.StandIns;
import com.drarotra.user.domain.response.LoginResponse;
import com.drarotra.user.repository.UserRepository;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The exam index asks for the question file, downloads it and fills the local question bank.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamIndexActivityTest {

    /**
     * Polls up to 200 times, each round sleeping 50 ms of real time and advancing the main looper
     * 50 ms, about 10 s in all. It returns quietly on timeout, leaving the failure to the asserts
     * that follow.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // the downloader posts its callbacks to the main thread with a short delay
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * The empty observer keeps the LiveData active so its request runs, and the value is read once
     * its status has left LOADING, whether SUCCESS or ERROR.
     */
    private static <T> Resource<T> await(LiveData<Resource<T>> live) throws InterruptedException {
        live.observeForever(resource -> { });
        await(() -> live.getValue().status != Status.LOADING);
        return live.getValue();
    }

    @Test
    public void theIndexLoadsTheQuestionFileIntoTheDatabase() throws InterruptedException {
        StandIns standIns = StandIns.start();
        Application app = RuntimeEnvironment.getApplication();
        String phone = "13900000009";
        UserRepository users = new UserRepository();
        await(users.sendCode(phone));
        // The code is the one the backend recorded for this phone when sendCode ran.
        Resource<LoginResponse> login = await(users.login(phone, standIns.backend.lastCode(phone)));
        UserSession.getInstance().setToken(login.data.getSession_id());
        // Robolectric runs no service by itself: the downloader's service is bound in this process,
        // as Android would bind it.
        Intent serviceIntent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, serviceIntent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(serviceIntent));

        // setup() alone starts the download, and the test holds no reference to the activity.
        Robolectric.buildActivity(ExamIndexActivity.class).setup();
        QuestionsDao questions = AppDatabase.getAppDatabase(app).questionsDao();
        await(() -> Preferences.getInstance(app).getInt("db_version") == 1);

        assertEquals(12, questions.getAll().size());
        assertEquals(6, questions.getAll(1).size());
        assertEquals(2, questions.getAllByRandom(2, 4, 10).size());
    }
}
