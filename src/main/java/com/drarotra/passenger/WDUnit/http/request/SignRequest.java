/*
 * Wraps one sign call that carries only the session token. It takes no session id from the caller
 * and holds no state of its own.
 */
package com.drarotra.passenger.WDUnit.http.request;

import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.WDUnit.http.Requests;
import com.brirevel.retrofit.http.api.BaseApi;
import com.brirevel.retrofit.request.model.ResponseCallback;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class SignRequest extends BaseApi {

    public SignRequest(RxAppCompatActivity activity, ResponseCallback callback) {
        super(activity, callback);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The token is read from the shared UserSession each time this runs, so it reflects the
        // session current at that moment rather than at construction.
        return retrofit.create(Requests.class).sign(UserSession.getInstance().getToken());
    }
}
