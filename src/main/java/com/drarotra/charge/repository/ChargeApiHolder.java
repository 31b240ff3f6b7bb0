/*
 * Gives subclasses an api field, filled from the ApiFactory singleton when the holder is
 * constructed.
 */
package com.drarotra.charge.repository;

import com.drarotra.charge.api.ChargeApi;
import com.drarotra.core.http.ApiFactory;

public class ChargeApiHolder {

    public ChargeApi api = ApiFactory.getInstance().getApi(ChargeApi.class);

}
