/*
 * Draws the route on OrderTravelActivity after a driver-location lookup, with endpoints chosen by
 * order status from coordinates that OrderTravelDetailCallback parsed earlier.
 */
package com.drarotra.order.ui.activity;

import com.drarotra.core.vo.ResultCallback;
import com.drarotra.order.domain.response.DriverLocation;

class DriverLocationCallback implements ResultCallback<DriverLocation> {

    final OrderTravelActivity activity;

    DriverLocationCallback(OrderTravelActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors are dropped with no message and no redraw.
     */
    @Override
    public void onError(DriverLocation driverLocation, String message) {
    }

    @Override
    public void onSuccess(DriverLocation driverLocation) {
        // carLat and carLng hold the send point. Status 3 draws driver to send point, 6 draws
        // driver to receive point, and any other status draws send point to receive point.
        switch (activity.order.getStatus()) {
            case 3:
                activity.drawRoute(driverLocation.getList().getLat(), driverLocation.getList().getLng(), activity.carLat, activity.carLng);
                break;
            case 6:
                activity.drawRoute(driverLocation.getList().getLat(), driverLocation.getList().getLng(), activity.receiveLat, activity.receiveLng);
                break;
            default:
                activity.drawRoute(activity.carLat, activity.carLng, activity.receiveLat, activity.receiveLng);
                break;
        }
    }
}
