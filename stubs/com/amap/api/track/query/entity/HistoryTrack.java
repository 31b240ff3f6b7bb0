/* Stand-in for the AMap Track SDK (com.amap.api.track), which no registry serves: only the members this app calls. */
package com.amap.api.track.query.entity;

import java.util.ArrayList;
import java.util.List;

/** The points of one terminal's track, oldest first. */
public class HistoryTrack {
    private final List<Point> points = new ArrayList<>();

    public int getCount() {
        return points.size();
    }

    public List<Point> getPoints() {
        return points;
    }
}
