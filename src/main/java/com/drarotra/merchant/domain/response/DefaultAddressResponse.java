/*
 * Holds a status code, a message and a nested address record. Neither class has setters or
 * constructors, so their fields are only ever filled from outside, and any unset field reads as 0
 * or null.
 */
package com.drarotra.merchant.domain.response;

/**
 * The user's default delivery address; address is null when the user has none.
 */
public class DefaultAddressResponse {
    private int status;
    private String info;
    private Address address;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public Address getAddress() {
        return address;
    }

    /**
     * Five address fields with getters only; getId returns 0 when no id was filled in.
     */
    public static class Address {
        private int id;
        private String region;
        private String address;
        private String addressee;
        private String phone;

        public int getId() {
            return id;
        }

        public String getRegion() {
            return region;
        }

        public String getAddress() {
            return address;
        }

        public String getAddressee() {
            return addressee;
        }

        public String getPhone() {
            return phone;
        }
    }
}
