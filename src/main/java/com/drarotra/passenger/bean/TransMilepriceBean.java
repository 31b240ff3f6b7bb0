package com.drarotra.passenger.bean;

/**
 * Answer of /user/trans/milePrice: the route's mileage in km and the fare for the chosen van type.
 */
public class TransMilepriceBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String mile;
        private String sum;

        public String getMile() {
            return mile;
        }

        public String getSum() {
            return sum;
        }
    }
}
