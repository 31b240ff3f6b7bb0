/*
 * Carries the result of a price calculation: a top-level status and info message, plus a nested
 * RtnBean with the computed charging_face and amount. The sample pairs status 0 with a success
 * message.
 */
package com.drarotra.charge.domain.response;

public class CalculatePriceResponse {

    /**
     * status : 0
     * info : 计算成功
     * rtn : {"charging_face":0.01,"amount":0}
     */

    private int status;
    private String info;
    private RtnBean rtn;

    public String getInfo() {
        return info;
    }

    public RtnBean getRtn() {
        return rtn;
    }

    public int getStatus() {
        return status;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setRtn(RtnBean rtn) {
        this.rtn = rtn;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Both values are doubles; in the sample charging_face is 0.01 while amount is 0. If setRtn
     * was never called, getRtn returns null, so check it before reading these.
     */
    public static class RtnBean {
        /**
         * charging_face : 0.01
         * amount : 0
         */

        private double charging_face;
        private double amount;

        public double getAmount() {
            return amount;
        }

        public double getCharging_face() {
            return charging_face;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setCharging_face(double charging_face) {
            this.charging_face = charging_face;
        }
    }
}
