/*
 * Runs UserRepository's code request and SMS login against the backend from StandIns.start(),
 * reading the issued code from that backend. A code that differs from the sent one is refused with
 * an ERROR resource, and the sent code returns a non-empty session id. The helper await blocks the
 * test until a LiveData leaves LOADING.
 */
package com.drarotra.user.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.drarotra.core.vo.Resource;
import com.drarotra.core.vo.Status;
import com.drarotra.standin.StandIns;
import com.drarotra.user.domain.response.LoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Logs in by SMS code through the app's request code, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRepositoryTest {

    private static <T> Resource<T> await(LiveData<Resource<T>> live) throws InterruptedException {
        // The empty observer keeps the LiveData active while its value is polled through getValue.
        live.observeForever(resource -> { });
        // Polls up to 300 times at 50 ms each, idling the main looper each time so posted results
        // land. It returns the value even if it is still LOADING.
        for (int i = 0; i < 300 && live.getValue().status == Status.LOADING; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return live.getValue();
    }

    @Test
    public void aWrongCodeIsRefusedAndTheSentOneLogsIn() throws InterruptedException {
        StandIns standIns = StandIns.start();
        UserRepository repository = new UserRepository();
        String phone = "13900000001";

        assertEquals(Status.SUCCESS, await(repository.sendCode(phone)).status);
        String code = standIns.backend.lastCode(phone);

        // Picks a code guaranteed to differ from the one sent: "1111" if the sent code is "0000",
        // and "0000" otherwise.
        Resource<LoginResponse> refused = await(repository.login(phone, code.equals("0000") ? "1111" : "0000"));
        assertEquals(Status.ERROR, refused.status);
        assertEquals("验证码错误", refused.message);

        Resource<LoginResponse> loggedIn = await(repository.login(phone, code));
        assertEquals(Status.SUCCESS, loggedIn.status);
        assertFalse(loggedIn.data.getSession_id().isEmpty());
    }
}
