/*
 * Wraps a result with its status, data and message, and routes it to a ResultCallback. While
 * routing it can also post a StatusHolder with the same status on the default EventBus. The
 * builder methods change and return the same instance, so calls can be chained.
 */
package com.drarotra.core.vo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotra.core.event.StatusHolder;

import org.greenrobot.eventbus.EventBus;

public class Resource<T> {

    @NonNull
    public Status status;

    @Nullable
    public T data;

    @Nullable
    public String message;

    public Resource(@NonNull Status status) {
        this.status = status;
    }

    public Resource<T> error(int code, T data, String msg) {
        this.status = Status.ERROR;
        this.data = data;
        this.message = msg;
        return this;
    }

    public Resource<T> success(@NonNull T data) {
        this.status = Status.SUCCESS;
        this.data = data;
        return this;
    }

    /**
     * Same as dispatch with posting turned on.
     */
    public void handle(ResultCallback<T> callback) {
        this.dispatch(callback, true);
    }

    /**
     * LOADING only posts and never calls back; SUCCESS and ERROR need a non-null callback. With
     * isDispatch false nothing is posted, so a SUCCESS resource just calls onSuccess(data).
     */
    public void dispatch(ResultCallback<T> callback, boolean isDispatch) {
        switch (status) {
            case LOADING:
                if (isDispatch) EventBus.getDefault().post(new StatusHolder(Status.LOADING));
                break;
            case SUCCESS:
                if (isDispatch) EventBus.getDefault().post(new StatusHolder(Status.SUCCESS));
                callback.onSuccess(data);
                break;
            case ERROR:
                if (isDispatch) EventBus.getDefault().post(new StatusHolder(Status.ERROR));
                callback.onError(data, message);
                break;
        }
    }
}
