package com.drarotra.passenger.mode;

/**
 * One coupon of the old coupon list: when it expires and its value in yuan.
 */
public class MyCouponMode {
    private String time;
    private int money;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
