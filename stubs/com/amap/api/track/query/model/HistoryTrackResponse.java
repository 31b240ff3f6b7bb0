/* Stand-in for the AMap Track SDK (com.amap.api.track), which no registry serves: only the members this app calls. */
package com.amap.api.track.query.model;

import com.amap.api.track.query.entity.HistoryTrack;

public class HistoryTrackResponse extends BaseResponse {
    private final HistoryTrack historyTrack;

    public HistoryTrackResponse(int errorCode, String errorMsg, HistoryTrack historyTrack) {
        super(errorCode, errorMsg);
        this.historyTrack = historyTrack;
    }

    public HistoryTrack getHistoryTrack() {
        return historyTrack;
    }
}
