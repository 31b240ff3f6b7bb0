package com.drarotra.passenger.WDUnit.http.dto;

/**
 * One option of a filter list (sort, price, seats): its label and whether it is the chosen one.
 */
public class ScreenDTO {
    private String name;
    private boolean check;

    public ScreenDTO(String name, boolean check) {
        this.name = name;
        this.check = check;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
