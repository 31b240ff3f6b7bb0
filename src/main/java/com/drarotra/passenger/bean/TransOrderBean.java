package com.drarotra.passenger.bean;

/**
 * Answer of /user/trans/order: status 1 with the created freight order in list, otherwise info
 * says why it was refused.
 */
public class TransOrderBean {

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
        private String order_no;

        public String getOrder_no() {
            return order_no;
        }
    }
}
