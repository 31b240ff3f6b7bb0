/*
 * Extends CodeDTO with a LeaseCarDTO list. getList returns a new empty ArrayList when no list is
 * set, and items added to that list are not stored.
 */
package com.drarotra.passenger.WDUnit.http.dto;

import java.util.ArrayList;
import java.util.List;

public class CarTypeListDTO extends CodeDTO {

    private List<LeaseCarDTO> list;

    public List<LeaseCarDTO> getList() {
        return list == null ? new ArrayList<LeaseCarDTO>() : list;
    }

    public void setList(List<LeaseCarDTO> list) {
        this.list = list;
    }
}
