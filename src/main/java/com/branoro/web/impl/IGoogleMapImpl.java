/*
 * Obtains one location fix through MapBean and reports it to a remote IMapOnceCallback. When the
 * coordinates fall within AMap's data coverage, the fix is passed on as-is. Otherwise the address
 * is reverse-geocoded through GoogleMapBean on an io thread. The callback then fires on the main
 * thread with the geocoded address, or with the fix's own address if geocoding returned nothing or
 * failed. A failed fix reaches the callback's onFail.
 */
package com.branoro.web.impl;

import android.os.RemoteException;
import android.text.TextUtils;

import com.amap.api.location.CoordinateConverter;
import com.drarezo.location.ILocation;
import com.branoro.bean.MapBean;
import com.branoro.commonui.CommonApplication;
import com.branoro.web.IGoogleMap;
import com.branoro.web.bean.GoogleMapBean;
import com.branoro.web.cb.IMapOnceCallback;
import com.branoro.web.cb.IPoiCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

public class IGoogleMapImpl extends IGoogleMap.Stub {


    @Override
    public void startUpdatingLocation(long minTime) throws RemoteException {

    }

    @Override
    public void stopUpdatingLocation() throws RemoteException {

    }


    @Override
    public void poiSearch(String keyWord, int pageNum, int pagesize, double lat, double lon, String city, IPoiCallback callback) throws RemoteException {

    }

    @Override
    public void location(IMapOnceCallback cb) throws RemoteException {
        // The callback may arrive after this binder call has returned, so every path must guard
        // against a null cb and a RemoteException on its own.
        MapBean.getInstance(CommonApplication.getApp()).location(new MapBean.LocationOnceCallBack() {
            @Override
            public void onResult(ILocation iLocation) {
                try {
                    if (cb != null) {
                        // Coordinates that AMap covers keep AMap's own address. Any other fix goes
                        // through Google geocoding to get an address.
                        if (CoordinateConverter.isAMapDataAvailable(iLocation.getLatitude(), iLocation.getLongitude())) {
                            cb.onResult(iLocation.getLongitude(), iLocation.getLatitude(), iLocation.getAddress(), iLocation.getCountry(), iLocation.getProvince(), iLocation.getCity(), iLocation.getCityCode(), iLocation.getDistrict(), iLocation.getStreet());
                        } else {
                            // A one-element array lets the map step store the address and the
                            // subscriber read it, since anonymous classes can only capture
                            // effectively final locals.
                            final String[] addressStr = new String[1];
                            Observable.fromCallable(new Callable<String>() {
                                @Override
                                public String call() throws Exception {
                                    return GoogleMapBean.getInstance(CommonApplication.getApp()).geocoding(iLocation.getLatitude(), iLocation.getLongitude());
                                }
                            }).subscribeOn(Schedulers.io()).map(new Function<String, ILocation>() {
                                @Override
                                public ILocation apply(String address) throws Exception {
                                    // An empty geocoding result falls back to the address already
                                    // on the fix.
                                    addressStr[0] = TextUtils.isEmpty(address) ? iLocation.getAddress() : address;
                                    return iLocation;
                                }
                            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ILocation>() {
                                @Override
                                public void accept(ILocation mappedLocation) throws Exception {
                                    cb.onResult(iLocation.getLongitude(), iLocation.getLatitude(), addressStr[0], iLocation.getCountry(), iLocation.getProvince(), iLocation.getCity(), iLocation.getCityCode(), iLocation.getDistrict(), iLocation.getStreet());
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // If geocoding throws, addressStr[0] is usually still null, so
                                    // the fix's own address is sent instead. The outer try doesn't
                                    // cover this asynchronous path, so the RemoteException is
                                    // caught here.
                                    try {
                                        cb.onResult(iLocation.getLongitude(), iLocation.getLatitude(), addressStr[0] != null ? addressStr[0] : iLocation.getAddress(), iLocation.getCountry(), iLocation.getProvince(), iLocation.getCity(), iLocation.getCityCode(), iLocation.getDistrict(), iLocation.getStreet());
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                    }
                } catch (RemoteException e) {
                    // RemoteException arises when the remote callback can't be reached, for
                    // example because its process has died.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail() {
                try {
                    if (cb != null) {
                        cb.onFail();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
