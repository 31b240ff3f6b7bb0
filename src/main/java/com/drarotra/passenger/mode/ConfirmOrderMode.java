/*
 * Describes a mall order as nested Serializable classes, so a whole order, down to each product
 * line, can be passed between screens as one extra. ConfirmOrderMode and ListBean declare no
 * fields and only scope the nested types. The data lives in ProMsgBean and its res list of ResBean
 * lines, each a plain bean with a getter and setter per field. Order status, sum, refund status
 * and is_comment appear at both levels, and this code does not keep the two levels in step.
 */
package com.drarotra.passenger.mode;

import java.io.Serializable;
import java.util.List;

/**
 * A mall order as the confirm and order screens read it: ListBean.ProMsgBean is one store's order
 * (total, status, address, buyer's message) and ProMsgBean.ResBean one product line of it.
 */
public class ConfirmOrderMode implements Serializable {

    /**
     * ListBean has no fields of its own, so serializing a ListBean by itself carries no order
     * data.
     */
    public static class ListBean implements Serializable {

        /**
         * Every nested class must stay Serializable; otherwise passing a ProMsgBean with its res
         * list fails with a NotSerializableException.
         */
        public static class ProMsgBean implements Serializable {

            private String store_name;
            /**
             * sum is a double, so a total built by adding prices can carry binary rounding error.
             * For example, 0.1 + 0.2 gives 0.30000000000000004, so showing it needs rounding to
             * cents.
             */
            private double sum;
            private String distribution_type;
            private String message;
            /**
             * order_id is an int here but a String in ResBean, so matching a line to its store
             * order needs a conversion on one side.
             */
            private int order_id;
            private String order_no;
            /**
             * order_status and order_status_msg are set separately, so changing one leaves the
             * other as it was.
             */
            private int order_status;
            private String order_status_msg;
            private String addressee;
            private String addressee_phone;
            private String address;
            /**
             * refund_status and is_comment are ints that read 0 when never set.
             */
            private int refund_status;
            private int is_comment;
            /**
             * Java serialization writes this list object itself, so the List put here must be a
             * Serializable implementation such as ArrayList for the order to pass between screens.
             */
            private List<ResBean> res;

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public double getSum() {
                return sum;
            }

            public void setSum(double sum) {
                this.sum = sum;
            }

            public String getDistribution_type() {
                return distribution_type;
            }

            public void setDistribution_type(String distribution_type) {
                this.distribution_type = distribution_type;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public int getOrder_id() {
                return order_id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public int getOrder_status() {
                return order_status;
            }

            public void setOrder_status(int order_status) {
                this.order_status = order_status;
            }

            public String getOrder_status_msg() {
                return order_status_msg;
            }

            public void setOrder_status_msg(String order_status_msg) {
                this.order_status_msg = order_status_msg;
            }

            public String getAddressee() {
                return addressee;
            }

            public void setAddressee(String addressee) {
                this.addressee = addressee;
            }

            public String getAddressee_phone() {
                return addressee_phone;
            }

            public void setAddressee_phone(String addressee_phone) {
                this.addressee_phone = addressee_phone;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getRefund_status() {
                return refund_status;
            }

            public void setRefund_status(int refund_status) {
                this.refund_status = refund_status;
            }

            public int getIs_comment() {
                return is_comment;
            }

            public void setIs_comment(int is_comment) {
                this.is_comment = is_comment;
            }

            /**
             * Returns the stored list, not a copy, so edits a caller makes to it change this
             * order's lines.
             */
            public List<ResBean> getRes() {
                return res;
            }

            public void setRes(List<ResBean> res) {
                this.res = res;
            }

            /**
             * One product line of a store's order. It holds its own status, sum, refund and review
             * values alongside the title, colour, quantity text, price and picture.
             */
            public static class ResBean implements Serializable {

                private String title;
                private String color;
                /**
                 * num is a String while price is a double, so a line total needs num parsed first.
                 * For example, price 12.5 with num "2" gives 25.0.
                 */
                private String num;
                private double price;
                private String pro_pic;
                private String pro_no;
                private String sale_type;
                private String order_id;
                /**
                 * These four fields reuse ProMsgBean field names. Setting one on a line doesn't
                 * change the store order's value, and the reverse is also true.
                 */
                private int order_status;
                private double sum;
                private int refund_status;
                private int is_comment;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public String getPro_pic() {
                    return pro_pic;
                }

                public void setPro_pic(String pro_pic) {
                    this.pro_pic = pro_pic;
                }

                public String getPro_no() {
                    return pro_no;
                }

                public void setPro_no(String pro_no) {
                    this.pro_no = pro_no;
                }

                public String getSale_type() {
                    return sale_type;
                }

                public void setSale_type(String sale_type) {
                    this.sale_type = sale_type;
                }

                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                public int getOrder_status() {
                    return order_status;
                }

                public void setOrder_status(int order_status) {
                    this.order_status = order_status;
                }

                public double getSum() {
                    return sum;
                }

                public void setSum(double sum) {
                    this.sum = sum;
                }

                public int getRefund_status() {
                    return refund_status;
                }

                public void setRefund_status(int refund_status) {
                    this.refund_status = refund_status;
                }

                public int getIs_comment() {
                    return is_comment;
                }

                public void setIs_comment(int is_comment) {
                    this.is_comment = is_comment;
                }
            }
        }
    }
}
