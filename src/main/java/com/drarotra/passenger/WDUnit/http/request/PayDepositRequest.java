/*
 * Wraps one payDeposit call. The constructor keeps a pay type, session id and pro_no, and
 * getObservable sends them through a Requests proxy from the supplied Retrofit, with a fixed
 * fourth value.
 */
package com.drarotra.passenger.WDUnit.http.request;

import com.drarotra.passenger.WDUnit.http.Requests;
import com.brirevel.retrofit.http.api.BaseApi;
import com.brirevel.retrofit.request.model.ResponseCallback;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class PayDepositRequest extends BaseApi {

    private int pay_type;
    private String session_id;
    private String pro_no;

    public PayDepositRequest(RxAppCompatActivity activity,
                             ResponseCallback callback,
                             int pay_type,
                             String session_id,
                             String pro_no) {
        super(activity, callback);
        this.pay_type = pay_type;
        this.session_id = session_id;
        this.pro_no = pro_no;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The pay type leads, ahead of the session id and pro_no. The trailing 1 is a constant
        // sent on every call and never comes from the caller.
        return retrofit.create(Requests.class).payDeposit(pay_type,session_id,pro_no,1);
    }

}
