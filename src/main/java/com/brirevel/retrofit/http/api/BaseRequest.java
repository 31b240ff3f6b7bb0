package com.brirevel.retrofit.http.api;

import com.brirevel.retrofit.request.model.ResponseCallback;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * The other name the request classes use for BaseApi: the same request base, built and run the
 * same way.
 */
public abstract class BaseRequest extends BaseApi {

    public BaseRequest(RxAppCompatActivity activity, ResponseCallback callback) {
        super(activity, callback);
    }
}
