/*
 * Extends CodeDTO with a BaseDTO and two int fields. getData supplies a new BaseDTO when unset,
 * and the ints read 0 until set.
 */
package com.drarotra.passenger.WDUnit.http.dto;

public class GetStoreDTO extends CodeDTO {

    private BaseDTO data;
    private int pay_status;
    private int store_type;



    public BaseDTO getData() {
        return data == null ? new BaseDTO(): data;
    }

    /**
     * A pay_status of 0 may mean "never set", because this class gives no way to tell that apart
     * from an explicit 0.
     */
    public int getPay_status() {
        return pay_status;
    }

    public int getStore_type() {
        return store_type;
    }



    public void setData(BaseDTO data) {
        this.data = data;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public void setStore_type(int store_type) {
        this.store_type = store_type;
    }
}
