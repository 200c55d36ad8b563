/*
 * Exposes MapBean's location and POI search over binder: each call is forwarded to the MapBean
 * singleton, and its asynchronous answer is passed on to the caller's callback, which may be null.
 * A RemoteException from the callback, such as when the caller's process has gone, is logged and
 * not rethrown.
 */
package com.branoro.web.impl;

import android.content.Context;
import android.os.RemoteException;

import com.drarezo.location.ILocation;
import com.drarezo.log.MLog;
import com.branoro.bean.MapBean;
import com.branoro.web.IMap;
import com.branoro.web.cb.IMapOnceCallback;
import com.branoro.web.cb.IPoiSearchCallback;

/**
 * Binder-side IMap: location and POI search by MapBean in the main process.
 */
public class IMapImpl extends IMap.Stub {
    private final Context context;

    public IMapImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void location(IMapOnceCallback cb) throws RemoteException {
        MapBean.getInstance(context).location(new MapBean.LocationOnceCallBack() {
            @Override
            public void onResult(ILocation location) {
                try {
                    if (cb != null) {
                        // Flattens the ILocation into the nine values the binder callback takes,
                        // with longitude before latitude.
                        cb.onResult(location.getLongitude(), location.getLatitude(), location.getAddress(), location.getCountry(),
                                location.getProvince(), location.getCity(), location.getCityCode(), location.getDistrict(), location.getStreet());
                    }
                } catch (RemoteException e) {
                    MLog.e(e);
                }
            }

            @Override
            public void onFail() {
                try {
                    if (cb != null) {
                        cb.onFail();
                    }
                } catch (RemoteException e) {
                    MLog.e(e);
                }
            }
        });
    }

    @Override
    public void startUpdatingLocation(long interval) throws RemoteException {
        // The interval is passed to MapBean unchanged; this binder call returns no result.
        MapBean.getInstance(context).startUpdatingLocation(interval);
    }

    @Override
    public void stopUpdatingLocation() throws RemoteException {
        MapBean.getInstance(context).stopUpdatingLocation();
    }

    /**
     * Replies with code 0, the next page number and the POIs as a JSON array.
     */
    @Override
    public void poiSearch(String keyWord, int pageNum, int pageSize, double lat, double lon, String citycode, IPoiSearchCallback callback) throws RemoteException {
        // The caller's page number and size go to MapBean as they are; the reply arrives later
        // through the lambda.
        MapBean.getInstance(context).requestPoiSearch(keyWord, pageNum, pageSize, lat, lon, citycode, data -> {
            try {
                if (callback != null) {
                    // The code is 0 on every reply, and the next page is pageNum + 1: a request
                    // for page 1 answers 2, whatever data holds.
                    callback.onSearchResult(0, pageNum + 1, data);
                }
            } catch (RemoteException e) {
                MLog.e(e);
            }
        });
    }
}
