/*
 * Wraps the GetMyScores call of Requests as a BaseRequest, sending a session id that the caller
 * supplies.
 */
package com.drarotra.passenger.WDUnit.http.request;

import com.drarotra.passenger.WDUnit.http.Requests;
import com.brirevel.retrofit.http.api.BaseRequest;
import com.brirevel.retrofit.request.model.ResponseCallback;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class GetMyScoresRequest extends BaseRequest{
    private String session_id;
    public GetMyScoresRequest(RxAppCompatActivity activity, ResponseCallback responseCallback,String session_id) {
        super(activity, responseCallback);
        this.session_id = session_id;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // Unlike GetMyGoodsListRequest, the id comes from the constructor rather than from
        // UserSession, and is forwarded unchanged.
        return retrofit.create(Requests.class).GetMyScores(session_id);
    }
}
