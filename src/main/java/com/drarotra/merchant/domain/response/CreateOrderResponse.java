/*
 * Holds the result of an order-creation call: a status code and info text at the top level, a
 * nested code and message pair in Data, and the created Order. The outer class and Data are plain
 * mutable holders with no logic, so any field never set reads as null, or 0 for an int. Only Order
 * implements Parcelable, so it can be passed between Android components on its own. Its Parcel
 * constructor and writeToParcel must stay in step field for field.
 */
package com.drarotra.merchant.domain.response;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateOrderResponse {
    private String info;
    private int status;

    /**
     * Null until setData is called, so getData can return null and callers must check it before
     * reading code or message.
     */
    private Data data;

    private Order order;

    public Data getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public Order getOrder() {
        return order;
    }

    public int getStatus() {
        return status;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A code and message pair one level below status and info. OrderListResponse and
     * RechargeAliResponse declare the same shape again, but those are distinct types and cannot be
     * assigned to this one.
     */
    public static class Data {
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
     * Unlike OrderDetailResponse.Detail.Order, this type keeps num, unit_price and logistics_fee
     * as String and only total_price as double, so any arithmetic on those three needs parsing
     * first. Because the Parcel constructor is the only one declared, Java supplies no no-argument
     * constructor.
     */
    public static class Order implements Parcelable {
        private String pro_id;
        private String order_no;
        private int user_id;
        private String color_name;
        private String distribution_type;
        private String buyer_msg;
        private String num;
        private String address_id;
        private int status;
        private String unit_price;
        private String logistics_fee;
        private double total_price;
        private String created_at;
        private int id;

        /**
         * Reads the fourteen fields in exactly the order and types that writeToParcel writes them:
         * String, String, int, five Strings, int, two Strings, double, String, int. Parcel values
         * are positional, so moving or adding a field on only one side shifts every later read.
         * For example, dropping the user_id read would make color_name read the bytes written for
         * user_id.
         */
        protected Order(Parcel in) {
            pro_id = in.readString();
            order_no = in.readString();
            user_id = in.readInt();
            color_name = in.readString();
            distribution_type = in.readString();
            buyer_msg = in.readString();
            num = in.readString();
            address_id = in.readString();
            status = in.readInt();
            unit_price = in.readString();
            logistics_fee = in.readString();
            total_price = in.readDouble();
            created_at = in.readString();
            id = in.readInt();
        }

        /**
         * Android's unparceling looks up this public static field by the name CREATOR.
         * createFromParcel delegates to the Parcel constructor, and newArray returns an array of
         * the requested size with every slot null.
         */
        public static final Creator<Order> CREATOR = new Creator<Order>() {
            @Override
            public Order createFromParcel(Parcel in) {
                return new Order(in);
            }

            @Override
            public Order[] newArray(int size) {
                return new Order[size];
            }
        };

        public String getAddress_id() {
            return address_id;
        }

        public String getBuyer_msg() {
            return buyer_msg;
        }

        public String getColor_name() {
            return color_name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getDistribution_type() {
            return distribution_type;
        }

        public int getId() {
            return id;
        }

        public String getLogistics_fee() {
            return logistics_fee;
        }

        public String getNum() {
            return num;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getPro_id() {
            return pro_id;
        }

        public int getStatus() {
            return status;
        }

        public double getTotal_price() {
            return total_price;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public void setBuyer_msg(String buyer_msg) {
            this.buyer_msg = buyer_msg;
        }

        public void setColor_name(String color_name) {
            this.color_name = color_name;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setDistribution_type(String distribution_type) {
            this.distribution_type = distribution_type;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLogistics_fee(String logistics_fee) {
            this.logistics_fee = logistics_fee;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setPro_id(String pro_id) {
            this.pro_id = pro_id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTotal_price(double total_price) {
            this.total_price = total_price;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        /**
         * Returns 0 because no field is a file descriptor; every value is a String, int or double.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(pro_id);
            parcel.writeString(order_no);
            parcel.writeInt(user_id);
            parcel.writeString(color_name);
            parcel.writeString(distribution_type);
            parcel.writeString(buyer_msg);
            parcel.writeString(num);
            parcel.writeString(address_id);
            parcel.writeInt(status);
            parcel.writeString(unit_price);
            parcel.writeString(logistics_fee);
            parcel.writeDouble(total_price);
            parcel.writeString(created_at);
            parcel.writeInt(id);
        }
    }
}
