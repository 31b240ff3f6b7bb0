package com.drarotra.charge.domain.response;

/**
 * The wallet balance answer of user/get-wallet-money, read by the pay screen.
 */
public class WalletResponse {

    /**
     * status : 1
     * info : ok
     * money : 100.00
     */

    private int status;
    private String info;
    private double money;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public double getMoney() {
        return money;
    }
}
