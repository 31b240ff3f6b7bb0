/*
 * Wraps the deposits call of Requests as a BaseRequest, sending only a session id that the caller
 * supplies.
 */
package com.drarotra.passenger.WDUnit.http.request;

import com.drarotra.passenger.WDUnit.http.Requests;
import com.brirevel.retrofit.http.api.BaseRequest;
import com.brirevel.retrofit.request.model.ResponseCallback;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class DepositsListRequest extends BaseRequest{
    private String sessionId;
    public DepositsListRequest(RxAppCompatActivity activity, ResponseCallback responseCallback,String sessionId) {
        super(activity, responseCallback);
        this.sessionId = sessionId;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The proxy is built from the Retrofit passed in, and the stored session id is forwarded
        // unchanged.
        return retrofit.create(Requests.class).deposits(sessionId);
    }
}
