/*
 * Pairs a BaseDTO with a list of MyGoodsDTO records; when a field is null, its getter substitutes
 * a new empty object or list.
 */
package com.drarotra.passenger.WDUnit.http.dto;

import java.util.ArrayList;
import java.util.List;

public class MyGoodsListDTO extends CodeDTO {
    private BaseDTO data;
    private List<MyGoodsDTO> list;

    public BaseDTO getData() {
        return data == null ? new BaseDTO() : data;
    }

    public List<MyGoodsDTO> getList() {
        // The empty fallback is not stored, so additions to it are lost.
        return list == null ? new ArrayList<>() : list;
    }

    public void setData(BaseDTO data) {
        this.data = data;
    }

    public void setList(List<MyGoodsDTO> list) {
        this.list = list;
    }
}
