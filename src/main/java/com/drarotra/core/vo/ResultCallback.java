/*
 * Receives the outcome of a Resource; onError also carries any data the error held.
 */
package com.drarotra.core.vo;

import androidx.annotation.Nullable;

public interface ResultCallback<T> {
    void onSuccess(@Nullable T data);

    void onError(@Nullable T data, String message);
}
