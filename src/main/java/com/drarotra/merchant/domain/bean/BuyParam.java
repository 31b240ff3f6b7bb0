package com.drarotra.merchant.domain.bean;

/**
 * One choice in the buy sheet (a colour or a delivery mode): its id and name, and whether it is
 * the checked one of its group.
 */
public class BuyParam {
    private boolean check;
    private int id;
    private String name;

    public BuyParam(boolean check, int id, String name) {
        this.check = check;
        this.id = id;
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
