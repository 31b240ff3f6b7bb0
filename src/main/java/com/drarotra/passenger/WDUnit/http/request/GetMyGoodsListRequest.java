/*
 * Wraps the getMyGoodsList call of Requests as a BaseRequest, sending the session token from
 * UserSession instead of a caller-supplied id.
 */
package com.drarotra.passenger.WDUnit.http.request;

import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.WDUnit.http.Requests;
import com.brirevel.retrofit.http.api.BaseRequest;
import com.brirevel.retrofit.request.model.ResponseCallback;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class GetMyGoodsListRequest extends BaseRequest{

    public GetMyGoodsListRequest(RxAppCompatActivity activity, ResponseCallback responseCallback) {
        super(activity, responseCallback);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The token is read when this method runs, not when the request object is constructed.
        return retrofit.create(Requests.class).getMyGoodsList(UserSession.getInstance().getToken());
    }
}
