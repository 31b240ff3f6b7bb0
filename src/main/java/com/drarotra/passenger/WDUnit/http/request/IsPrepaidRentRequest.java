/*
 * Wraps one isPrepaidRent call. The constructor keeps a session id and a pro_no value, and
 * getObservable forwards both through a Requests proxy built from the supplied Retrofit.
 */
package com.drarotra.passenger.WDUnit.http.request;

import com.drarotra.passenger.WDUnit.http.Requests;
import com.brirevel.retrofit.http.api.BaseApi;
import com.brirevel.retrofit.request.model.ResponseCallback;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class IsPrepaidRentRequest extends BaseApi {

    private String session_id;
    private String pro_no;

    public IsPrepaidRentRequest(RxAppCompatActivity activity, ResponseCallback callback, String session_id, String pro_no) {
        super(activity, callback);
        this.session_id = session_id;
        this.pro_no = pro_no;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // Both values are Strings, so the compiler does not check their order. The session id goes
        // first here, matching the constructor.
        return retrofit.create(Requests.class).isPrepaidRent(session_id,pro_no);
    }
}
