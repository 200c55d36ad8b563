/*
 * Wraps a shared location manager to give single fixes, continuous updates and place searches,
 * turning the results into callbacks, JSON strings or EventBus events. The instance is created on
 * the first getInstance call and keeps the application context, so any context passed on later
 * calls is ignored. Each location entry point first requests the coarse and fine location
 * permissions through RxPermissionsUtils and shows a toast when they are refused. Continuous
 * updates use one listener stored in mCallback, which stopUpdatingLocation passes to
 * removeUpdates, so start and stop must go through this same instance.
 */
package com.branoro.bean;

import android.Manifest;
import android.content.Context;

import com.drarezo.location.ILocation;
import com.drarezo.location.IPoiItem;
import com.drarezo.location.LocationListener;
import com.drarezo.location.LocationManager;
import com.drarezo.location.LocationRequest;
import com.drarezo.log.MLog;
import com.drarezo.util.ToastUtils;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.map.sdk.event.UpdatingMapLocationEvent;
import com.branoro.wrap.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class MapBean {
    /**
     * Set on the first getInstance call and never replaced afterwards.
     */
    private static MapBean instance;
    private Context context;
    /**
     * Listener shared by every requestStartUpdatingLocation call. It is created once and kept, so
     * stopUpdatingLocation removes the same object that was registered.
     */
    private LocationListener mCallback;

    private MapBean(Context context) {
        this.context = context;
    }

    public static MapBean getInstance(Context context) {
        if (instance == null) {
            // getApplicationContext keeps the singleton from holding on to whichever activity
            // called first.
            instance = new MapBean(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Asks for the permissions and, if they are granted, hands off to requestLocation, which asks
     * again before requesting the fix. cb is called from there.
     */
    public void location(LocationOnceCallBack cb) {
        RxPermissionsUtils.request(context, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(isGranted -> {
                    if (isGranted) {
                        requestLocation(cb);
                    } else {
                        ToastUtils.showShort(context, R.string.permission_gps_failed);
                    }
                });


    }

    public interface LocationOnceCallBack {
        void onResult(ILocation location);

        void onFail();
    }

    public interface POICallBack {
        void onResult(String data);
    }

    public void requestLocation(LocationOnceCallBack cb) {
        RxPermissionsUtils.request(context, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(isGranted -> {
                    if (isGranted) {
                        // Single-shot request: the listener below gets exactly one fix or one
                        // error.
                        LocationRequest locationRequest = new LocationRequest.Companion.Builder()
                                .setSingleShot(true)
                                .build();
                        LocationManager.Companion.getInstance()
                                .requestSingleUpdate(locationRequest, (location) -> {
                                    // Error code 0 is success. Any other code is logged and
                                    // reported through onFail. A null cb is allowed and simply
                                    // drops the result.
                                    if (location.getErrorCode() == 0) {
                                        if (cb != null) {
                                            cb.onResult(location);
                                        }
                                    } else {
                                        MLog.e("AMapLocation onError errorCode:" + location.getErrorCode());
                                        if (cb != null) {
                                            cb.onFail();
                                        }
                                    }
                                });
                    } else {
                        ToastUtils.showShort(context, R.string.permission_gps_failed);
                    }
                });
    }


    public void requestPoiSearch(String query, int pageNum, int pageSize, double latitude, double longitude, String filter, POICallBack cb) {
        // Each returned item becomes one JSON object, and the whole array reaches cb as one
        // string.
        LocationManager.Companion.getInstance().poiSearch(context, query, pageNum, pageSize, latitude, longitude, filter, (poiItems, errorCode) -> {
            if (cb != null) {
                try {
                    JSONArray array = new JSONArray();
                    for (IPoiItem item : poiItems) {
                        JSONObject obj = new JSONObject();
                        obj.put("poiId", item.getPoiId());
                        // The point array is read as [latitude, longitude]: index 1 goes to
                        // "longitude" and index 0 to "latitude".
                        obj.put("longitude", item.getLatLonPoint()[1]);
                        obj.put("latitude", item.getLatLonPoint()[0]);
                        // The four parts are joined with no separator. For example, province "P",
                        // city "C", getAdName "A" and snippet "S" give "PCAS".
                        obj.put("address", item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet());
                        obj.put("province", item.getProvinceName());
                        obj.put("city", item.getCityName());
                        obj.put("citycode", item.getCityCode());
                        obj.put("title", item.getTitle());
                        array.put(obj);
                    }
                    cb.onResult(array.toString());
                } catch (Exception e) {
                    MLog.e(e);
                }
            }
        });
    }

    /**
     * Uses the same permission gate as location, then passes interval on to
     * requestStartUpdatingLocation.
     */
    public void startUpdatingLocation(long interval) {
        RxPermissionsUtils.request(context, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(isGranted -> {
                    if (isGranted) {
                        requestStartUpdatingLocation(interval);
                    } else {
                        ToastUtils.showShort(context, R.string.permission_gps_failed);
                    }
                });
    }

    public void requestStartUpdatingLocation(long interval) {
        // Created on the first call only, so repeated starts register the same listener object
        // rather than a new one each time.
        if (mCallback == null) {
            mCallback = location -> {
                try {
                    JSONObject object = new JSONObject();
                    // Every outcome posts an UpdatingMapLocationEvent. Code 0 carries the position
                    // and address fields, code 4 carries only errorInfo, and any other code is
                    // also logged before posting errorInfo. Subscribers can therefore tell success
                    // from failure by whether "longitude" is present.
                    if (location.getErrorCode() == 0) {
                        object.put("longitude", location.getLongitude());
                        object.put("latitude", location.getLatitude());
                        object.put("address", location.getAddress());
                        object.put("province", location.getProvince());
                        object.put("city", location.getCity());
                        object.put("citycode", location.getCityCode());
                        object.put("district", location.getDistrict());
                        object.put("street", location.getStreet());
                        EventBus.getDefault().post(new UpdatingMapLocationEvent(object.toString()));
                    } else if (location.getErrorCode() == 4) {
                        object.put("errorInfo", location.getErrorInfo());
                        EventBus.getDefault().post(new UpdatingMapLocationEvent(object.toString()));
                    } else {
                        MLog.d("AMapLocation onError errorCode:" + location.getErrorCode());
                        object.put("errorInfo", location.getErrorInfo());
                        EventBus.getDefault().post(new UpdatingMapLocationEvent(object.toString()));
                    }
                } catch (JSONException e) {
                    MLog.e(e);
                }
            };
        }
        // No single-shot flag is set here, so updates keep arriving at the given interval until
        // removeUpdates is called.
        LocationRequest locationRequest = new LocationRequest.Companion.Builder()
                .setInterval(interval)
                .build();
        LocationManager.Companion.getInstance().requestLocationUpdates(locationRequest, mCallback);
    }

    public void stopUpdatingLocation() {
        // Before any start, mCallback is null and there is nothing to remove. The field is kept
        // after removal, so a later start reuses the same listener.
        if (mCallback != null) {
            LocationManager.Companion.getInstance().removeUpdates(mCallback);
        }
    }
}
