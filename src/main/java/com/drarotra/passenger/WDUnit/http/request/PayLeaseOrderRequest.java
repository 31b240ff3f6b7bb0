/*
 * Wraps one payLeaseOrder call for a given order and lease period. The constructor keeps six
 * values, and getObservable forwards them unchanged, in constructor order, through a Requests
 * proxy built from the supplied Retrofit.
 */
package com.drarotra.passenger.WDUnit.http.request;

import com.drarotra.passenger.WDUnit.http.Requests;
import com.brirevel.retrofit.http.api.BaseApi;
import com.brirevel.retrofit.request.model.ResponseCallback;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class PayLeaseOrderRequest extends BaseApi {

    private String session_id;
    private String order_no;
    /**
     * Start and end times are kept as Strings and sent as given. No parsing or format check
     * happens here, so the format is whatever the caller supplies.
     */
    private String lease_start_time;
    private String lease_end_time;
    /**
     * lease_days is passed on its own and is neither derived from nor checked against the start
     * and end times. The caller must keep the three consistent.
     */
    private int lease_days;
    private int pay_type;

    public PayLeaseOrderRequest(RxAppCompatActivity activity, ResponseCallback callback,
                                String session_id, String order_no,
                                String lease_start_time, String lease_end_time,
                                int lease_days, int pay_type) {
        super(activity, callback);
        this.session_id = session_id;
        this.order_no = order_no;
        this.lease_start_time = lease_start_time;
        this.lease_end_time = lease_end_time;
        this.lease_days = lease_days;
        this.pay_type = pay_type;
    }


    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(Requests.class).payLeaseOrder(
                session_id,
                order_no,
                lease_start_time,
                lease_end_time,
                lease_days,
                pay_type
        );
    }

}
