/*
 * Exposes one API call as LiveData of Resource. The constructor publishes a LOADING Resource, then
 * load observes the LiveData returned by createCall. On success the data is posted to
 * requestResult, whose source marks the same Resource as success; on error onFetchFailed runs and
 * that Resource is filled with code, data and message. createCall runs inside this constructor,
 * before any subclass field initializers, so it must not depend on them, and construction belongs
 * on the main thread.
 */
package com.drarotra.core.network;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.drarotra.core.http.ApiResponse;
import com.drarotra.core.vo.Resource;
import com.drarotra.core.vo.Status;

/**
 * A generic class that provides a resource loaded by a network call.
 *
 * @param <RequestType> - 期望请求接口返回的数据类型
 */
public abstract class NetworkBoundResource<RequestType> {

    /**
     * Holds a single Resource object that later steps change in place and set again rather than
     * replace.
     */
    private final MediatorLiveData<Resource<RequestType>> result = new MediatorLiveData<>();
    private LiveData<ApiResponse<RequestType>> dbSource;
    private MutableLiveData<RequestType> requestResult = new MutableLiveData<>();

    @MainThread
    public NetworkBoundResource() {
        result.setValue(new Resource<>(Status.LOADING));
        load();
    }

    private void load() {
        dbSource = createCall();
        result.addSource(dbSource, response -> {
            // Removing the source after the first response means any later emissions of the call
            // are ignored.
            result.removeSource(dbSource);
            if (response instanceof ApiResponse.ApiSuccessResponse) {
                result.addSource(requestResult, requestType -> {
                    Resource<RequestType> succeedResponse = result.getValue();
                    succeedResponse.success(requestType);
                    result.setValue(succeedResponse);
                });
                // postValue delivers on the main thread later, where the requestResult source
                // above turns it into a success.
                requestResult.postValue(((ApiResponse.ApiSuccessResponse<RequestType>) response).getData());
            } else if (response instanceof ApiResponse.ApiErrorResponse) {
                onFetchFailed();
                ApiResponse.ApiErrorResponse<RequestType> errorResponse = (ApiResponse.ApiErrorResponse<RequestType>) response;
                Resource<RequestType> errorRes = result.getValue();
                // The error fields go into the LOADING Resource created in the constructor, and
                // setValue notifies observers.
                errorRes.error(errorResponse.getCode(), errorResponse.getData(), errorResponse.getMessage());
                result.setValue(errorRes);
            }
        });
    }

    /**
     * Called when the fetch fails.
     */
    @MainThread
    protected void onFetchFailed() {
    }

    public final LiveData<Resource<RequestType>> getAsLiveData() {
        return result;
    }

    // Called to create the API call.
    @MainThread
    @NonNull
    protected abstract LiveData<ApiResponse<RequestType>> createCall();
}
