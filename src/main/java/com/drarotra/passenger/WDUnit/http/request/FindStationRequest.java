/*
 * Wraps the findStation call of Requests as a BaseRequest, sending a position, a ranking type and
 * a page number.
 */
package com.drarotra.passenger.WDUnit.http.request;

import com.drarotra.passenger.WDUnit.http.Requests;
import com.brirevel.retrofit.http.api.BaseRequest;
import com.brirevel.retrofit.request.model.ResponseCallback;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class FindStationRequest extends BaseRequest{
    private double latitude;
    private double longitude;
    private int rankType;
    private int page;
    /**
     * Callers pass longitude before latitude. The fields hold them by name, and getObservable
     * sends latitude first, so the two orders must not be mixed up.
     */
    public FindStationRequest(RxAppCompatActivity activity, ResponseCallback responseCallback,double longitude,double latitude,int rankType,int page) {
        super(activity, responseCallback);
        this.latitude = latitude;
        this.longitude = longitude;
        this.rankType = rankType;
        this.page = page;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // Argument order here is latitude, longitude, rankType, page, which differs from the
        // constructor's order.
        return retrofit.create(Requests.class).findStation(latitude,longitude,rankType,page);
    }
}
