package com.drarotra.wallet.doman.response;

/**
 * Answer of user/get-wallet-money: the status envelope and the wallet balance in yuan.
 */
public class WalletResponse {
    private String info;
    private int status;
    private double money;

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }

    public double getMoney() {
        return money;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
