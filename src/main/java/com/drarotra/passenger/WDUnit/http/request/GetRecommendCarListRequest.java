/*
 * Wraps one call to the GetConsumeList endpoint, keyed only by a lease type. getObservable builds
 * a Requests proxy from the given Retrofit and passes the stored lease type on.
 */
package com.drarotra.passenger.WDUnit.http.request;

import com.drarotra.passenger.WDUnit.http.Requests;
import com.brirevel.retrofit.http.api.BaseApi;
import com.brirevel.retrofit.request.model.ResponseCallback;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class GetRecommendCarListRequest extends BaseApi {

    private int lease_type;

    public GetRecommendCarListRequest(RxAppCompatActivity activity, ResponseCallback callback, int lease_type) {
        super(activity, callback);
        this.lease_type = lease_type;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // Only the lease type is sent. No session id or user token is attached to this call.
        return retrofit.create(Requests.class).GetConsumeList(lease_type);
    }
}
