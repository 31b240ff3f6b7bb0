/*
 * Wraps an order-detail reply: a DataBean with a result code and message, an info string, and the
 * order's live values in detail. detail is typed as MqttBean, so it carries numbers as ints and
 * doubles. The nested DetailBean models the same order with almost every value as text, including
 * unit suffixes such as V, A and kW·h seen in its sample. The sample data pairs code 1 with an
 * order-not-found message; if setDetail was never called, getDetail returns null.
 */
package com.drarotra.charge.domain.response;

import com.drarotra.charge.domain.bean.MqttBean;

public class ChargeOrderDetailResponse {


    /**
     * data : {"code":1,"message":"订单不存在"}
     */

    private DataBean data;
    /**
     * Typed as MqttBean rather than the DetailBean below, so order_status here is an int and
     * cannot hold null the way DetailBean's string order_status does in its sample.
     */
    private MqttBean detail;

    private String info;

    public DataBean getData() {
        return data;
    }

    public MqttBean getDetail() {
        return detail;
    }

    public String getInfo() {
        return info;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDetail(MqttBean detail) {
        this.detail = detail;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * code and message describe the outcome; the sample uses code 1 with an order-not-found
     * message, and the getters return 0 and null until set.
     */
    public static class DataBean {
        /**
         * code : 1
         * message : 订单不存在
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

    /**
     * Values such as dc_voltage "0.00V" and total_chargeing_date "0S" include their units, so
     * callers must strip the suffix before parsing a number. now_soc reads "null%" in the sample,
     * which a plain numeric parse rejects.
     */
    public static class DetailBean {
        /**
         * order_no : M201906170944172-0-2
         * start_charging_date : 2019-06-17 09:44:17
         * total_chargeing_date : 0S
         * total_chargeing_elequantity : 0.00kW·h
         * surplus_charging_date : 0S
         * dc_voltage : 0.00V
         * dc_electricity : 0.00A
         * now_soc : null%
         * charging_face : 0.00
         * machine_id : 08018560295490
         * gunid : 00
         * user_id : 36
         * order_status : null
         * end_charging_date : null
         */

        private String order_no;
        /**
         * MqttBean has no field for start_charging_date, machine_id, gunid or user_id, so these
         * values exist only in this class.
         */
        private String start_charging_date;
        private String total_chargeing_date;
        private String total_chargeing_elequantity;
        private String surplus_charging_date;
        private String dc_voltage;
        private String dc_electricity;
        private String now_soc;
        /**
         * The only non-String field in this class; MqttBean keeps charging_face as a double
         * instead.
         */
        private int charging_face;
        private String machine_id;
        private String gunid;
        private String user_id;
        /**
         * Kept as a String, so a null order status, as in the sample, stays null instead of
         * becoming 0, which MqttBean's int field would read as charging ended.
         */
        private String order_status;
        private String end_charging_date;

        public int getCharging_face() {
            return charging_face;
        }

        public String getDc_electricity() {
            return dc_electricity;
        }

        public String getDc_voltage() {
            return dc_voltage;
        }

        public String getGunid() {
            return gunid;
        }

        public String getMachine_id() {
            return machine_id;
        }

        public String getNow_soc() {
            return now_soc;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getStart_charging_date() {
            return start_charging_date;
        }

        public String getSurplus_charging_date() {
            return surplus_charging_date;
        }

        public String getTotal_chargeing_date() {
            return total_chargeing_date;
        }

        public String getTotal_chargeing_elequantity() {
            return total_chargeing_elequantity;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setCharging_face(int charging_face) {
            this.charging_face = charging_face;
        }

        public void setDc_electricity(String dc_electricity) {
            this.dc_electricity = dc_electricity;
        }

        public void setDc_voltage(String dc_voltage) {
            this.dc_voltage = dc_voltage;
        }

        public void setGunid(String gunid) {
            this.gunid = gunid;
        }

        public void setMachine_id(String machine_id) {
            this.machine_id = machine_id;
        }

        public void setNow_soc(String now_soc) {
            this.now_soc = now_soc;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public void setStart_charging_date(String start_charging_date) {
            this.start_charging_date = start_charging_date;
        }

        public void setSurplus_charging_date(String surplus_charging_date) {
            this.surplus_charging_date = surplus_charging_date;
        }

        public void setTotal_chargeing_date(String total_chargeing_date) {
            this.total_chargeing_date = total_chargeing_date;
        }

        public void setTotal_chargeing_elequantity(String total_chargeing_elequantity) {
            this.total_chargeing_elequantity = total_chargeing_elequantity;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
