/*
 * Wraps the confirmPay call of Requests as a BaseRequest, sending a caller-supplied session id and
 * order number.
 */
package com.drarotra.passenger.WDUnit.http.request;

import com.drarotra.passenger.WDUnit.http.Requests;
import com.brirevel.retrofit.http.api.BaseRequest;
import com.brirevel.retrofit.request.model.ResponseCallback;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class ConfirmPayRequest extends BaseRequest{
    private String session_id;
    private String order_no;
    public ConfirmPayRequest(RxAppCompatActivity activity, ResponseCallback responseCallback,String session_id,String order_no) {
        super(activity, responseCallback);
        this.session_id = session_id;
        this.order_no = order_no;
    }
    @Override
    public Observable getObservable(Retrofit retrofit) {
        // Same shape as ConfirmPaidRequest, but this calls confirmPay. Keep the session id before
        // the order number when editing this call.
        return retrofit.create(Requests.class).confirmPay(session_id,order_no);
    }
}
