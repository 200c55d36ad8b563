/*
 * Stand-in for com.amap.api.services.geocoder.GeocodeSearch of the AMap search SDK
 * (com.amap.api:search), which needs AMap's servers and key. Reverse geocoding answers the registered
 * place nearest to the point (Places; an empty address when none is registered) on a worker thread;
 * the answer reaches the listener on the main thread with the SDK's result code (1000 success).
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;

import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private static final int CODE_SUCCESS = 1000;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Thread(() -> {
            List<Address> found = Places.nearest(query.getPoint().getLatitude(), query.getPoint().getLongitude());
            StringBuilder line = new StringBuilder();
            if (!found.isEmpty()) {
                Address address = found.get(0);
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    line.append(address.getAddressLine(i));
                }
            }
            final RegeocodeResult answer = new RegeocodeResult(query, new RegeocodeAddress(line.toString()));
            final int rCode = CODE_SUCCESS;
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onRegeocodeSearched(answer, rCode);
                }
            });
        }, "GeocodeSearch").start();
    }
}
