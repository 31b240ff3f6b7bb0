/*
 * Wraps the getCarFilterList call of Requests as a BaseRequest, sending sort type, price range,
 * seat count, product type, title and syllable filters.
 */
package com.drarotra.passenger.WDUnit.http.request;

import com.drarotra.passenger.WDUnit.http.Requests;
import com.brirevel.retrofit.http.api.BaseRequest;
import com.brirevel.retrofit.request.model.ResponseCallback;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class GetCarFilterListRequest extends BaseRequest{
    private int rank_type;
    private int min_price;
    private int max_price;
    private int seats_num;
    private int prod_type;
    private String title;
    private String syllable;

    /**
     * The numeric filters are primitive ints, so every request sends a number for each of them.
     * Only title and syllable can be null.
     */
    public GetCarFilterListRequest(RxAppCompatActivity activity, ResponseCallback responseCallback,int rank_type,int min_price, int max_price, int seats_num, int prod_type, String title,String syllable ) {
        super(activity, responseCallback);
        this.rank_type = rank_type;
        this.min_price = min_price;
        this.max_price = max_price;
        this.seats_num = seats_num;
        this.prod_type = prod_type;
        this.title = title;
        this.syllable = syllable;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The values are forwarded positionally in constructor order. Swapping two int arguments
        // still compiles but sends the wrong filter.
        return retrofit.create(Requests.class).getCarFilterList(rank_type,min_price,max_price,seats_num,prod_type,title,syllable);
    }
}
