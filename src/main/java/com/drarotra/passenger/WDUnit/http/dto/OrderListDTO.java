/*
 * Holds one order row (order numbers, status, price, quantity, lease days, payment and store
 * details) and moves it between Android components as a Parcel. The protected constructor, reached
 * through CREATOR, reads the values back in exactly the sequence writeToParcel writes them, so the
 * two methods together define one wire layout. Most String getters turn a null field into an empty
 * string, while getActivity_name, getPro_no and getStore_no return the stored value, null
 * included. Setters store values unchanged, except setPro_id, which parses text into the int id.
 */
package com.drarotra.passenger.WDUnit.http.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderListDTO implements Parcelable {
    /**
     * writeString and readString carry null through a Parcel, so a null String set here arrives as
     * null on the other side; only the getters below hide it.
     */
    private String add_time, order_no, order_no_group, order_status, pro_price, sum, user_id, pro_num;
    private String order_status_desc, lease_type_desc, store_address, pro_title, store_name, store_city, pro_no, store_no;
    private String pay_type_desc, activity_name;
    /**
     * These primitives read as 0 until set or read from a Parcel; they are the only values written
     * with writeInt, at the fourth, ninth and last positions.
     */
    private int lease_days, pay_type, pro_id;


    /**
     * Reads must mirror writeToParcel value for value, and the sequence follows the write
     * sequence, not the declaration order. Swapping or dropping one read shifts every later value
     * into the wrong field.
     */
    protected OrderListDTO(Parcel in) {
        order_no = in.readString();
        order_no_group = in.readString();
        order_status = in.readString();
        // The fourth slot is an int; it must stay at the same position as dest.writeInt(pay_type)
        // in writeToParcel.
        pay_type = in.readInt();
        add_time = in.readString();
        user_id = in.readString();
        pro_price = in.readString();
        pro_num = in.readString();
        lease_days = in.readInt();
        sum = in.readString();
        pay_type_desc = in.readString();
        order_status_desc = in.readString();
        lease_type_desc = in.readString();
        store_address = in.readString();
        pro_title = in.readString();
        store_name = in.readString();
        store_city = in.readString();
        pro_no = in.readString();
        store_no = in.readString();
        activity_name = in.readString();
        // This is the last value in the layout, so a new field must be appended at matching
        // positions in both this constructor and writeToParcel.
        pro_id = in.readInt();
    }

    /**
     * Android uses this static creator to rebuild instances from a Parcel; newArray lets it
     * allocate typed arrays when a list of orders is parcelled.
     */
    public static final Creator<OrderListDTO> CREATOR = new Creator<OrderListDTO>() {
        @Override
        public OrderListDTO createFromParcel(Parcel in) {
            return new OrderListDTO(in);
        }

        @Override
        public OrderListDTO[] newArray(int size) {
            return new OrderListDTO[size];
        }
    };

    public String getActivity_name() {
        return activity_name;
    }

    /**
     * Returns an empty string instead of null, so callers can display or compare the result
     * without a null check; most getters below follow the same pattern.
     */
    public String getAdd_time() {
        if (add_time == null) {
            return "";
        }
        return add_time;
    }

    /**
     * Returns pro_id; the getter name differs from the field and from setPro_id, so search for all
     * three when changing the id.
     */
    public int getId() {
        return pro_id;
    }

    public int getLease_days() {
        return lease_days;
    }

    public String getLease_type_desc() {
        if (lease_type_desc == null) {
            return "";
        }
        return lease_type_desc;
    }

    public String getOrder_no() {
        if (order_no == null) {
            return "";
        }
        return order_no;
    }

    public String getOrder_no_group() {
        if (order_no_group == null) {
            return "";
        }
        return order_no_group;
    }

    public String getOrder_status() {
        if (order_status == null) {
            return "";
        }
        return order_status;
    }

    public String getOrder_status_desc() {
        if (order_status_desc == null) {
            return "";
        }
        return order_status_desc;
    }

    public int getPay_type() {
        return pay_type;
    }

    public String getPay_type_desc() {
        if (pay_type_desc == null) {
            return "";
        }
        return pay_type_desc;
    }

    /**
     * Unlike most getters here, this returns null when pro_no was never set; getStore_no and
     * getActivity_name behave the same way.
     */
    public String getPro_no() {
        return pro_no;
    }

    public String getPro_num() {
        if (pro_num == null) {
            return "";
        }
        return pro_num;
    }

    public String getPro_price() {
        if (pro_price == null) {
            return "";
        }
        return pro_price;
    }

    public String getPro_title() {
        if (pro_title == null) {
            return "";
        }
        return pro_title;
    }

    public String getStore_address() {
        if (store_address == null) {
            return "";
        }
        return store_address;
    }

    public String getStore_city() {
        if (store_city == null) {
            return "";
        }
        return store_city;
    }

    public String getStore_name() {
        if (store_name == null) {
            return "";
        }
        return store_name;
    }

    public String getStore_no() {
        return store_no;
    }

    public String getSum() {
        if (sum == null) {
            return "";
        }
        return sum;
    }

    public String getUser_id() {
        if (user_id == null) {
            return "";
        }
        return user_id;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setLease_days(int lease_days) {
        this.lease_days = lease_days;
    }

    public void setLease_type_desc(String lease_type_desc) {
        this.lease_type_desc = lease_type_desc;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOrder_no_group(String order_no_group) {
        this.order_no_group = order_no_group;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setOrder_status_desc(String order_status_desc) {
        this.order_status_desc = order_status_desc;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public void setPay_type_desc(String pay_type_desc) {
        this.pay_type_desc = pay_type_desc;
    }

    /**
     * Parses the text into the int id. For example, "42" stores 42, while "3000000000" exceeds the
     * int range and, like null or "4.5", makes parseInt throw NumberFormatException.
     */
    public void setPro_id(String pro_id) {
        try {
            this.pro_id = Integer.parseInt(pro_id);
        } catch (NumberFormatException e) {
            // a missing or non-numeric value leaves the current id unchanged
        }
    }

    public void setPro_no(String pro_no) {
        this.pro_no = pro_no;
    }

    public void setPro_num(String pro_num) {
        this.pro_num = pro_num;
    }

    public void setPro_price(String pro_price) {
        this.pro_price = pro_price;
    }

    public void setPro_title(String pro_title) {
        this.pro_title = pro_title;
    }

    public void setStore_address(String store_address) {
        this.store_address = store_address;
    }

    public void setStore_city(String store_city) {
        this.store_city = store_city;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setStore_no(String store_no) {
        this.store_no = store_no;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    /**
     * Stores null as given; getUser_id then reports it as an empty string.
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 21 values in a fixed sequence that the Parcel constructor reads back one for one;
     * flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(order_no);
        dest.writeString(order_no_group);
        dest.writeString(order_status);
        dest.writeInt(pay_type);
        dest.writeString(add_time);
        dest.writeString(user_id);
        dest.writeString(pro_price);
        dest.writeString(pro_num);
        dest.writeInt(lease_days);
        dest.writeString(sum);
        dest.writeString(pay_type_desc);
        dest.writeString(order_status_desc);
        dest.writeString(lease_type_desc);
        dest.writeString(store_address);
        dest.writeString(pro_title);
        dest.writeString(store_name);
        dest.writeString(store_city);
        dest.writeString(pro_no);
        dest.writeString(store_no);
        dest.writeString(activity_name);
        dest.writeInt(pro_id);
    }
}
