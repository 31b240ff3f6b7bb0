/*
 * Wraps the getCarDetails call of Requests as a BaseRequest, sending a session id together with
 * both a numeric product id and a product number.
 */
package com.drarotra.passenger.WDUnit.http.request;

import com.drarotra.passenger.WDUnit.http.Requests;
import com.brirevel.retrofit.http.api.BaseRequest;
import com.brirevel.retrofit.request.model.ResponseCallback;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class GetCarDetailsRequest extends BaseRequest{
    private int pro_id;
    private String pro_no;
    private String session_id;
    /**
     * Parameter order is session id, then pro_id, then pro_no. The same order is kept when
     * forwarding to getCarDetails, with both identifiers sent together.
     */
    public GetCarDetailsRequest(RxAppCompatActivity activity, ResponseCallback responseCallback,String session_id,int pro_id, String pro_no) {
        super(activity, responseCallback);
        this.session_id = session_id;
        this.pro_id = pro_id;
        this.pro_no = pro_no;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(Requests.class).getCarDetails(session_id,pro_id,pro_no);
    }
}
