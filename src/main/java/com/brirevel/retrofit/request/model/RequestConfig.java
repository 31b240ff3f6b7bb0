/*
 * Abstract settings for one request: subclasses supply the Retrofit call through getObservable,
 * and the fields hold the timeout, dialog flags, the activity, the callback and cache settings.
 * RetrofitManager reads the timeout, the static base URL and the activity; ProgressSubscriber
 * reads the dialog flags, the activity and the callback. Defaults are a 60 s timeout, a
 * cancellable dialog shown, no caching, a 60 s network cache and a 30-day offline cache, which is
 * 60*60*24*30 = 2,592,000 seconds.
 */
package com.brirevel.retrofit.request.model;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.lang.ref.SoftReference;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 功能描述：请求配置类
 *
 */
public abstract class RequestConfig<T> {
    /**
     * 请求基地址
     */

    public static String baseUrl = "http://service.example/";

    /**
     * 请求超时
     */
    private int mConnectTimeOut = 60;
    /**
     * 是否显示进度条
     */
    private boolean mShowDialog = true;
    /**
     * 是否显示取消按钮
     */
    private boolean mDialogCancelAble = true;
    /**
     * 请求的Activity引用
     */
    private SoftReference<RxAppCompatActivity> mActivityRefrence;

    /**
     * 是否需要缓存
     */
    private boolean mCacheOrnot = false;
    /**
     * 网络请求，缓存时长
     */
    private int mCacheTimeInNetwork = 60;
    /**
     * 无网络，缓存超时时长
     */
    private int mCacheTimeNoNetwork = 60 * 60 * 24 * 30;
    /**
     * 缓存方式
     */
    private String mCacheMethod;

    /**
     * 接口响应回调
     */
    private ResponseCallback mCallback;

    public RequestConfig(RxAppCompatActivity activity, ResponseCallback callback) {
        // A soft reference lets the activity be reclaimed under memory pressure, after which get()
        // returns null.
        mActivityRefrence = new SoftReference<>(activity);
        mCallback = callback;
    }

    /**
     * Callers call get() on the reference themselves.
     */
    public SoftReference<RxAppCompatActivity> getActivityRefrence() {
        return mActivityRefrence;
    }

    public boolean isCacheOrnot() {
        return mCacheOrnot;
    }

    public int getCacheTimeInNetwork() {
        return mCacheTimeInNetwork;
    }

    /**
     * In seconds; the default 2,592,000 is 30 days.
     */
    public int getCacheTimeNoNetwork() {
        return mCacheTimeNoNetwork;
    }

    public String getCacheMethod() {
        return mCacheMethod;
    }

    public ResponseCallback getCallback() {
        return mCallback;
    }


    public int getConnectTimeOut() {
        return mConnectTimeOut;
    }

    public boolean isShowDialog() {
        return mShowDialog;
    }

    public boolean isDialogCancelAble() {
        return mDialogCancelAble;
    }


    /**
     * 是否需要缓存
     *
     * @param mCacheOrnot 默认为不缓存
     */
    public void setCacheOrnot(boolean mCacheOrnot) {
        this.mCacheOrnot = mCacheOrnot;
    }

    /**
     * 网络请求，缓存时长
     *
     * @param mCacheTimeInNetwork 多少秒
     */
    public void setCacheTimeInNetwork(int mCacheTimeInNetwork) {
        // Stored as given, with no range check.
        this.mCacheTimeInNetwork = mCacheTimeInNetwork;
    }


    /**
     * 无网络，缓存超时时长
     *
     * @param mCacheTimeNoNetwork 多少秒
     */
    public void setCacheTimeNoNetwork(int mCacheTimeNoNetwork) {
        this.mCacheTimeNoNetwork = mCacheTimeNoNetwork;
    }

    /**
     * 缓存方式
     *
     * @param mCacheMethod GET POST PATCH DELETE HEAD OPTIONS PUT UPGRADE TRACE
     */
    public void setCacheMethod(String mCacheMethod) {
        // Stored as given; the string is not checked against the listed methods.
        this.mCacheMethod = mCacheMethod;
    }


    /**
     * 请求
     */
    public abstract Observable getObservable(Retrofit retrofit);


    /**
     * Must be set before execute, because ProgressSubscriber decides in its constructor whether to
     * build the dialog.
     */
    public void setShowDialog(boolean mShowDialog) {
        this.mShowDialog = mShowDialog;
    }

    /**
     * In seconds, read once when execute builds the client.
     */
    public void setConnectTimeOut(int mConnectTimeOut) {
        this.mConnectTimeOut = mConnectTimeOut;
    }


    /**
     * Like the dialog flag, read when the subscriber is built, which decides whether the Cancel
     * button exists.
     */
    public void setDialogCancelAble(boolean mDialogCancelAble) {
        this.mDialogCancelAble = mDialogCancelAble;
    }

}
