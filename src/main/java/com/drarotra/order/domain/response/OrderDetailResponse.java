/*
 * Holds the detail reply for one freight order: a status and info for the reply, and under list
 * the order's addresses, contacts, distance, price and two driver records. The types only carry
 * values: every field is private and read through a getter, none is set from this code, and
 * nothing here parses, checks or computes.
 */
package com.drarotra.order.domain.response;

/**
 * Answer of user/trans/orderDetail: the one order under "list", with its driver and car.
 */
public class OrderDetailResponse {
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
         * Field names keep the reply's snake_case, and each getter keeps the same spelling after
         * get.
         */
        private String order_no;

        private String created_at;

        /**
         * The order's own state, separate from the outer status, which belongs to the reply as a
         * whole.
         */
        private int status;

        private String send_point;

        private String send_point_info;

        /**
         * "longitude,latitude".
         */
        private String send_location;

        private String receive_point;

        private String receive_point_info;

        /**
         * "longitude,latitude".
         */
        private String receive_location;

        private String sender;

        private String sender_mobile;

        private String receiver_mobile;

        private String note;

        private String size;

        /**
         * Kilometres of the whole trip.
         */
        private int mile;

        /**
         * Kilometres that the starting price covers.
         */
        private int start_mileage;

        private double start_mileage_cost;

        /**
         * A double here, whereas OrdersResponse.ListBean keeps money as a decimal string.
         */
        private double money;

        /**
         * TransDriverBean and DriverBean are declared in OrderDetailResponse beside ListBean, not
         * inside it, so they are named OrderDetailResponse.TransDriverBean and
         * OrderDetailResponse.DriverBean.
         */
        private TransDriverBean trans_driver;

        private DriverBean driver;

        public String getOrder_no() {
            return order_no;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getStatus() {
            return status;
        }

        public String getSend_point() {
            return send_point;
        }

        public String getSend_point_info() {
            return send_point_info;
        }

        public String getSend_location() {
            return send_location;
        }

        public String getReceive_point() {
            return receive_point;
        }

        public String getReceive_point_info() {
            return receive_point_info;
        }

        public String getReceive_location() {
            return receive_location;
        }

        public String getSender() {
            return sender;
        }

        public String getSender_mobile() {
            return sender_mobile;
        }

        public String getReceiver_mobile() {
            return receiver_mobile;
        }

        public String getNote() {
            return note;
        }

        public String getSize() {
            return size;
        }

        public int getMile() {
            return mile;
        }

        public int getStart_mileage() {
            return start_mileage;
        }

        public double getStart_mileage_cost() {
            return start_mileage_cost;
        }

        public double getMoney() {
            return money;
        }

        public TransDriverBean getTrans_driver() {
            return trans_driver;
        }

        public DriverBean getDriver() {
            return driver;
        }
    }

    /**
     * The driver's freight record: car and rating.
     */
    public static class TransDriverBean {
        private String license_no;

        private String car_model;

        /**
         * Text rather than a number, unlike served_num, so a caller must parse it before any
         * arithmetic or comparison.
         */
        private String score;

        private int served_num;

        public String getLicense_no() {
            return license_no;
        }

        public String getCar_model() {
            return car_model;
        }

        public String getScore() {
            return score;
        }

        public int getServed_num() {
            return served_num;
        }
    }

    /**
     * The driver's account.
     */
    public static class DriverBean {
        private String nick_name;

        private String avatar_src;

        private String mobile;

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar_src() {
            return avatar_src;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
