/*
 * Extends CodeDTO with a BaseDTO and a GoodsDetails. Each getter builds a new default object when
 * its field is null, and that default is not stored.
 */
package com.drarotra.passenger.WDUnit.http.dto;

public class GetGoodsDetailsDTO extends CodeDTO{

    private BaseDTO data;

    private GoodsDetails gift;



    public BaseDTO getData() {
        return data == null ? new BaseDTO(): data;
    }

    public GoodsDetails getGift() {
        return gift == null ? new GoodsDetails(): gift;
    }



    public void setData(BaseDTO data) {
        this.data = data;
    }

    public void setGift(GoodsDetails gift) {
        this.gift = gift;
    }
}
