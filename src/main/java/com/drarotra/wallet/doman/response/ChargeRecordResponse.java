/*
 * Holds a charge-record reply: a status code, an info message and a list of records. The
 * charge-record callback passes getList() to its adapter unchanged, so the list is shown in the
 * order it arrives and a null list reaches the adapter as null.
 */
package com.drarotra.wallet.doman.response;

import java.util.List;

public class ChargeRecordResponse {
    private String info;
    private int status;
    /**
     * Null until set; nothing here replaces a null list with an empty one.
     */
    private List<ListBean> list;

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One charge entry, where pay_type and status are numeric codes, each paired with a text field
     * (pay_type_desc, status_desc) that can be shown directly.
     */
    public static class ListBean {
        private int id;
        /**
         * Kept as a double, so callers format it for display.
         */
        private double money;
        private int pay_type;
        private String pay_type_desc;
        private int status;
        private String status_desc;
        /**
         * Stored as a plain string; nothing here parses it.
         */
        private String add_time;

        public String getAdd_time() {
            return add_time;
        }

        public int getId() {
            return id;
        }

        public double getMoney() {
            return money;
        }

        public int getPay_type() {
            return pay_type;
        }

        public String getPay_type_desc() {
            return pay_type_desc;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public void setPay_type_desc(String pay_type_desc) {
            this.pay_type_desc = pay_type_desc;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }
    }
}
