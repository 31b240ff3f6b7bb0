/*
 * Holds the reply to a driver-position request: a status code, an info text and, under list, a
 * latitude and longitude readable only through getters.
 */
package com.drarotra.order.domain.response;

/**
 * Answer of user/trans/driverLocat: the driver's current position under "list".
 */
public class DriverLocation {
    private int status;

    private String info;

    private ListBean list;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Plain doubles, so a ListBean built without values reads 0.0 for both rather than null.
         */
        private double lat;

        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
