/*
 * Holds the reply for one gun's information: a ListBean with machine, gun, connection status,
 * price and payment settings, and a DataBean with a result code and message. Separate top-level
 * status and info fields sit beside them. Despite its name, list is a single object, not a
 * collection. The sample's DataBean pairs code 0 with a success message.
 */
package com.drarotra.charge.domain.response;

public class MachineInfoResponse {

    /**
     * list : {"machine_id":"02012520180000","gunid":"00","connect_status":5,"price":"0.7000","pay_code":"","is_wallet_pay":0,"is_show_pay":0,"cash_pay":0}
     * data : {"code":0,"message":"获取电枪信息成功"}
     */

    private ListBean list;
    private DataBean data;
    /**
     * status and info are kept beside data's code and message, so a result can be reported in
     * either place and callers must choose which to read.
     */
    private int status;
    private String info;

    public DataBean getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public ListBean getList() {
        return list;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Has no fields for the sample's pay_code or cash_pay, and adds connect_status_str and
     * order_no, which the sample lacks.
     */
    public static class ListBean {
        /**
         * machine_id : 02012520180000
         * gunid : 00
         * connect_status : 5
         * price : 0.7000
         * pay_code :
         * is_wallet_pay : 0
         * is_show_pay : 0
         * cash_pay : 0
         */

        private String machine_id;
        private String gunid;
        /**
         * connect_status is an int code, 5 in the sample, while connect_status_str is a separate
         * string field; nothing here derives one from the other.
         */
        private int connect_status;
        private String connect_status_str;
        /**
         * price is text with four decimal places, such as "0.7000", and must be parsed before any
         * arithmetic; parsing that example gives 0.7.
         */
        private String price;
        /**
         * is_wallet_pay and is_show_pay are ints, 0 in the sample; unset they also read 0, so a
         * missing value looks the same as an explicit 0.
         */
        private int is_wallet_pay;
        private int is_show_pay;
        private String order_no;

        public int getConnect_status() {
            return connect_status;
        }

        public String getConnect_status_str() {
            return connect_status_str;
        }

        public String getGunid() {
            return gunid;
        }

        public int getIs_show_pay() {
            return is_show_pay;
        }

        public int getIs_wallet_pay() {
            return is_wallet_pay;
        }

        public String getMachine_id() {
            return machine_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getPrice() {
            return price;
        }

        public void setConnect_status(int connect_status) {
            this.connect_status = connect_status;
        }

        public void setConnect_status_str(String connect_status_str) {
            this.connect_status_str = connect_status_str;
        }

        public void setGunid(String gunid) {
            this.gunid = gunid;
        }

        public void setIs_show_pay(int is_show_pay) {
            this.is_show_pay = is_show_pay;
        }

        public void setIs_wallet_pay(int is_wallet_pay) {
            this.is_wallet_pay = is_wallet_pay;
        }

        public void setMachine_id(String machine_id) {
            this.machine_id = machine_id;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * Same shape as the DataBean in ChargeOrderDetailResponse but a separate type, so neither can
     * be passed where the other is expected.
     */
    public static class DataBean {
        /**
         * code : 0
         * message : 获取电枪信息成功
         */

        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
