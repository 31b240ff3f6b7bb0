/*
 * Wraps the exchange call of Requests as a BaseRequest. It sends a code and consignee contact
 * details, with the session token taken from UserSession.
 */
package com.drarotra.passenger.WDUnit.http.request;

import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.WDUnit.http.Requests;
import com.brirevel.retrofit.http.api.BaseRequest;
import com.brirevel.retrofit.request.model.ResponseCallback;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class ExchangeRequest extends BaseRequest{

    private String consignee_name;
    private String consignee_mobile;
    private String consignee_address;
    private String consignee_region;
    private String code;
    /**
     * The code comes first and is followed by the four consignee values. The token is not a
     * parameter; it is read later, in getObservable.
     */
    public ExchangeRequest(RxAppCompatActivity activity, ResponseCallback responseCallback,String code,String consignee_name, String consignee_mobile, String consignee_address, String consignee_region ) {
        super(activity, responseCallback);
        this.code = code;
        this.consignee_name = consignee_name;
        this.consignee_mobile = consignee_mobile;
        this.consignee_address = consignee_address;
        this.consignee_region = consignee_region;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The token is read at call time. The third argument is always the literal 1, so only the
        // code and consignee values change from one request to the next.
        return retrofit.create(Requests.class).exchange(UserSession.getInstance().getToken(),code,1,consignee_name,consignee_mobile,consignee_address,consignee_region);
    }
}
