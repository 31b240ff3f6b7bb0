/*
 * Extends CodeDTO with a list of EleCarDTO entries; the getter never returns null and gives a new,
 * unstored empty list when unset.
 */
package com.drarotra.passenger.WDUnit.http.dto;

import java.util.ArrayList;
import java.util.List;

public class EleCarListDTO extends CodeDTO {

    private List<EleCarDTO> list;




    public List<EleCarDTO> getList() {
        return list == null ? new ArrayList<>(): list;
    }




    public void setList(List<EleCarDTO> list) {
        this.list = list;
    }


}
