/*
 * Bridges web-page calls to native map features: execute picks a branch by action name to open
 * navigation in an external map app, fetch one location fix, start or stop repeated location
 * updates, or run a keyword point-of-interest search. The navigation branches build a URI from the
 * positional JSON arguments and start an activity limited to one package. The location, update and
 * search branches first call requestPermissions, then use the map service from
 * WebAidlManger.getInterface().getIMap() and receive answers on callback stubs. Results and errors
 * go back to JavaScript through the CallbackContext, and handleFetchLocationFailed supplies the
 * shared location-failure message.
 */
package com.branoro.web.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.drarezo.log.MLog;
import com.drarezo.util.AppUtils;
import com.drarezo.util.GPSUtils;
import com.branoro.web.WebAidlManger;
import com.branoro.web.cb.IMapOnceCallback;
import com.branoro.web.cb.IPoiSearchCallback;
import com.branoro.wrap.R;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * requestPermissions comes from PermissionPlugin; its grant result is what the location, update
 * and search branches subscribe to before touching the map service.
 */
public class MideaMapPlugin extends PermissionPlugin {

    /**
     * Returns false only for an unknown action, so Cordova treats it as invalid; navTo,
     * navToWithFrom, location and stopUpdatingLocation fall through to the final return true, and
     * the other branches return true themselves.
     */
    @Override
    public boolean execute(String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {
        final Activity activity = cordova.getActivity();
        if (action.equals("navTo")) {
            try {
                // The app name is fetched over the service interface and sent as
                // sourceApplication; a RemoteException here skips the launch and is reported by
                // the outer catch with the same failure string.
                String appname = WebAidlManger.getInterface().getIApplication().getAppName();
                // Arguments are [longitude, latitude, optional name]; optDouble yields NaN for a
                // missing or non-numeric entry, and String.format then writes the text NaN into
                // the URI.
                Double destlon = args.optDouble(0);
                Double destlat = args.optDouble(1);
                String dname = args.length()>2?args.getString(2):"";
                StringBuilder url = new StringBuilder();
                try{
                    // Only the name is URI-encoded since it may hold spaces or non-ASCII text; the
                    // Doubles go in through %s, so [116.4, 39.9, "A"] gives
                    // poiname=A&lat=39.9&lon=116.4.
                    url.append(String.format("androidamap://viewMap?sourceApplication=%s&poiname=%s&lat=%s&lon=%s&dev=0",
                                appname, Uri.encode(dname), destlat, destlon));
                    Intent amapIntent =  new Intent("android.intent.action.VIEW", android.net.Uri.parse(url.toString()));
                    amapIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    // setPackage restricts resolution to that single app, so when it is not
                    // installed startActivity throws and the inner catch sends the failure string.
                    amapIntent.setPackage("com.autonavi.minimap");
                    activity.startActivity(amapIntent);
                }catch(Exception e){
                    MLog.e(e);
                    callbackContext.error(cordova.getActivity().getString(R.string.tips_baidumap_fail));
                }
            } catch (RemoteException e) {
                MLog.e(e);
                callbackContext.error(cordova.getActivity().getString(R.string.tips_baidumap_fail));
            }
        } else if (action.equals("navToWithFrom")) {
            try {
                String appname = WebAidlManger.getInterface().getIApplication().getAppName();
                Double destlon = args.optDouble(0);
                Double destlat = args.optDouble(1);
                // Argument order is destination longitude, destination latitude, start longitude,
                // start latitude, then an optional destination name at index 4.
                Double startlon = args.optDouble(2);
                Double startlat = args.optDouble(3);
                // The start point always gets the fixed "my location" label; without a fifth
                // argument the destination gets the fixed "destination" label.
                String sname = "我的位置";
                String dname = args.length()>4?args.getString(4):"目的地";
                StringBuilder url = new StringBuilder();
                // Both points are written latitude first; dev, m and t are fixed values in every
                // request.
                url.append(String.format("androidamap://route?sourceApplication=%s&slat=%s&slon=%s&sname=%s&dlat=%s&dlon=%s&dname=%s&dev=0&m=0&t=1",
                        appname, startlat, startlon,sname, destlat, destlon,Uri.encode(dname)));
                Intent amapIntent =  new Intent("android.intent.action.VIEW", android.net.Uri.parse(url.toString()));
                amapIntent.addCategory(Intent.CATEGORY_DEFAULT);
                amapIntent.setPackage("com.autonavi.minimap");
                activity.startActivity(amapIntent);
            }catch(ActivityNotFoundException e){
                new AlertDialog.Builder(cordova.getActivity())
                        .setMessage("尚未安装高德")
                        .setPositiveButton("去安装", (dialog, which) -> {
                            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        }).setNegativeButton(android.R.string.cancel, null)
                        .create().show();
            }catch(Exception e){
                MLog.e(e);
                callbackContext.error(cordova.getActivity().getString(R.string.tips_baidumap_fail));
            }
        } else if (action.equals("navToGoogleMaps")) {
            // The install check runs first, so a missing app yields an error callback and no
            // activity is started.
            if (AppUtils.isPkgInstalled(activity, "com.google.android.apps.maps")) {
                Double destlon = args.optDouble(0);
                Double destlat = args.optDouble(1);
                // Latitude is written before longitude: args [116.4, 39.9] give
                // google.navigation:q=39.9,116.4.
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + destlat + "," + destlon);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                activity.startActivity(mapIntent);
                callbackContext.success();
            } else {
                callbackContext.error("尚未安装谷歌地图");
            }
            return true;
        } else if (action.equals("location")) {
            try {
                // Background location joins the request only on exactly API level 29 (Android 10);
                // every other version asks for coarse and fine location alone.
                String[] permissions = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q ?
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION} :
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION};
                // A grant leads to the one-off location lookup, a denial to the shared failure
                // message; exceptions thrown while setting up the request are only printed.
                requestPermissions(permissions)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                location(args, callbackContext);
                            } else {
                                handleFetchLocationFailed(callbackContext);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("startUpdatingLocation".equals(action)) {
            try {
                // With no arguments the interval defaults to 2000; a non-numeric first argument
                // gives 0 from optLong and that value is passed on.
                long interval = args.length() > 0 ? args.optLong(0) : 2000;
                startLocation(interval, cordova.getActivity());
                // Success is sent regardless of the permission outcome, so it only confirms that
                // the request was started.
                callbackContext.success();
            } catch (Exception e) {
                MLog.e(e);
            }
            return true;
        } else if ("stopUpdatingLocation".equals(action)) {
            try {
                // Success is sent from finally, so the page receives it even when the stop call
                // throws.
                WebAidlManger.getInterface().getIMap().stopUpdatingLocation();
            } catch (Exception e) {
                MLog.e(e);
            } finally {
                callbackContext.success();
            }

        } else if ("getPois".equals(action)) {
            try {
                // Arguments are keyword, page, page size, latitude, longitude and city code;
                // missing entries become an empty string, 0 or NaN.
                String keyword = args.optString(0);
                int curPage = args.optInt(1);
                int pageSize = args.optInt(2);
                double latitude = args.optDouble(3);
                double longitude = args.optDouble(4);
                String citycode = args.optString(5);
                String[] permissions = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q ?
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION} :
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION};
                requestPermissions(permissions)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                // The search answer arrives later on this stub, which completes
                                // the captured callbackContext.
                                WebAidlManger.getInterface().getIMap().poiSearch(keyword, curPage, pageSize, latitude, longitude, citycode, new IPoiSearchCallback.Stub() {
                                    @Override
                                    public void onSearchResult(int resultCode, int next, String data) throws RemoteException {
                                        // resultCode 0 means success: data is passed on as a
                                        // string field, not parsed, next to the next value; any
                                        // other code, like a denied permission, gives an error
                                        // with an empty message.
                                        if (resultCode == 0) {
                                            try {
                                                JSONObject content = new JSONObject();
                                                content.put("data", data);
                                                content.put("next", next);
                                                callbackContext.success(content);
                                            } catch (JSONException e) {
                                                callbackContext.error(e.getMessage());
                                            }
                                        } else {
                                            callbackContext.error("");
                                        }
                                    }
                                });
                            } else {
                                callbackContext.error("");
                            }
                        });
            } catch (Exception e) {
                MLog.e(e);
                callbackContext.error(e.getMessage());
            }
            return true;
        } else {
            return false;
        }
        return true;
    }

    /**
     * Asks for the same permission set as the location action and starts updates with the given
     * interval only when granted; a denial sends nothing back.
     */
    private void startLocation(long interval, FragmentActivity activity) {
        String[] permissions = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q ?
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION} :
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION};
        requestPermissions(permissions)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        WebAidlManger.getInterface().getIMap().startUpdatingLocation(interval);
                    }
                });

    }

    /***
     * 获取当前定位
     */
    protected void location(final JSONArray request, final CallbackContext callbackContext) throws RemoteException {
        // Asks the map service for a single fix; onResult with an empty address and onFail both
        // end in handleFetchLocationFailed.
        WebAidlManger.getInterface().getIMap().location(new IMapOnceCallback.Stub() {
            @Override
            public void onResult(double longitude, double latitude, String address, String country, String province, String city, String citycode, String district, String street) throws RemoteException {
                if (!TextUtils.isEmpty(address)) {
                    try {
                        JSONObject content = new JSONObject();
                        // The first request argument picks the output system and defaults to "0":
                        // "0" maps to 2 and so reaches the default branch with raw values, "1"
                        // maps to 0 and "2" to 1; any other string keeps -1 and also returns raw
                        // values.
                        String sysMapType = request.optString(0, "0");
                        // 按请求的坐标系类型换算坐标，其余情况直接返回原始坐标
                        int mapType = -1;
                        switch (sysMapType) {
                            case "0":
                                mapType = 2;
                                break;
                            case "1":
                                mapType = 0;
                                break;
                            case "2":
                                mapType = 1;
                                break;
                        }
                        switch (mapType) {
                            case 0:
                                // Each converter takes latitude then longitude and returns
                                // latitude at index 0 and longitude at index 1; for example
                                // request ["2"] sends the fix through gcj02_To_Bd09.
                                double[] latlon = GPSUtils.gcj02_To_Gps84(latitude, longitude);
                                content.put("latitude", latlon[0]);
                                content.put("longitude", latlon[1]);
                                break;
                            case 1:
                                double[] latlon2 = GPSUtils.gcj02_To_Bd09(latitude, longitude);
                                content.put("latitude", latlon2[0]);
                                content.put("longitude", latlon2[1]);
                                break;
                            default:
                                content.put("longitude", longitude);
                                content.put("latitude", latitude);
                        }
                        // The address fields are copied unchanged whatever coordinate branch ran.
                        content.put("address", address);
                        content.put("country", country);
                        content.put("province", province);
                        content.put("city", city);
                        content.put("citycode", citycode);
                        content.put("district", district);
                        content.put("street", street);
                        // Guarded like handleFetchLocationFailed, so a null context silently drops
                        // the result.
                        if (callbackContext != null) {
                            callbackContext.success(content);
                        }
                    } catch (JSONException e) {
                        // A JSON error while building the result is reported as the ordinary
                        // location failure.
                        e.printStackTrace();
                        handleFetchLocationFailed(callbackContext);
                    }
                } else {
                    handleFetchLocationFailed(callbackContext);
                }
            }

            @Override
            public void onFail() throws RemoteException {
                handleFetchLocationFailed(callbackContext);
            }
        });
    }

    /**
     * Sends the localized location-failure string and does nothing when the context is null.
     */
    protected void handleFetchLocationFailed(CallbackContext callbackContext) {
        if (callbackContext != null)
            callbackContext.error(cordova.getActivity().getString(R.string.tips_plugin_location_fail));
    }

}
