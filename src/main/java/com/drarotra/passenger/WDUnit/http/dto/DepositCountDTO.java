/*
 * Extends CodeDTO with a count kept as text and a BaseDTO. A null count reads as "", and a null
 * data reads as a new BaseDTO.
 */
package com.drarotra.passenger.WDUnit.http.dto;

public class DepositCountDTO extends CodeDTO {

    private String count;
    private BaseDTO data;

    public String getCount() {
        return count == null ? "" : count;
    }

    public BaseDTO getData() {
        return data == null ? new BaseDTO() : data;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setData(BaseDTO data) {
        this.data = data;
    }
}
