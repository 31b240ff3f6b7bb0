/*
 * Extends CodeDTO with a list of StoreListDTO entries; the getter gives a new, unstored empty list
 * instead of null.
 */
package com.drarotra.passenger.WDUnit.http.dto;

import java.util.ArrayList;
import java.util.List;

public class GetStoreListDTO extends CodeDTO {

    private List<StoreListDTO> list;


    public List<StoreListDTO> getList() {
        return list == null ? new ArrayList<>(): list;
    }



    public void setList(List<StoreListDTO> list) {
        this.list = list;
    }
}
