/*
 * Wraps one call to the orderDetail endpoint. The constructor keeps a session id and an order
 * number, and getObservable forwards them through a Requests proxy made from the supplied
 * Retrofit.
 */
package com.drarotra.passenger.WDUnit.http.request;

import com.drarotra.passenger.WDUnit.http.Requests;
import com.brirevel.retrofit.http.api.BaseApi;
import com.brirevel.retrofit.request.model.ResponseCallback;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class GetOrderDetailRequest extends BaseApi {

    private String sessionId;
    private String order_no;

    public GetOrderDetailRequest(RxAppCompatActivity activity, ResponseCallback callback, String sessionId, String order_no) {
        super(activity, callback);
        this.sessionId = sessionId;
        this.order_no = order_no;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // Both arguments are Strings, so the compiler cannot catch a swapped order. The session id
        // comes first and the order number second.
        return retrofit.create(Requests.class).orderDetail(sessionId, order_no);
    }
}
