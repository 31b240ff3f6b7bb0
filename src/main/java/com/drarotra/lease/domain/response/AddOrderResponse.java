package com.drarotra.lease.domain.response;

/**
 * Response body for creating a lease order: the new order with its number.
 */
public class AddOrderResponse {

    // 状态信息
    private String info;
    // 状态码
    private int status;
    private OrderBean order;

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }

    public OrderBean getOrder() {
        return order;
    }

    public static class OrderBean {
        private String order_no;

        public String getOrder_no() {
            return order_no;
        }
    }
}
