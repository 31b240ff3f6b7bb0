/*
 * Extends CodeDTO with a nested BaseDTO and an OrderDetailsDTO. Both getters return a new empty
 * object instead of null, built afresh on every call while the field stays null.
 */
package com.drarotra.passenger.WDUnit.http.dto;

public class PayCashLeaseDTO extends CodeDTO {
    private BaseDTO data;
    private OrderDetailsDTO order;

    public BaseDTO getData() {
        if (data == null) {
            return new BaseDTO();
        }
        return data;
    }

    public OrderDetailsDTO getOrder() {
        if (order == null) {
            return new OrderDetailsDTO();
        }
        return order;
    }

    public void setData(BaseDTO data) {
        this.data = data;
    }

    public void setOrder(OrderDetailsDTO order) {
        this.order = order;
    }
}
