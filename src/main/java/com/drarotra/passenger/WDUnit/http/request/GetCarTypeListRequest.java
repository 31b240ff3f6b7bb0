/*
 * Wraps the GetCarTypeList call of Requests as a BaseRequest, sending sort type, price range, seat
 * count, lease type, syllable and store number.
 */
package com.drarotra.passenger.WDUnit.http.request;

import com.drarotra.passenger.WDUnit.http.Requests;
import com.brirevel.retrofit.http.api.BaseRequest;
import com.brirevel.retrofit.request.model.ResponseCallback;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class GetCarTypeListRequest extends BaseRequest{
    private int rank_type;
    private int min_price;
    private int max_price;
    private int seats_num;
    private int lease_type;
    private String syllable;

    private String store_no;
    /**
     * Compared with GetCarFilterListRequest, this takes lease_type and store_no instead of
     * prod_type and title. The numeric values are primitive ints and are always sent.
     */
    public GetCarTypeListRequest(RxAppCompatActivity activity, ResponseCallback responseCallback,int rank_type,int min_price, int max_price, int seats_num, int lease_type, String syllable, String store_no ) {
        super(activity, responseCallback);
        this.rank_type = rank_type;
        this.min_price = min_price;
        this.max_price = max_price;
        this.seats_num = seats_num;
        this.lease_type = lease_type;
        this.syllable = syllable;
        this.store_no = store_no;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The values are forwarded positionally, in constructor order. The method called is
        // GetCarTypeList, with a capital G.
        return retrofit.create(Requests.class).GetCarTypeList(rank_type,min_price,max_price,seats_num,lease_type,syllable,store_no);
    }
}
