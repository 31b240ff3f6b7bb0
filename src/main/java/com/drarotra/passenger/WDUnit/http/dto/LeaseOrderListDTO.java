/*
 * Pairs a BaseDTO with a list of OrderListDTO entries; when a field is null, its getter
 * substitutes a new empty object or list.
 */
package com.drarotra.passenger.WDUnit.http.dto;

import java.util.ArrayList;
import java.util.List;

public class LeaseOrderListDTO extends CodeDTO {
    private BaseDTO data;
    private List<OrderListDTO> list;

    public BaseDTO getData() {
        return data == null ? new BaseDTO() : data;
    }

    public List<OrderListDTO> getList() {
        // The fallback list is not stored, so anything added to it is lost.
        return list == null ? new ArrayList<>() : list;
    }

    public void setData(BaseDTO data) {
        this.data = data;
    }

    public void setList(List<OrderListDTO> list) {
        this.list = list;
    }
}
