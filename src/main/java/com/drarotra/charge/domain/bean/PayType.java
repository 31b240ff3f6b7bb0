/*
 * Describes one payment option with an id, a source code, a display name, an amount and a selected
 * flag. The constructor fills all five at once, and the setters let any of them change later,
 * setChecked among them for the selection flag.
 */
package com.drarotra.charge.domain.bean;

public class PayType {
    private int id;
    private int source;
    private String payName;
    private double payMoney;
    private boolean isChecked;

    public PayType(int id, int source, String payName, double payMoney, boolean isChecked) {
        this.id = id;
        this.source = source;
        this.payName = payName;
        this.payMoney = payMoney;
        this.isChecked = isChecked;
    }

    public int getId() {
        return id;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public String getPayName() {
        return payName;
    }

    public int getSource() {
        return source;
    }

    /**
     * The getter and setter are named isChecked and setChecked, so JavaBeans-style tools see the
     * property as "checked" rather than "isChecked".
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
