/*
 * Coupon record that a multi-type list adapter shows as a row, with getItemType returning the type
 * field (TYPE_1 to TYPE_3) to choose the row layout. It can travel through a Parcel, where the
 * Parcel constructor must read fields in exactly the order writeToParcel writes them. The
 * isChecked selection flag is screen state only and is not parcelled, so a copy rebuilt from a
 * Parcel starts unchecked.
 */
package com.drarotra.wallet.doman.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CouponBean implements MultiItemEntity, Parcelable {
    private int id;
    private int user_id;
    private int for_use;
    /**
     * The values getItemType can report for a coupon's type.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    private int type;
    private String value;
    private int status;
    private String effective_at;
    private String used_at;
    private String created_at;

    /**
     * Selection mark for the picker list; defaults to false and is set only through setChecked.
     */
    private boolean isChecked = false;

    /**
     * The order is id, user_id, for_use, type, value, status, effective_at, used_at, created_at;
     * reordering either side without the other shifts every later field into the wrong slot.
     */
    protected CouponBean(Parcel in) {
        id = in.readInt();
        user_id = in.readInt();
        for_use = in.readInt();
        type = in.readInt();
        value = in.readString();
        status = in.readInt();
        effective_at = in.readString();
        used_at = in.readString();
        created_at = in.readString();
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(user_id);
        dest.writeInt(for_use);
        dest.writeInt(type);
        dest.writeString(value);
        dest.writeInt(status);
        dest.writeString(effective_at);
        dest.writeString(used_at);
        dest.writeString(created_at);
    }

    /**
     * Required by Parcelable to rebuild a CouponBean or an array of them from a Parcel.
     */
    public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel in) {
            return new CouponBean(in);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };

    public String getCreated_at() {
        return created_at;
    }

    public String getEffective_at() {
        return effective_at;
    }

    public int getFor_use() {
        return for_use;
    }

    public int getId() {
        return id;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUsed_at() {
        return used_at;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getValue() {
        return value;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setEffective_at(String effective_at) {
        this.effective_at = effective_at;
    }

    public void setFor_use(int for_use) {
        this.for_use = for_use;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsed_at(String used_at) {
        this.used_at = used_at;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Written by CouponCallback to pre-check a coupon and by SelectCouponActivity when a row is
     * tapped.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
