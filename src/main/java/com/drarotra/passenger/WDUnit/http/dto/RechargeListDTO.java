/*
 * Extends CodeDTO with a list of ChargeRecordResponse.ListBean records and a nested BaseDTO.
 */
package com.drarotra.passenger.WDUnit.http.dto;

import com.drarotra.wallet.doman.response.ChargeRecordResponse;

import java.util.ArrayList;
import java.util.List;

public class RechargeListDTO extends CodeDTO {
    private BaseDTO data;
    private List<ChargeRecordResponse.ListBean> list;

    public BaseDTO getData() {
        if (data == null) {
            return new BaseDTO();
        }
        return data;
    }

    /**
     * When list is null this returns a new empty ArrayList each time, so adding to the result does
     * not fill the field.
     */
    public List<ChargeRecordResponse.ListBean> getList() {
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    public void setData(BaseDTO data) {
        this.data = data;
    }

    public void setList(List<ChargeRecordResponse.ListBean> list) {
        this.list = list;
    }
}
