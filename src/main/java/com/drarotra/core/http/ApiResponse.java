package com.drarotra.core.http;

import retrofit2.Response;

/**
 * The outcome of one API call: a success with the parsed body, or an error with a code, the body
 * if one came, and a message. An answer whose status is not 1 arrives as a StatusException and
 * becomes an error with the answer's info as its message.
 */
public abstract class ApiResponse<T> {

    @SuppressWarnings("unchecked")
    public static <T> ApiResponse<T> create(Throwable error) {
        if (error instanceof StatusException) {
            StatusException answer = (StatusException) error;
            return new ApiErrorResponse<>(answer.status, (T) answer.body, answer.getMessage());
        }
        return new ApiErrorResponse<>(-1, null, error.getMessage() == null ? "网络异常" : error.getMessage());
    }

    public static <T> ApiResponse<T> create(Response<T> response) {
        T body = response.body();
        if (!response.isSuccessful() || body == null) {
            return new ApiErrorResponse<>(response.code(), null, response.message());
        }
        return new ApiSuccessResponse<>(body);
    }

    /** An answer that came back whole but whose status says the request failed. */
    public static class StatusException extends RuntimeException {
        final int status;
        final Object body;

        public StatusException(int status, String info, Object body) {
            super(info);
            this.status = status;
            this.body = body;
        }
    }

    public static class ApiSuccessResponse<T> extends ApiResponse<T> {
        private final T data;

        ApiSuccessResponse(T data) {
            this.data = data;
        }

        public T getData() {
            return data;
        }
    }

    public static class ApiErrorResponse<T> extends ApiResponse<T> {
        private final int code;
        private final T data;
        private final String message;

        ApiErrorResponse(int code, T data, String message) {
            this.code = code;
            this.data = data;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public T getData() {
            return data;
        }

        public String getMessage() {
            return message;
        }
    }
}
