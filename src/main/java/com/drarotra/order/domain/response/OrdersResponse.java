package com.drarotra.order.domain.response;

import java.util.List;

/**
 * Answer of user/trans/orderList: one page of the user's freight orders under "list".
 */
public class OrdersResponse {
    private int status;

    private String info;

    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String order_no;

        private String send_point;

        private String receive_point;

        private String car_type;

        private String created_at;

        /**
         * Empty for an order placed for now, a time for a reserved one.
         */
        private String appoint_at;

        /**
         * The amount as a decimal string.
         */
        private String money;

        /**
         * 1 waiting for a driver, 3 driver going to the send point, 6 going to the receive point,
         * 4 finished, 5 closed.
         */
        private int status;

        public String getOrder_no() {
            return order_no;
        }

        public String getSend_point() {
            return send_point;
        }

        public String getReceive_point() {
            return receive_point;
        }

        public String getCar_type() {
            return car_type;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getAppoint_at() {
            return appoint_at;
        }

        public String getMoney() {
            return money;
        }

        public int getStatus() {
            return status;
        }
    }
}
