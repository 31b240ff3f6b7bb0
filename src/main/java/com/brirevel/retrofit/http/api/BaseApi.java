package com.brirevel.retrofit.http.api;

import com.brirevel.retrofit.request.model.RequestConfig;
import com.brirevel.retrofit.request.model.ResponseCallback;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * 功能描述：接口请求基类
 *
 * A request is a RequestConfig: subclasses keep their parameters and build the call in
 * getObservable(Retrofit), and RetrofitManager.execute runs it for the given activity, delivering
 * the result to the callback.
 */
public abstract class BaseApi extends RequestConfig {

    public BaseApi(RxAppCompatActivity activity, ResponseCallback callback) {
        super(activity, callback);
    }
}
