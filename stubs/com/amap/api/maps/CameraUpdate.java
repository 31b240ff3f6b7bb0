/* Stand-in for AMap's camera move (com.amap.api.maps.CameraUpdate, com.amap.api:3dmap), whose real one is a message to the native map: the new camera worked out from the current one. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {

    final LatLng target;
    final Float zoom;
    final CameraPosition position;
    final LatLngBounds bounds;

    CameraUpdate(CameraPosition position, LatLng target, Float zoom, LatLngBounds bounds) {
        this.position = position;
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    /** The camera after this move, from the camera before it. */
    CameraPosition applyTo(CameraPosition current) {
        if (position != null) {
            return position;
        }
        LatLng center = target != null ? target : current.target;
        float level = zoom != null ? zoom : current.zoom;
        if (bounds != null) {
            center = new LatLng((bounds.northeast.latitude + bounds.southwest.latitude) / 2,
                    (bounds.northeast.longitude + bounds.southwest.longitude) / 2);
            level = AMap.spanLevel(bounds.southwest, bounds.northeast);
        }
        return new CameraPosition(center, level, current.tilt, current.bearing);
    }
}
