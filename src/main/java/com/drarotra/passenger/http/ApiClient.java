package com.drarotra.passenger.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * JSON client of the freight and e-bike shop screens: a path without a host goes to BASE_URL,
 * parameters are posted as a form (no parameters: GET), and the answer is read by Gson into the
 * given class. The callback runs on the main thread.
 */
public class ApiClient {

	/**
	 * Host of the paths given without one, e.g. "/user/trans/order".
	 */
	public static final String BASE_URL = "https://backend.example";

	private static final OkHttpClient client = new OkHttpClient.Builder()
			.connectTimeout(30, TimeUnit.SECONDS)
			.readTimeout(30, TimeUnit.SECONDS)
			.build();
	private static final Gson gson = new Gson();
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static <T> void request(String url, Class<T> cls, ApiCallback<T> callback) {
		request(url, null, cls, callback);
	}

	public static <T> void request(String url, Map<String, String> params, Class<T> cls,
			final ApiCallback<T> callback) {
		if (!url.startsWith("http")) {
			url = BASE_URL + url;
		}
		Request.Builder builder = new Request.Builder().url(url);
		if (params != null) {
			FormBody.Builder form = new FormBody.Builder();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// A null value is sent as an empty field.
				form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
			}
			builder.post(form.build());
		}

		callback.onStart();
		client.newCall(builder.build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				e.printStackTrace();
				deliver(callback, null, true);
			}

			@Override
			public void onResponse(Call call, Response response) {
				T result = null;
				try {
					if (response.isSuccessful()) {
						result = gson.fromJson(response.body().string(), cls);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					response.close();
				}
				deliver(callback, result, false);
			}
		});
	}

	/**
	 * Posts the parameters to the address, as request does.
	 */
	public static <T> void send(String url, Map<String, String> params, Class<T> cls, ApiCallback<T> callback) {
		request(url, params, cls, callback);
	}

	private static <T> void deliver(final ApiCallback<T> callback, final T result, final boolean noAnswer) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (noAnswer) {
					callback.onError();
				} else if (result == null) {
					callback.onFailure();
				} else {
					callback.onSuccess(result);
				}
				callback.onComplete();
				callback.onFinish();
			}
		});
	}

	/**
	 * onStart runs before the call; then one of onSuccess (a parsed answer), onFailure (an HTTP
	 * error status or a body that is not the expected JSON) or onError (no answer: connection
	 * failed or timed out); then onComplete and onFinish, whatever the outcome.
	 */
	public abstract static class ApiCallback<T> {
		/**
		 * The screen that asked.
		 */
		protected final Context context;

		public ApiCallback(Context context) {
			this.context = context;
		}

		public void onStart() {
		}

		public abstract void onSuccess(T result);

		public void onFailure() {
		}

		public void onError() {
		}

		public void onComplete() {
		}

		public void onFinish() {
		}
	}
}
