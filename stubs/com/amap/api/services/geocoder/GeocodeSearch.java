/*
 * Stand-in for com.amap.api.services.geocoder.GeocodeSearch of the AMap search SDK
 * (com.amap.api:search), which needs AMap's servers and key. Reverse geocoding is done by the platform
 * android.location.Geocoder on a worker thread, in the language of ServiceSettings; the answer reaches
 * the listener on the main thread with the SDK's result codes (1000 success, 1806 no geocoding service
 * or a network failure).
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.ServiceSettings;

import java.io.IOException;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_NETWORK_EXCEPTION = 1806;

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
            RegeocodeResult result = null;
            int code = CODE_NETWORK_EXCEPTION;
            if (Geocoder.isPresent()) {
                try {
                    List<Address> found = new Geocoder(context, ServiceSettings.getInstance().getLocale())
                            .getFromLocation(query.getPoint().getLatitude(), query.getPoint().getLongitude(), 1);
                    StringBuilder line = new StringBuilder();
                    if (found != null && !found.isEmpty()) {
                        Address address = found.get(0);
                        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                            line.append(address.getAddressLine(i));
                        }
                    }
                    result = new RegeocodeResult(query, new RegeocodeAddress(line.toString()));
                    code = CODE_SUCCESS;
                } catch (IOException | IllegalArgumentException e) {
                    code = CODE_NETWORK_EXCEPTION;
                }
            }
            final RegeocodeResult answer = result;
            final int rCode = code;
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onRegeocodeSearched(answer, rCode);
                }
            });
        }, "GeocodeSearch").start();
    }
}
