/* Stand-in for the AMap POI-search demo module (com.amap.poisearch), which no registry serves: only the members this app calls. */
package com.amap.poisearch.searchmodule;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;

import java.util.List;

/** Search helpers over the AMap search service. */
public class AMapSearchUtil {

    /** Answers of a search, tagged with the id the caller gave it. */
    public interface OnLatestPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode, long searchId);

        void onPoiItemSearched(PoiItem item, int rCode, long searchId);
    }

    private static final int ERROR_CODE_FAILURE = 1900;

    /**
     * Finds the POI nearest to a point (reverse geocoding within 200 m) and reports it, or null
     * with the service's error code, through onPoiItemSearched.
     */
    public static void getLatestPoi(Context context, double lat, double lng, final long searchId,
                                    final OnLatestPoiSearchListener listener) {
        try {
            GeocodeSearch search = new GeocodeSearch(context);
            search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    PoiItem nearest = null;
                    if (result != null && result.getRegeocodeAddress() != null) {
                        List<PoiItem> pois = result.getRegeocodeAddress().getPois();
                        if (pois != null && !pois.isEmpty()) {
                            nearest = pois.get(0);
                        }
                    }
                    if (listener != null) {
                        listener.onPoiItemSearched(nearest, rCode, searchId);
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult result, int rCode) {
                }
            });
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lat, lng), 200, GeocodeSearch.AMAP);
            query.setExtensions(GeocodeSearch.EXTENSIONS_ALL);
            search.getFromLocationAsyn(query);
        } catch (final RuntimeException e) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onPoiItemSearched(null, ERROR_CODE_FAILURE, searchId);
                    }
                }
            });
        }
    }
}
