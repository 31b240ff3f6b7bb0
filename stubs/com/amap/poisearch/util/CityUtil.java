/* Stand-in for the AMap POI-search demo module (com.amap.poisearch), which no registry serves: only the members this app calls. */
package com.amap.poisearch.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cities known to the module, by city code. The module's own city table is not here; it starts
 * with its default city (北京市) and learns every city it is asked about. A city code never seen
 * before gives a city named by its code, without a centre.
 */
public class CityUtil {
    private static final CityModel DEFAULT_CITY = new CityModel("北京市", "010", "110000", 39.904989, 116.405285);
    private static final Map<String, CityModel> KNOWN = new LinkedHashMap<>();

    static {
        KNOWN.put(DEFAULT_CITY.getCode(), DEFAULT_CITY);
    }

    public static synchronized CityModel getCityByCode(Context context, String cityCode) {
        CityModel city = KNOWN.get(cityCode);
        if (city == null) {
            city = new CityModel(cityCode, cityCode, "", 0, 0);
            KNOWN.put(cityCode, city);
        }
        return city;
    }

    public static CityModel getDefCityModel(Context context) {
        return DEFAULT_CITY;
    }

    /** The known cities that have a centre, the default first. */
    public static synchronized List<CityModel> getCityList(Context context) {
        List<CityModel> cities = new ArrayList<>();
        for (CityModel city : KNOWN.values()) {
            if (city.getLat() != 0 || city.getLng() != 0) {
                cities.add(city);
            }
        }
        return cities;
    }
}
