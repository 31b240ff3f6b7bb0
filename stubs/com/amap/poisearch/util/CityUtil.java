/* Stand-in for the AMap POI-search demo module (com.amap.poisearch), which no registry serves: only the members this app calls. */
package com.amap.poisearch.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cities known to the module, by city code: a table of the cities the app serves (the backend's
 * open cities, the lease stores' and the charging stations' cities), the default (北京市) first,
 * and every other city it is asked about. A city code never seen before gives a city named by its
 * code, without a centre.
 */
public class CityUtil {
    private static final CityModel DEFAULT_CITY = new CityModel("北京市", "010", "110000", 39.904989, 116.405285);
    private static final Map<String, CityModel> KNOWN = new LinkedHashMap<>();

    static {
        for (CityModel city : new CityModel[]{DEFAULT_CITY,
                new CityModel("上海市", "021", "310000", 31.231706, 121.472644),
                new CityModel("杭州市", "0571", "330100", 30.287459, 120.153576),
                new CityModel("宁波市", "0574", "330200", 29.868388, 121.543990),
                new CityModel("武汉市", "027", "420100", 30.584355, 114.298572)}) {
            KNOWN.put(city.getCode(), city);
        }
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
