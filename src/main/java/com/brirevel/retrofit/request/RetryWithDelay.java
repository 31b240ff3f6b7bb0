/*
 * Retry policy for retryWhen that pairs each upstream error with an attempt index from 0 to 3.
 * Connection, socket-timeout and timeout errors wait and resubscribe while the index is below 3;
 * every other error, and the fourth network error, ends the stream. With the values given the
 * delays are 3, 6 and 9 seconds, so one request makes four attempts at most.
 */
package com.brirevel.retrofit.request;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 功能描述：网络异常重试机制
 *
 */
public class RetryWithDelay implements Func1<Observable<? extends Exception>, Observable> {

    private int maxRetries = 3;
    private int initialDelay = 3;
    private int delayIncrement = 3;

    @Override
    public Observable call(Observable<? extends Exception> errorNotifications) {
        return errorNotifications
                .zipWith(
                        Observable.range(0, maxRetries + 1),
                        new Func2<Throwable, Integer, RetryInfo>() {

                            @Override
                            public RetryInfo call(Throwable throwable, Integer i) {
                                return new RetryInfo(throwable, i);
                            }
                        }).flatMap(new Func1<RetryInfo, Observable<?>>() {

                    @Override
                    public Observable<?> call(RetryInfo retryInfo) {
                        // Only these three failure types are retried; anything else, such as an
                        // HTTP or parsing error, fails at once.
                        if (retryInfo.throwable instanceof ConnectException
                                || retryInfo.throwable instanceof SocketTimeoutException
                                || retryInfo.throwable instanceof TimeoutException) {
                            if (retryInfo.retryCount < maxRetries) {

                                // Delay is initialDelay + index * delayIncrement: index 0 gives 3
                                // s, 1 gives 6 s, 2 gives 9 s; the timer's single emission
                                // triggers the resubscription.
                                return Observable.timer(
                                        initialDelay + (retryInfo.retryCount * delayIncrement),
                                        TimeUnit.SECONDS);
                            }
                        }

                        // Passes the original error on, so the subscriber's onError receives it
                        // rather than a wrapper.
                        return Observable.error(retryInfo.throwable);
                    }
                });
    }

    /**
     * Holds one error with its attempt index for the flatMap.
     */
    private class RetryInfo {
        private int retryCount;
        private Throwable throwable;

        public RetryInfo(Throwable throwable, int retryCount) {
            this.retryCount = retryCount;
            this.throwable = throwable;
        }
    }
}
