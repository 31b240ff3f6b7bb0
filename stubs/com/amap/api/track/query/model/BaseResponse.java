/* Stand-in for the AMap Track SDK (com.amap.api.track), which no registry serves: only the members this app calls. */
package com.amap.api.track.query.model;

/** Outcome of a track query: error code 0 means success. */
public class BaseResponse {
    private final int errorCode;
    private final String errorMsg;

    protected BaseResponse(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
