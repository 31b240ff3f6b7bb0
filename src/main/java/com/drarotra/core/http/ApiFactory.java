/*
 * One Retrofit instance, made on first use, serves all modules' API interfaces through getApi,
 * with 15-second connect and read timeouts. Every response body goes through
 * StatusConverterFactory, which turns an answer whose status is not 1 into a StatusException.
 * Service methods must return LiveData<ApiResponse<T>>: the call is sent when the LiveData first
 * becomes active, and its response or failure is posted as an ApiResponse.
 */
package com.drarotra.core.http;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the modules' Retrofit APIs. Relative paths go to the user API of the app server; calls
 * return LiveData that runs the request when first observed and then holds its ApiResponse.
 */
public class ApiFactory {

    private static final String BASE_URL = "http://app-server.example/userApi/";

    /**
     * Created lazily in getInstance and kept for the life of the process.
     */
    private static ApiFactory instance;

    private final Retrofit retrofit;

    private ApiFactory() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        // Retrofit uses the first converter factory that returns a converter, so
        // StatusConverterFactory reads every response body. It makes no request body converters,
        // so those come from the Gson factory.
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(new StatusConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .build();
    }

    /**
     * synchronized, so two threads calling it at the same time cannot create two instances.
     */
    public static synchronized ApiFactory getInstance() {
        if (instance == null) {
            instance = new ApiFactory();
        }
        return instance;
    }

    public <T> T getApi(Class<T> api) {
        // Each call creates a new service object, and all of them share the one Retrofit and
        // OkHttpClient.
        return retrofit.create(api);
    }

    /**
     * Reads answers with Gson; an answer whose status field is there and not 1 is thrown as a
     * StatusException that still carries the parsed body.
     */
    private static class StatusConverterFactory extends Converter.Factory {
        private static final int STATUS_SUCCESS = 1;

        private final Gson gson = new Gson();

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return body -> {
                // The whole body is read into a string; text that is not JSON throws from the
                // parser.
                JsonElement tree = JsonParser.parseString(body.string());
                // Non-object bodies, and objects without a status field, go straight to the Gson
                // parse below.
                if (tree.isJsonObject() && tree.getAsJsonObject().has("status")) {
                    JsonObject answer = tree.getAsJsonObject();
                    // For example, {"status":0,"info":"..."} gives status 0 and throws a
                    // StatusException with status 0 and that info; a status value that is not a
                    // number throws from getAsInt.
                    int status = answer.get("status").getAsInt();
                    if (status != STATUS_SUCCESS) {
                        String info = answer.has("info") ? answer.get("info").getAsString() : "";
                        Object data = null;
                        // The body of a failed answer may not fit the expected type; data then
                        // stays null.
                        try {
                            data = gson.fromJson(tree, type);
                        } catch (JsonParseException e) {
                            // the body does not match the expected type; carry no parsed body
                        }
                        // The exception leaves the converter, so Retrofit reports it through
                        // onFailure, which wraps it with ApiResponse.create(throwable).
                        throw new ApiResponse.StatusException(status, info, data);
                    }
                }
                return gson.fromJson(tree, type);
            };
        }
    }

    /** Adapts calls declared as LiveData&lt;ApiResponse&lt;T&gt;&gt;. */
    private static class LiveDataCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // null lets Retrofit try its other call adapters for return types that are not
            // LiveData.
            if (getRawType(returnType) != LiveData.class) {
                return null;
            }
            Type observed = getParameterUpperBound(0, (ParameterizedType) returnType);
            // For example, LiveData<ApiResponse<WalletResponse>> is accepted with WalletResponse
            // as the response type, while LiveData<WalletResponse> or a raw ApiResponse throws.
            if (getRawType(observed) != ApiResponse.class || !(observed instanceof ParameterizedType)) {
                throw new IllegalArgumentException("LiveData must hold ApiResponse<T>");
            }
            return new LiveDataCallAdapter<>(getParameterUpperBound(0, (ParameterizedType) observed));
        }
    }

    private static class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<ApiResponse<R>>> {
        private final Type responseType;

        LiveDataCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public LiveData<ApiResponse<R>> adapt(Call<R> call) {
            return new LiveData<ApiResponse<R>>() {
                // onActive runs each time the LiveData gets active observers again, but a Call can
                // be enqueued only once, so this flag lets only the first run send it.
                private final AtomicBoolean started = new AtomicBoolean(false);

                @Override
                protected void onActive() {
                    if (started.compareAndSet(false, true)) {
                        call.enqueue(new Callback<R>() {
                            @Override
                            public void onResponse(Call<R> call, Response<R> response) {
                                // postValue is used because Retrofit's callbacks need not run on
                                // the main thread; the value is kept, so later observers also
                                // receive it.
                                postValue(ApiResponse.create(response));
                            }

                            @Override
                            public void onFailure(Call<R> call, Throwable throwable) {
                                postValue(ApiResponse.create(throwable));
                            }
                        });
                    }
                }
            };
        }
    }
}
