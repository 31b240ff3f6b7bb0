package com.brirevel.retrofit.request.model;

import com.brirevel.retrofit.exception.HttpRequestInfoException;

/**
 * 功能描述：回调数据
 *
 */
public abstract class ResponseCallback<T> {
    /**
     * Receives each result; unless overridden it hands the result to onSuccess, so a callback
     * implements one of the two.
     */
    public void onNext(T result) {
        onSuccess(result);
    }

    /**
     * The name some screens give onNext.
     */
    public void onSuccess(T result) {
    }

    public void onCancel() {
    }

    public void onCompleted() {
    }

    public void onError(Throwable e) {
        // ProgressSubscriber already toasts HttpRequestInfoException, so only other errors print a
        // stack trace.
        if (!(e instanceof HttpRequestInfoException)) {
            e.printStackTrace();
        }
    }
}
