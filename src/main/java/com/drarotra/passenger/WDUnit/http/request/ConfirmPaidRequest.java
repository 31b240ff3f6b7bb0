/*
 * Wraps the confirmPaid call of Requests as a BaseRequest, sending a caller-supplied session id
 * and order number.
 */
package com.drarotra.passenger.WDUnit.http.request;

import com.drarotra.passenger.WDUnit.http.Requests;
import com.brirevel.retrofit.http.api.BaseRequest;
import com.brirevel.retrofit.request.model.ResponseCallback;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class ConfirmPaidRequest extends BaseRequest{
    private String session_id;
    private String order_no;
    public ConfirmPaidRequest(RxAppCompatActivity activity, ResponseCallback responseCallback,String session_id,String order_no) {
        super(activity, responseCallback);
        this.session_id = session_id;
        this.order_no = order_no;
    }
    @Override
    public Observable getObservable(Retrofit retrofit) {
        // Same shape as ConfirmPayRequest, but this calls confirmPaid. Arguments go session id
        // first, then order number, matching how they are stored.
        return retrofit.create(Requests.class).confirmPaid(session_id,order_no);
    }
}
