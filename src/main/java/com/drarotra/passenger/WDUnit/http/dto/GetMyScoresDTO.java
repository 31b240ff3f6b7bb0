/*
 * Extends CodeDTO with a BaseDTO, an int jifen and a TodayDTO. The object getters return fresh
 * defaults when unset.
 */
package com.drarotra.passenger.WDUnit.http.dto;

public class GetMyScoresDTO extends CodeDTO {

    private BaseDTO data;
    private int jifen;
    private TodayDTO today;



    public BaseDTO getData() {
        return data == null ? new BaseDTO(): data;
    }

    /**
     * As a primitive, jifen reads 0 both when never set and when set to 0.
     */
    public int getJifen() {
        return jifen;
    }

    public TodayDTO getToday() {
        return today == null ? new TodayDTO(): today;
    }



    public void setData(BaseDTO data) {
        this.data = data;
    }

    public void setJifen(int jifen) {
        this.jifen = jifen;
    }

    public void setToday(TodayDTO today) {
        this.today = today;
    }
}
