/*
 * Extends CodeDTO with a BaseDTO and a list of GoodsListDTO entries; neither getter returns null.
 */
package com.drarotra.passenger.WDUnit.http.dto;

import java.util.ArrayList;
import java.util.List;

public class GetGoodsListDTO extends CodeDTO {

    private BaseDTO data;
    private List<GoodsListDTO> list;



    public BaseDTO getData() {
        return data == null ? new BaseDTO(): data;
    }

    /**
     * An empty list returned here is new on each call, so adding to it does not change this
     * object.
     */
    public List<GoodsListDTO> getList() {
        return list == null ? new ArrayList<>(): list;
    }



    public void setData(BaseDTO data) {
        this.data = data;
    }

    public void setList(List<GoodsListDTO> list) {
        this.list = list;
    }
}
