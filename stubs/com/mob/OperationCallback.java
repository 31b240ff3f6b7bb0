/* Stand-in for MobSDK (com.mob), which no registry serves: only the members this app calls. */
package com.mob;

/** Outcome of an SDK call. */
public abstract class OperationCallback<T> {
    public void onComplete(T data) {
    }

    public void onFailure(Throwable t) {
    }
}
