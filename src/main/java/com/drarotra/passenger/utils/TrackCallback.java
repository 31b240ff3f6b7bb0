package com.drarotra.passenger.utils;

import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.QueryTerminalResponse;

/**
 * Track query listener whose callbacks do nothing, so a caller overrides only the answer it
 * waits for (terminal query or history track).
 */
public class TrackCallback implements OnTrackListener {

    @Override
    public void onQueryTerminalCallback(QueryTerminalResponse response) {
    }

    @Override
    public void onHistoryTrackCallback(HistoryTrackResponse response) {
    }
}
