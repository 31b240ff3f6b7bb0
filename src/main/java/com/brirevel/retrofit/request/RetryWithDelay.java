package com.brirevel.retrofit.request;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.c_2;
import rx.k.e;
import rx.k.f;

/**
 * 功能描述：网络异常重试机制
 *
 */
public class RetryWithDelay implements e<c_2<? extends Exception>, c_2> {

    /**
     * Only connection failures and timeouts are retried, and at most maxRetries times.
     */
    private int maxRetries = 3;
    private int initialDelay = 3;
    private int delayIncrement = 3;

    @Override
    public c_2 call(c_2<? extends Exception> errorNotifications) {
        return errorNotifications
                .D(
                        c_2.p(0, maxRetries),
                        new f<Throwable, Integer, RetryInfo>() {

                            @Override
                            public RetryInfo a(Throwable throwable, Integer i) {
                                return new RetryInfo(throwable, i);
                            }
                        }).g(new e<RetryInfo, c_2<?>>() {

                    @Override
                    public c_2<?> call(RetryInfo retryInfo) {
                        if (retryInfo.throwable instanceof ConnectException
                                || retryInfo.throwable instanceof SocketTimeoutException
                                || retryInfo.throwable instanceof TimeoutException) {
                            // Waits grow linearly: retryCount 0, 1 and 2 wait 3, 6 and 9 seconds.
                            if (retryInfo.retryCount < maxRetries) {

                                return c_2.x(
                                        initialDelay + (retryInfo.retryCount * delayIncrement),
                                        TimeUnit.SECONDS);
                            }
                        }

                        // Any other error type, or a count at maxRetries, passes the original
                        // throwable on.
                        return c_2.e(retryInfo.throwable);
                    }
                });
    }

    private class RetryInfo {
        private int retryCount;
        private Throwable throwable;

        public RetryInfo(Throwable throwable, int retryCount) {
            this.retryCount = retryCount;
            this.throwable = throwable;
        }
    }
}
