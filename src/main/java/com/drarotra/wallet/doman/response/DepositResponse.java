package com.drarotra.wallet.doman.response;

/**
 * Answer of lease/deposit-count: the status envelope and the total of the deposits paid, in yuan.
 */
public class DepositResponse {
    private String info;
    private int status;
    private double count;

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }

    public double getCount() {
        return count;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCount(double count) {
        this.count = count;
    }
}
