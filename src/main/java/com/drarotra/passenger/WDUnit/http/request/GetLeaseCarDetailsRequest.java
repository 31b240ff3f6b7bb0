/*
 * Wraps the getLeaseCarDetails call of Requests as a BaseRequest, sending only a product number
 * and no session id.
 */
package com.drarotra.passenger.WDUnit.http.request;

import com.drarotra.passenger.WDUnit.http.Requests;
import com.brirevel.retrofit.http.api.BaseRequest;
import com.brirevel.retrofit.request.model.ResponseCallback;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class GetLeaseCarDetailsRequest extends BaseRequest{
    private String pro_no;
    public GetLeaseCarDetailsRequest(RxAppCompatActivity activity, ResponseCallback responseCallback,String pro_no) {
        super(activity, responseCallback);
        this.pro_no = pro_no;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The proxy is built from the Retrofit passed in, and pro_no is forwarded unchanged.
        return retrofit.create(Requests.class).getLeaseCarDetails(pro_no);
    }
}
