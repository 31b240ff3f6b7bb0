package com.drarotra.passenger.elecar;

import com.brirevel.retrofit.request.RetrofitManager;
import com.brirevel.retrofit.request.model.RequestConfig;

import rx.functions.Func1;

/**
 * Sends the shop's join, confirm-paid and release requests through the shared RetrofitManager.
 */
class MallCarSubmitter {

    static void submit(RequestConfig request, Func1 retryFunc) {
        RetrofitManager.getInstance().send(request, retryFunc);
    }

    static void send(RequestConfig request, Func1 retryFunc) {
        submit(request, retryFunc);
    }
}
