package com.brirevel.retrofit.request.model;

import com.brirevel.retrofit.exception.HttpRequestInfoException;

/**
 * 功能描述：回调数据
 *
 */
public abstract class ResponseCallback<T> {
    /**
     * Only onNext must be implemented.
     */
    public abstract void onNext(T result);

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
