/* Stand-in for the AMap Track SDK (com.amap.api.track), which no registry serves: only the members this app calls. */
package com.amap.api.track.query.model;

public class QueryTerminalResponse extends BaseResponse {
    private final boolean terminalExist;
    private final long tid;

    public QueryTerminalResponse(int errorCode, String errorMsg, boolean terminalExist, long tid) {
        super(errorCode, errorMsg);
        this.terminalExist = terminalExist;
        this.tid = tid;
    }

    public boolean isTerminalExist() {
        return terminalExist;
    }

    public long getTid() {
        return tid;
    }
}
