/*
 * Gives subclasses a BicycleApi field, taken from the ApiFactory singleton for each instance.
 */
package com.drarotra.merchant.repository;

import com.drarotra.core.http.ApiFactory;
import com.drarotra.merchant.repository2.BicycleApi;

public class ApiHolder {

    public BicycleApi api = ApiFactory.getInstance().getApi(BicycleApi.class);
}
