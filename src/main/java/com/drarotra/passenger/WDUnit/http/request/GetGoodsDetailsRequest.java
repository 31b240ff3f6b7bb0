/*
 * Wraps the getGoodsDetails call of Requests as a BaseRequest, sending only a goods code and no
 * session id.
 */
package com.drarotra.passenger.WDUnit.http.request;

import com.drarotra.passenger.WDUnit.http.Requests;
import com.brirevel.retrofit.http.api.BaseRequest;
import com.brirevel.retrofit.request.model.ResponseCallback;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class GetGoodsDetailsRequest extends BaseRequest{
    private String code;
    public GetGoodsDetailsRequest(RxAppCompatActivity activity, ResponseCallback responseCallback,String code) {
        super(activity, responseCallback);
        this.code = code;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The proxy is built from the Retrofit passed in, and the stored code is forwarded
        // unchanged.
        return retrofit.create(Requests.class).getGoodsDetails(code);
    }
}
