package com.drarotra.core.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Response;

/**
 * The outcome of one API call: a success with the parsed body, or an error with a code, the body
 * if one came, and a message. An answer whose status field is present and not 1 is an error
 * whose message is the answer's info.
 */
public abstract class ApiResponse<T> {

    private static final int STATUS_SUCCESS = 1;

    public static <T> ApiResponse<T> create(Throwable error) {
        return new ApiErrorResponse<>(-1, null, error.getMessage() == null ? "网络异常" : error.getMessage());
    }

    public static <T> ApiResponse<T> create(Response<T> response) {
        T body = response.body();
        if (!response.isSuccessful() || body == null) {
            return new ApiErrorResponse<>(response.code(), null, response.message());
        }
        JsonElement tree = new Gson().toJsonTree(body);
        if (tree.isJsonObject()) {
            JsonObject object = tree.getAsJsonObject();
            if (object.has("status") && object.get("status").getAsInt() != STATUS_SUCCESS) {
                String info = object.has("info") ? object.get("info").getAsString() : "";
                return new ApiErrorResponse<>(object.get("status").getAsInt(), body, info);
            }
        }
        return new ApiSuccessResponse<>(body);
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
