package com.brirevel.retrofit.request;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.w;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.m;

import rx.k.e;

import com.brirevel.retrofit.request.model.RequestConfig;

public class RetrofitManager {
    /**
     * volatile so a thread that passes the unsynchronized null check never sees a half-built
     * instance.
     */
    private static volatile RetrofitManager instance;

    public static RetrofitManager getInstance() {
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

    public void execute(RequestConfig requestConfig, e retryFunc) {
        //配置OKHttp3
        w.b_2 builder = new w.b_2();
        // The timeout is in seconds; RequestConfig defaults to 60.
        builder.d(requestConfig.getConnectTimeOut(), TimeUnit.SECONDS);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.c(HttpLoggingInterceptor.Level.BASIC);

        builder.a(loggingInterceptor);

        //配置Retrofit
        m.b_2 mb = new m.b_2();
        // baseUrl is static and read on every call, so changing it affects all later requests.
        mb.c(RequestConfig.baseUrl);
        mb.a(RxJavaCallAdapterFactory.a());
        mb.b(retrofit2.p.a.a_2.a());
        mb.g(builder.c());


        mb.e();

        // The activity reference must still resolve here, or this chain throws; ProgressSubscriber
        // also builds its dialog on the caller's thread.
        requestConfig.getObservable(mb.e())
                .j(retryFunc)
                .t(rx.n.a_2.c())
                .q(new RetryWithDelay())
                .b(((RxAppCompatActivity) requestConfig.getActivityRefrence().get()).j(ActivityEvent.DESTROY))
                .l(rx.android.b.a_2.a())
                .B(rx.n.a_2.c())
                .r(new ProgressSubscriber(requestConfig));

    }
}
