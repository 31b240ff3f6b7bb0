/*
 * Part of the stand-in backend (see Backend): stands in for AMap's track web service
 * (tsapi.amap.com, v1/track/terminal/*: a terminal looked up by name, a terminal's track between
 * two times), which can't be had here. It is the one store of where the backend's drivers are:
 * each driver is a terminal named by the driver's id, and the areas report a driver's position
 * when a driver takes an order or moves (the taxi and freight drivers); what a terminal reported
 * last is where it stands. Answers carry errcode 10000 on success.
 */
package com.drarotra.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class TrackRoutes {

    /** Each backend's driver positions, which the areas with drivers report to. */
    static final Map<Backend, TrackRoutes> STORES = new WeakHashMap<>();

    private static final int OK = 10000;
    private static final int INVALID_PARAMS = 20000;

    /** Terminal name -> its points, oldest first: {longitude, latitude, time in ms}. */
    private final Map<String, List<double[]>> tracks = new LinkedHashMap<>();
    /** Terminal id -> name; a terminal gets its id when it first reports. */
    private final List<String> terminals = new ArrayList<>();

    static void register(Backend backend) {
        TrackRoutes routes = new TrackRoutes();
        STORES.put(backend, routes);
        backend.route("/v1/track/terminal/list", routes::terminal);
        backend.route("/v1/track/terminal/trsearch", routes::track);
    }

    /** A driver (terminal) reports where it is now. */
    static void report(Backend backend, String driver, double lng, double lat) {
        STORES.get(backend).add(driver, lng, lat);
    }

    private synchronized void add(String driver, double lng, double lat) {
        if (!tracks.containsKey(driver)) {
            terminals.add(driver);
        }
        tracks.computeIfAbsent(driver, d -> new ArrayList<>()).add(new double[] {lng, lat, System.currentTimeMillis()});
    }

    private static Map<String, Object> answer(int errcode, String errmsg, Object data) {
        return Backend.row("errcode", errcode, "errmsg", errmsg, "data", data);
    }

    private static long longParam(Request request, String name) {
        try {
            return Long.parseLong(request.param(name));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The terminal of that name: a list of one, or none while that driver never reported. */
    private synchronized Map<String, Object> terminal(Request request) {
        String name = request.param("name");
        if (name == null || name.isEmpty()) {
            return answer(INVALID_PARAMS, "INVALID_PARAMS", null);
        }
        List<Map<String, Object>> results = new ArrayList<>();
        List<double[]> track = tracks.get(name);
        if (track != null) {
            results.add(Backend.row("tid", terminals.indexOf(name) + 1, "name", name,
                    "locatetime", (long) track.get(track.size() - 1)[2]));
        }
        return answer(OK, "OK", Backend.row("count", results.size(), "results", results));
    }

    /**
     * The points of a terminal between starttime and endtime (ms), paged: a terminal that has not
     * moved since before the window still stands where it reported last, so the window starts with
     * that point.
     */
    private synchronized Map<String, Object> track(Request request) {
        long tid = longParam(request, "tid");
        long start = longParam(request, "starttime");
        long end = longParam(request, "endtime");
        if (tid < 1 || tid > terminals.size() || start < 0 || end < start) {
            return answer(INVALID_PARAMS, "INVALID_PARAMS", null);
        }
        List<double[]> inWindow = new ArrayList<>();
        for (double[] point : tracks.get(terminals.get((int) tid - 1))) {
            if (point[2] <= start) {
                inWindow.clear();
                inWindow.add(point);
            } else if (point[2] <= end) {
                inWindow.add(point);
            }
        }
        int page = Math.max(1, request.intParam("page", 1));
        int pageSize = Math.max(1, request.intParam("pagesize", 100));
        List<Map<String, Object>> points = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(inWindow.size(), page * pageSize); i++) {
            double[] point = inWindow.get(i);
            points.add(Backend.row("location", point[0] + "," + point[1], "locatetime", (long) point[2]));
        }
        return answer(OK, "OK", Backend.row("counts", inWindow.size(), "tracks",
                List.of(Backend.row("trid", tid, "counts", points.size(), "points", points))));
    }
}
