package com.drarotra.passenger.mode;

/**
 * One top-up amount tile: money1 is what is paid, money2 what reaches the wallet (empty when
 * nothing is added).
 */
public class ItemModel {
    private String money1;
    private String money2;

    public String getMoney1() {
        return money1;
    }

    public void setMoney1(String money1) {
        this.money1 = money1;
    }

    public String getMoney2() {
        return money2;
    }

    public void setMoney2(String money2) {
        this.money2 = money2;
    }
}
