/*
 * Wraps one payCashLease call. The caller supplies the session id and pro_no, and getObservable
 * adds two fixed values before sending through a Requests proxy.
 */
package com.drarotra.passenger.WDUnit.http.request;

import com.drarotra.passenger.WDUnit.http.Requests;
import com.brirevel.retrofit.http.api.BaseApi;
import com.brirevel.retrofit.request.model.ResponseCallback;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class PayCashLeaseRequest extends BaseApi {

    private String session_id;
    private String pro_no;

    public PayCashLeaseRequest(RxAppCompatActivity activity, ResponseCallback callback,
                               String session_id, String pro_no) {
        super(activity, callback);
        this.session_id = session_id;
        this.pro_no = pro_no;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The third and fourth arguments are constants, 1 and "car lease", so every request from
        // this class carries them whatever the caller passes.
        return retrofit.create(Requests.class).payCashLease(session_id, pro_no, 1, "car lease");
    }
}
