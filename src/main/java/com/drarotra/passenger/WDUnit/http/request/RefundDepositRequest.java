/*
 * Wraps one refundDeposit call. The constructor keeps a session id and an order number, and
 * getObservable forwards both through a Requests proxy built from the given Retrofit.
 */
package com.drarotra.passenger.WDUnit.http.request;

import com.drarotra.passenger.WDUnit.http.Requests;
import com.brirevel.retrofit.http.api.BaseApi;
import com.brirevel.retrofit.request.model.ResponseCallback;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class RefundDepositRequest extends BaseApi {

    private String sessionId;
    private String orderNo;


    public RefundDepositRequest(RxAppCompatActivity activity, ResponseCallback callback, String sessionId, String orderNo) {
        super(activity, callback);

        this.sessionId = sessionId;
        this.orderNo = orderNo;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // Both values are Strings, so the compiler cannot catch a swapped order. The session id
        // goes first.
        return retrofit.create(Requests.class).refundDeposit(sessionId,orderNo);
    }
}
