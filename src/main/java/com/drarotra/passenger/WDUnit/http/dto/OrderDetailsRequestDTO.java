/*
 * Pairs a BaseDTO with one OrderDetailsDTO; when a field is null, its getter returns a new default
 * object.
 */
package com.drarotra.passenger.WDUnit.http.dto;

public class OrderDetailsRequestDTO extends CodeDTO {
    private BaseDTO data;
    private OrderDetailsDTO order;

    public BaseDTO getData() {
        return data == null ? new BaseDTO() : data;
    }

    public OrderDetailsDTO getOrder() {
        // That fallback object is not stored, so edits made to it are lost.
        return order == null ? new OrderDetailsDTO() : order;
    }

    public void setData(BaseDTO data) {
        this.data = data;
    }

    public void setOrder(OrderDetailsDTO order) {
        this.order = order;
    }
}
