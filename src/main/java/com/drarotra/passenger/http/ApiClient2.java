package com.drarotra.passenger.http;

import android.content.Context;

import java.util.Map;

/**
 * The name some screens use for ApiClient: the same requests, with ApiClientCallback as the
 * callback's name.
 */
public class ApiClient2 {

	public static <T> void request(String url, Map<String, String> params, Class<T> cls,
			ApiClientCallback<T> callback) {
		ApiClient.request(url, params, cls, callback);
	}

	public abstract static class ApiClientCallback<T> extends ApiClient.ApiCallback<T> {

		public ApiClientCallback(Context context) {
			super(context);
		}
	}
}
