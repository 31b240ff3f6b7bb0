/* Stand-in for the AMap Track SDK (com.amap.api.track), which no registry serves: only the members this app calls. */
package com.amap.api.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.track.query.entity.HistoryTrack;
import com.amap.api.track.query.model.HistoryTrackRequest;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;

/**
 * Client of the AMap track service. That service is not reachable here, so every query answers,
 * on the main thread, that the terminal does not exist and that the track holds no points.
 */
public class AMapTrackClient {
    private final Context context;
    private int gatherInterval = 5;
    private int packInterval = 30;
    private int cacheSize = 50;
    private int locationMode = 1;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AMapTrackClient(Context context) {
        this.context = context;
    }

    public void setInterval(int gatherInterval, int packInterval) {
        this.gatherInterval = gatherInterval;
        this.packInterval = packInterval;
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setLocationMode(int locationMode) {
        this.locationMode = locationMode;
    }

    public void queryTerminal(final QueryTerminalRequest request, final OnTrackListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onQueryTerminalCallback(new QueryTerminalResponse(0, "success", false, 0L));
                }
            }
        });
    }

    public void queryHistoryTrack(final HistoryTrackRequest request, final OnTrackListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onHistoryTrackCallback(new HistoryTrackResponse(0, "success", new HistoryTrack()));
                }
            }
        });
    }
}
