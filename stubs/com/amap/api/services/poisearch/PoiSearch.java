/*
 * Stand-in for com.amap.api.services.poisearch.PoiSearch of the AMap search SDK (com.amap.api:search),
 * which needs AMap's servers and key. The keyword is looked up among the registered places (Places:
 * name or address) on a worker thread, and the asked page (pageNum from 1, pageSize items) reaches the
 * listener on the main thread with the SDK's result codes (1000 success, 1901 no keyword). The query's
 * city does not narrow the search; with a location and distance sort set, the nearest places come first.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_INVALID_PARAMETER = 1901;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private int pageSize = 20;
        private int pageNum = 1;
        private LatLonPoint location;
        private boolean distanceSort;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setLocation(LatLonPoint location) {
            this.location = location;
        }

        public void setDistanceSort(boolean distanceSort) {
            this.distanceSort = distanceSort;
        }
    }

    private final Context context;
    private final Query query;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Only the paged keyword search answers here, so onPoiItemSearched is never called; the SDK
     * also looks up a single place by id and reports it there.
     */
    public void searchPOIAsyn() {
        new Thread(() -> {
            PoiResult result = null;
            int code;
            String keyword = TextUtils.isEmpty(query.getQueryString()) ? query.getCategory() : query.getQueryString();
            if (TextUtils.isEmpty(keyword)) {
                code = CODE_INVALID_PARAMETER;
            } else {
                int pageSize = Math.max(1, query.getPageSize());
                int pageNum = Math.max(1, query.getPageNum());
                LatLonPoint near = query.distanceSort ? query.location : null;
                List<Address> found = Places.matching(keyword, near == null ? pageSize * pageNum : Integer.MAX_VALUE);
                if (near != null) {
                    found.sort((a, b) -> Double.compare(squaredDistance(a, near), squaredDistance(b, near)));
                }
                ArrayList<PoiItem> page = new ArrayList<>();
                for (int i = (pageNum - 1) * pageSize; i < Math.min(found.size(), pageNum * pageSize); i++) {
                    page.add(toPoiItem(found.get(i)));
                }
                result = new PoiResult(page);
                code = CODE_SUCCESS;
            }
            final PoiResult answer = result;
            final int rCode = code;
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onPoiSearched(answer, rCode);
                }
            });
        }, "PoiSearch").start();
    }

    /**
     * Ranks by squared differences in degrees, with longitude not scaled by latitude; the SDK
     * sorts by distance on the ground, so the two orders can differ away from the equator.
     */
    private static double squaredDistance(Address address, LatLonPoint point) {
        double dLat = address.getLatitude() - point.getLatitude();
        double dLng = address.getLongitude() - point.getLongitude();
        return dLat * dLat + dLng * dLng;
    }

    private static PoiItem toPoiItem(Address address) {
        String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "";
        String title = address.getFeatureName() != null ? address.getFeatureName() : line;
        // Each item gets an empty id here, where the SDK's items carry AMap's id for the place.
        PoiItem item = new PoiItem("", new LatLonPoint(address.getLatitude(), address.getLongitude()), title, line);
        item.setProvinceName(address.getAdminArea() == null ? "" : address.getAdminArea());
        item.setCityName(address.getLocality() == null ? "" : address.getLocality());
        item.setAdName(address.getSubLocality() == null ? "" : address.getSubLocality());
        item.setPostcode(address.getPostalCode() == null ? "" : address.getPostalCode());
        item.setTel(address.getPhone() == null ? "" : address.getPhone());
        return item;
    }
}
