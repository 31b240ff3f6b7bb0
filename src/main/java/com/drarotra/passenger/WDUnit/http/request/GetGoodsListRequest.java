/*
 * Wraps the argument-free getGoodsList call of Requests as a BaseRequest. It holds no state beyond
 * what BaseRequest keeps.
 */
package com.drarotra.passenger.WDUnit.http.request;

import com.drarotra.passenger.WDUnit.http.Requests;
import com.brirevel.retrofit.http.api.BaseRequest;
import com.brirevel.retrofit.request.model.ResponseCallback;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class GetGoodsListRequest extends BaseRequest{

    public GetGoodsListRequest(RxAppCompatActivity activity, ResponseCallback responseCallback) {
        super(activity, responseCallback);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // No session token is sent, unlike GetMyGoodsListRequest.
        return retrofit.create(Requests.class).getGoodsList();
    }
}
