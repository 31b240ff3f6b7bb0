/*
 * Extends CodeDTO with a list of StationDTO entries; getList returns a new empty ArrayList while
 * the field is null.
 */
package com.drarotra.passenger.WDUnit.http.dto;

import java.util.ArrayList;
import java.util.List;

public class StationListDTO extends CodeDTO {
    private List<StationDTO> list;

    public List<StationDTO> getList() {
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    public void setList(List<StationDTO> list) {
        this.list = list;
    }
}
