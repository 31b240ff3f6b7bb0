/* Stand-in for the AMap Track SDK (com.amap.api.track), which no registry serves: only the members this app calls. */
package com.amap.api.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.track.query.entity.HistoryTrack;
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.model.HistoryTrackRequest;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Client of the AMap track service: asks its web service (tsapi.amap.com) on a background thread
 * and hands each answer to the listener on the main thread. An answer that can't be had or read
 * reaches the listener as a failed response.
 */
public class AMapTrackClient {
    private static final String SERVICE = "https://tsapi.amap.com/v1/track/terminal/";
    /** errcode of a successful answer of the track web service. */
    private static final int OK = 10000;
    private static final int NETWORK_ERROR = -1;

    private final Context context;
    private int gatherInterval = 5;
    private int packInterval = 30;
    private int cacheSize = 50;
    private int locationMode = 1;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor(job -> {
        Thread thread = new Thread(job, "AMapTrackClient");
        thread.setDaemon(true);
        return thread;
    });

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

    /** Looks the terminal up by name: it exists when the service lists it, with its id. */
    public void queryTerminal(final QueryTerminalRequest request, final OnTrackListener listener) {
        worker.execute(() -> {
            QueryTerminalResponse response;
            try {
                JSONObject answer = get("list?sid=" + request.getSid() + "&name=" + URLEncoder.encode(request.getTerminal(), "UTF-8"));
                int errcode = answer.optInt("errcode", NETWORK_ERROR);
                JSONArray results = errcode == OK ? answer.getJSONObject("data").getJSONArray("results") : new JSONArray();
                response = new QueryTerminalResponse(errcode == OK ? 0 : errcode, answer.optString("errmsg"),
                        results.length() > 0, results.length() > 0 ? results.getJSONObject(0).getLong("tid") : 0L);
            } catch (Exception e) {
                response = new QueryTerminalResponse(NETWORK_ERROR, String.valueOf(e), false, 0L);
            }
            deliver(listener, response, null);
        });
    }

    /** The terminal's points within the request's times, oldest first. */
    public void queryHistoryTrack(final HistoryTrackRequest request, final OnTrackListener listener) {
        worker.execute(() -> {
            HistoryTrackResponse response;
            try {
                JSONObject answer = get("trsearch?sid=" + request.getSid() + "&tid=" + request.getTid()
                        + "&starttime=" + request.getStartTime() + "&endtime=" + request.getEndTime()
                        + "&page=" + request.getPage() + "&pagesize=" + request.getPageSize());
                int errcode = answer.optInt("errcode", NETWORK_ERROR);
                HistoryTrack track = new HistoryTrack();
                if (errcode == OK) {
                    JSONArray tracks = answer.getJSONObject("data").getJSONArray("tracks");
                    for (int i = 0; i < tracks.length(); i++) {
                        JSONArray points = tracks.getJSONObject(i).getJSONArray("points");
                        for (int j = 0; j < points.length(); j++) {
                            String[] location = points.getJSONObject(j).getString("location").split(",");
                            track.getPoints().add(new Point(Double.parseDouble(location[1]), Double.parseDouble(location[0])));
                        }
                    }
                }
                response = new HistoryTrackResponse(errcode == OK ? 0 : errcode, answer.optString("errmsg"), track);
            } catch (Exception e) {
                response = new HistoryTrackResponse(NETWORK_ERROR, String.valueOf(e), null);
            }
            deliver(listener, null, response);
        });
    }

    private static JSONObject get(String pathAndQuery) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(SERVICE + pathAndQuery).openConnection();
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return new JSONObject(body.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }

    private void deliver(final OnTrackListener listener, final QueryTerminalResponse terminal, final HistoryTrackResponse track) {
        mainHandler.post(() -> {
            if (listener == null) {
                return;
            }
            if (terminal != null) {
                listener.onQueryTerminalCallback(terminal);
            } else {
                listener.onHistoryTrackCallback(track);
            }
        });
    }
}
