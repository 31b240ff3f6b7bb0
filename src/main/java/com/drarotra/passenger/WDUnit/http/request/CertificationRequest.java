/*
 * Wraps the certification call of Requests as a BaseRequest, sending a session id that the caller
 * supplies rather than one read from UserSession.
 */
package com.drarotra.passenger.WDUnit.http.request;

import com.drarotra.passenger.WDUnit.http.Requests;
import com.brirevel.retrofit.http.api.BaseRequest;
import com.brirevel.retrofit.request.model.ResponseCallback;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class CertificationRequest extends BaseRequest{
    private String session_id;
    public CertificationRequest(RxAppCompatActivity activity, ResponseCallback responseCallback,String session_id) {
        super(activity, responseCallback);
        this.session_id = session_id;
    }
    @Override
    public Observable getObservable(Retrofit retrofit) {
        // A fresh Requests proxy is made from the given Retrofit each time, and the stored id is
        // passed through unchanged.
        return retrofit.create(Requests.class).certification(session_id);
    }
}
