/*
 * Wraps one call to the getMyStore endpoint. The constructor keeps the session id and mall type,
 * and getObservable passes both, unchanged, through a Requests proxy built from the supplied
 * Retrofit.
 */
package com.drarotra.passenger.WDUnit.http.request;

import com.drarotra.passenger.WDUnit.http.Requests;
import com.brirevel.retrofit.http.api.BaseApi;
import com.brirevel.retrofit.request.model.ResponseCallback;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class GetMyStoreRequest extends BaseApi {

    private String session_id;
    private int mall_type;

    public GetMyStoreRequest(RxAppCompatActivity activity, ResponseCallback callback, String session_id, int mall_type) {
        super(activity, callback);
        this.session_id = session_id;
        this.mall_type = mall_type;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // A new Requests proxy is created on every call, and nothing is cached between calls. The
        // session id goes first, then the mall type.
        return retrofit.create(Requests.class).getMyStore(session_id, mall_type);
    }
}
