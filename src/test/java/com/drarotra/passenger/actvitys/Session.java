package com.drarotra.passenger.actvitys;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.drarotra.core.util.UserSession;
import com.drarotra.core.vo.Resource;
import com.drarotra.core.vo.Status;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.standin.StandIns;
import com.drarotra.user.domain.response.LoginResponse;
import com.drarotra.user.repository.UserRepository;

import org.json.JSONObject;

import java.util.function.BooleanSupplier;

/**
 * Test support: logs a phone in through the app's login requests and keeps the session as the
 * login screen does; waits for background work while running the main looper; sends a request as
 * the older screens do.
 */
public final class Session {

    public static void await(BooleanSupplier done) throws InterruptedException {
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

    public static void logIn(StandIns standIns, String phone) throws InterruptedException {
        UserRepository repository = new UserRepository();
        await(repository.sendCode(phone));
        LoginResponse response = await(repository.login(phone, standIns.backend.lastCode(phone))).data;
        UserSession.getInstance().setPhone(phone);
        UserSession.getInstance().setToken(response.getSession_id());
        UserSession.getInstance().setOtherName(response.getNick_name());
    }

    /** A request in the app's key/value form, with the session first, as the older screens send it. */
    public static JSONObject request(String path, Object... namesAndValues) throws Exception {
        JSONObject params = new JSONObject();
        params.put("key1", "session_id");
        params.put("value1", UserSession.getInstance().getToken());
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.put("key" + (2 + i / 2), namesAndValues[i]);
            params.put("value" + (2 + i / 2), namesAndValues[i + 1]);
        }
        return HttpProxy.excuteRequest(path, params, false);
    }
}
