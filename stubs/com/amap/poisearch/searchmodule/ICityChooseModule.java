/* Stand-in for the AMap POI-search demo module (com.amap.poisearch), which no registry serves: only the members this app calls. */
package com.amap.poisearch.searchmodule;

import com.amap.poisearch.util.CityModel;

public interface ICityChooseModule {

    /** The host of the city chooser: told the chosen city, or that the user gave up. */
    interface IParentDelegate {
        void onChooseCity(CityModel city);

        void onCancel();
    }
}
