/*
 * Gets a HomeService proxy from the shared ApiFactory when built and exposes it to subclasses.
 */
package com.drarotra.home.repository;

import com.drarotra.core.http.ApiFactory;
import com.drarotra.home.api.HomeService;

public class HomeApiHolder {

    public HomeService api;

    public HomeApiHolder() {
        api = ApiFactory.getInstance().getApi(HomeService.class);
    }

}
