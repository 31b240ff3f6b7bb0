/*
 * Holds one saved address as read-only data. There are no setters and no constructor, so the
 * fields stay null and 0 unless something sets them through reflection.
 */
package com.drarotra.passenger.mode;

/**
 * One saved shipping address; is_default is "1" for the default one.
 */
public class AddressMode {
    private int address_id;
    private String addressee;
    private String phone;
    private String region;
    private String address;
    private String is_default;

    public int getAddress_id() {
        return address_id;
    }

    public String getAddressee() {
        return addressee;
    }

    public String getPhone() {
        return phone;
    }

    public String getRegion() {
        return region;
    }

    public String getAddress() {
        return address;
    }

    /**
     * is_default is a String, not a boolean, so the default check compares it with "1" as text.
     */
    public String getIs_default() {
        return is_default;
    }
}
