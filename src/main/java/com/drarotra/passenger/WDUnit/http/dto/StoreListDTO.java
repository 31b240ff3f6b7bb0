/*
 * Holds one store entry (number, name, phone, type, image, address, coordinates, join time and
 * introduction), all kept as text and Serializable. Every getter turns a null field into an empty
 * string and every setter stores its argument unchanged, so a field set to null reads back as "".
 */
package com.drarotra.passenger.WDUnit.http.dto;

import java.io.Serializable;

public class StoreListDTO implements Serializable {
    /**
     * The coordinates are Strings too. Callers that convert them with Double.parseDouble must
     * guard against the empty string the getters return for null, since parsing "" throws
     * NumberFormatException.
     */
    private String id, store_no, store_name, tel, store_type, store_img, address, latitude, longitude, join_time, introduce;

    public String getAddress() {
        if (address == null) {
            return "";
        }
        return address;
    }

    public String getId() {
        if (id == null) {
            return "";
        }
        return id;
    }

    public String getIntroduce() {
        if (introduce == null) {
            return "";
        }
        return introduce;
    }

    public String getJoin_time() {
        if (join_time == null) {
            return "";
        }
        return join_time;
    }

    /**
     * Returns "" for an unset latitude; a store with no coordinates, for example, yields "" here
     * and from getLongitude, not 0.
     */
    public String getLatitude() {
        if (latitude == null) {
            return "";
        }
        return latitude;
    }

    public String getLongitude() {
        if (longitude == null) {
            return "";
        }
        return longitude;
    }

    public String getStore_img() {
        if (store_img == null) {
            return "";
        }
        return store_img;
    }

    public String getStore_name() {
        if (store_name == null) {
            return "";
        }
        return store_name;
    }

    public String getStore_no() {
        if (store_no == null) {
            return "";
        }
        return store_no;
    }

    public String getStore_type() {
        if (store_type == null) {
            return "";
        }
        return store_type;
    }

    /**
     * The phone number comes back as stored text, so any spaces or dashes in it are kept.
     */
    public String getTel() {
        if (tel == null) {
            return "";
        }
        return tel;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setJoin_time(String join_time) {
        this.join_time = join_time;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setStore_img(String store_img) {
        this.store_img = store_img;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setStore_no(String store_no) {
        this.store_no = store_no;
    }

    public void setStore_type(String store_type) {
        this.store_type = store_type;
    }

    /**
     * Accepts null; getTel then returns "".
     */
    public void setTel(String tel) {
        this.tel = tel;
    }
}
