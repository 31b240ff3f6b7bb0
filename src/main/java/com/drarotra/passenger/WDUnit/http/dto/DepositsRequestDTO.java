/*
 * Extends CodeDTO with a BaseDTO and a list of DepositsDTO. Both getters return a new empty object
 * when their field is unset, and changes made to that object are not stored.
 */
package com.drarotra.passenger.WDUnit.http.dto;

import java.util.ArrayList;
import java.util.List;

public class DepositsRequestDTO extends CodeDTO {

    private BaseDTO data;
    private List<DepositsDTO> list;

    public BaseDTO getData() {
        return data == null ? new BaseDTO() : data;
    }

    public List<DepositsDTO> getList() {
        return list == null ? new ArrayList<DepositsDTO>() : list;
    }

    public void setData(BaseDTO data) {
        this.data = data;
    }

    public void setList(List<DepositsDTO> list) {
        this.list = list;
    }
}
