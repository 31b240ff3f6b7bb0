/*
 * Has only nested types and no fields of its own: an order row in ListBean points to a DriverBean
 * for the driver's phone, nickname and avatar, and a TransDriverBean for the licence number, score
 * and served count.
 */
package com.drarotra.passenger.bean;

/**
 * A freight order as trans/order-list lists it, with its driver and the driver's van once one has
 * accepted it.
 */
public class TransOrderListBean {

    public static class ListBean {
        private String order_no;
        /**
         * Status arrives as a string, so comparisons must use its text form, not an int.
         */
        private String status;
        private String send_location;
        private String receive_location;
        private String driver_id;
        private String car_type;
        private String size;
        /**
         * Two objects describe the driver: driver holds account details, trans_driver the freight
         * record; each getter returns null if the answer lacked that object, so both need a check.
         */
        private DriverBean driver;
        private TransDriverBean trans_driver;

        public String getOrder_no() {
            return order_no;
        }

        public String getStatus() {
            return status;
        }

        public String getSend_location() {
            return send_location;
        }

        public String getReceive_location() {
            return receive_location;
        }

        public String getDriver_id() {
            return driver_id;
        }

        public String getCar_type() {
            return car_type;
        }

        public String getSize() {
            return size;
        }

        public DriverBean getDriver() {
            return driver;
        }

        public TransDriverBean getTrans_driver() {
            return trans_driver;
        }
    }

    public static class DriverBean {
        private String mobile;
        private String nick_name;
        private String avatar_src;

        public String getMobile() {
            return mobile;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar_src() {
            return avatar_src;
        }
    }

    public static class TransDriverBean {
        private String license_no;
        /**
         * Score and served count are strings too and need parsing before any sum or sort.
         */
        private String score;
        private String served_num;

        public String getLicense_no() {
            return license_no;
        }

        public String getScore() {
            return score;
        }

        public String getServed_num() {
            return served_num;
        }
    }
}
