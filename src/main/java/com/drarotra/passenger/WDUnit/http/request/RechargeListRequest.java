/*
 * Wraps one rechargeList call for the session id kept by the constructor. getObservable makes a
 * Requests proxy from the supplied Retrofit and passes that id through unchanged.
 */
package com.drarotra.passenger.WDUnit.http.request;

import com.drarotra.passenger.WDUnit.http.Requests;
import com.brirevel.retrofit.http.api.BaseApi;
import com.brirevel.retrofit.request.model.ResponseCallback;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class RechargeListRequest extends BaseApi {

    private String sessionId;

    public RechargeListRequest(RxAppCompatActivity activity, ResponseCallback callback, String sessionId) {
        super(activity, callback);
        this.sessionId = sessionId;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // Only the session id is sent, with no filter or paging value.
        return retrofit.create(Requests.class).rechargeList(sessionId);
    }
}
