package com.drarotra.passenger.actvitys;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.drarotra.core.util.UserSession;
import com.drarotra.core.vo.Resource;
import com.drarotra.core.vo.Status;
import com.drarotra.standin.StandIns;
import com.drarotra.user.domain.response.LoginResponse;
import com.drarotra.user.repository.UserRepository;

import java.util.function.BooleanSupplier;

/**
 * Test support: logs a phone in through the app's login requests and keeps the session as the
 * login screen does; waits for background work while running the main looper.
 */
final class Session {

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static <T> Resource<T> await(LiveData<Resource<T>> live) throws InterruptedException {
        live.observeForever(resource -> { });
        await(() -> live.getValue().status != Status.LOADING);
        return live.getValue();
    }

    static void logIn(StandIns standIns, String phone) throws InterruptedException {
        UserRepository repository = new UserRepository();
        await(repository.sendCode(phone));
        LoginResponse response = await(repository.login(phone, standIns.backend.lastCode(phone))).data;
        UserSession.getInstance().setPhone(phone);
        UserSession.getInstance().setToken(response.getSession_id());
        UserSession.getInstance().setOtherName(response.getNick_name());
    }
}
