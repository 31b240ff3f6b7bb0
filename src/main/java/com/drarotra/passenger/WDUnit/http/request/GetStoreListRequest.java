/*
 * Wraps the parameterless getStoreList call. It holds no state of its own beyond what BaseApi
 * keeps, and getObservable just asks a Requests proxy from the given Retrofit for the list.
 */
package com.drarotra.passenger.WDUnit.http.request;

import com.drarotra.passenger.WDUnit.http.Requests;
import com.brirevel.retrofit.http.api.BaseApi;
import com.brirevel.retrofit.request.model.ResponseCallback;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class GetStoreListRequest extends BaseApi {
    public GetStoreListRequest(RxAppCompatActivity activity, ResponseCallback callback) {
        super(activity, callback);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(Requests.class).getStoreList();
    }
}
