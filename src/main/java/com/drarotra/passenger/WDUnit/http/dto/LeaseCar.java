/*
 * Pairs a LeaseCarDetails with a StoreListDTO. Each getter returns a new default object whenever
 * its field is null, so callers can chain calls without null checks.
 */
package com.drarotra.passenger.WDUnit.http.dto;

import java.io.Serializable;

public class LeaseCar implements Serializable {

    private LeaseCarDetails prod;
    private StoreListDTO store;



    /**
     * A default returned here is rebuilt on every call, so edits made to it are not kept.
     */
    public LeaseCarDetails getProd() {
        return prod == null ? new LeaseCarDetails(): prod;
    }

    public StoreListDTO getStore() {
        return store == null ? new StoreListDTO(): store;
    }



    public void setProd(LeaseCarDetails prod) {
        this.prod = prod;
    }

    public void setStore(StoreListDTO store) {
        this.store = store;
    }
}
