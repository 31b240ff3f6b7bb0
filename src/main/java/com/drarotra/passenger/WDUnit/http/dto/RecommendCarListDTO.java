/*
 * Extends CodeDTO with a list of LeaseCarDTO entries; getList hands back a fresh empty ArrayList
 * whenever the field is null.
 */
package com.drarotra.passenger.WDUnit.http.dto;

import java.util.ArrayList;
import java.util.List;

public class RecommendCarListDTO extends CodeDTO {
    private List<LeaseCarDTO> list;

    public List<LeaseCarDTO> getList() {
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    public void setList(List<LeaseCarDTO> list) {
        this.list = list;
    }
}
