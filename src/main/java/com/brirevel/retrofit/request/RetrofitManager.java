/*
 * Lazily created singleton that builds a new OkHttp client and Retrofit instance on every request
 * and runs the RequestConfig's observable through a fixed chain. The chain maps the response with
 * the caller's Func1, subscribes on the IO scheduler, retries network errors with RetryWithDelay,
 * stops when the activity is destroyed, delivers on the main thread and ends in a
 * ProgressSubscriber. sendRequest, send and request just forward to execute.
 */
package com.brirevel.retrofit.request;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import com.brirevel.retrofit.request.model.RequestConfig;

public class RetrofitManager {
    /**
     * volatile lets the unlocked null check in getInstance see a fully built instance.
     */
    private static volatile RetrofitManager instance;

    public static RetrofitManager getInstance() {
        // Double-checked locking: the lock is taken only while the instance is still null, and the
        // second check stops two threads from each creating one.
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    private RetrofitManager() {
    }

    public void execute(RequestConfig requestConfig, Func1 retryFunc) {
        //配置OKHttp3
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Seconds taken from the config, 60 unless changed; each request gets its own client, so
        // the value applies per call.
        builder.connectTimeout(requestConfig.getConnectTimeOut(), TimeUnit.SECONDS);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BASIC logs the request and response lines without headers or bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        builder.addInterceptor(loggingInterceptor);

        //配置Retrofit
        Retrofit.Builder mb = new Retrofit.Builder();
        // baseUrl is static, so every request shares the same base address.
        mb.baseUrl(RequestConfig.baseUrl);
        mb.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        mb.addConverterFactory(GsonConverterFactory.create());
        mb.client(builder.build());


        mb.build();

        // retryWhen sits after map and subscribeOn, so a retry resubscribes the whole upstream,
        // repeating the HTTP call and the mapping on the IO scheduler; the activity must still be
        // held here because it is cast to bind the stream to its DESTROY event.
        requestConfig.getObservable(mb.build())
                .map(retryFunc)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay())
                .compose(((RxAppCompatActivity) requestConfig.getActivityRefrence().get()).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new ProgressSubscriber(requestConfig));

    }

    /**
     * The names the screens also use for execute.
     */
    public void sendRequest(RequestConfig requestConfig, Func1 retryFunc) {
        execute(requestConfig, retryFunc);
    }

    public void send(RequestConfig requestConfig, Func1 retryFunc) {
        execute(requestConfig, retryFunc);
    }

    public void request(RequestConfig requestConfig, Func1 retryFunc) {
        execute(requestConfig, retryFunc);
    }
}
