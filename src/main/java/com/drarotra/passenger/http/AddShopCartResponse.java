package com.drarotra.passenger.http;

/**
 * Answer of userApi/mall-product/add-shop-cart as the e-bike detail screen reads it through
 * ApiClient: a status (1 = added) and the server's text.
 */
public class AddShopCartResponse {
    private int status;
    private String info;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
