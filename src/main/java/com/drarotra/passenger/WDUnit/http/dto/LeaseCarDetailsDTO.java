/*
 * Wraps a single LeaseCar in the field list; getList never returns null.
 */
package com.drarotra.passenger.WDUnit.http.dto;

public class LeaseCarDetailsDTO extends CodeDTO {
    private LeaseCar list;

    public LeaseCar getList() {
        return list == null ? new LeaseCar() : list;
    }

    public void setList(LeaseCar list) {
        this.list = list;
    }
}
