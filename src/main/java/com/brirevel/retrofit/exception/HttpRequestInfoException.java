/*
 * Unchecked exception for request errors the app raises itself; a null or blank message becomes
 * "error", and ProgressSubscriber shows its message in a toast.
 */
package com.brirevel.retrofit.exception;

/**
 * 功能描述：请求的时候，自己抛出的异常
 *
 */
public class HttpRequestInfoException extends RuntimeException {
    public HttpRequestInfoException(String detailMessage) {
        super(detailMessage == null || detailMessage.trim().equals("") ? "error" : detailMessage);
    }
}
