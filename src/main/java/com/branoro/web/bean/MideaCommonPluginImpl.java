/*
 * Collects device, network, app and location-setting details into a fastjson JSONObject for
 * callers that subscribe to getDeviceInfo(). The phone-state and Wi-Fi-state permissions are
 * requested first. Only when that request reports success does getDeviceInfoJson() run. It reads
 * app data through WebAidlManger, identifiers from DeviceInfoUtil and the platform managers, and
 * the CPU name from /proc/cpuinfo.
 */
package com.branoro.web.bean;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.LocaleHelper;
import com.branoro.IApplication;
import com.branoro.common.sdk.util.DeviceInfoUtil;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.map.en.R;
import com.branoro.web.WebAidlManger;

import io.reactivex.Observable;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class MideaCommonPluginImpl {

    /**
     * Emits the info object when the permission request reports success. Otherwise each permission
     * is checked again, phone state first, so the thrown RuntimeException names the missing one
     * and the Observable ends with that error.
     */
    @SuppressLint("CheckResult")
    public static Observable<JSONObject> getDeviceInfo(final Context context){
        return RxPermissionsUtils.request(context, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE)
                .map(aBoolean -> {
                    if(aBoolean){
                        return getDeviceInfoJson(context);
                    }else {
                        boolean phonePermission = ContextCompat.checkSelfPermission(context,Manifest.permission.READ_PHONE_STATE)== PackageManager.PERMISSION_GRANTED;
                        boolean wifiPermission = ContextCompat.checkSelfPermission(context,Manifest.permission.ACCESS_WIFI_STATE)== PackageManager.PERMISSION_GRANTED;
                        if(!phonePermission){
                            throw  new RuntimeException("can not read device info");
                        }

                        if(!wifiPermission){
                            throw new RuntimeException("can not read wifi info");
                        }
                    }
                    return null;
                });
    }

    private static JSONObject getDeviceInfoJson(final Context context) throws Exception{
        IApplication iApplication = WebAidlManger.getInterface().getIApplication();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("appKey", iApplication.getAppkey());
        jsonObject.put("appVersion", iApplication.getAppVersion());
        jsonObject.put("appName", iApplication.getAppName());
        jsonObject.put("deviceName", Build.MANUFACTURER);
        String deviceId = DeviceInfoUtil.getDeviceId(context);
        // An empty or "unknown" device id only shows a short toast; the value is still stored
        // under deviceId.
        if (TextUtils.isEmpty(deviceId) || TextUtils.equals(deviceId, "unknown")) {
            Toast.makeText(context, context.getString(R.string.p_hybird_no_read_phone_state_tip), Toast.LENGTH_SHORT).show();
        }
        jsonObject.put("deviceId", deviceId);
        jsonObject.put("deviceIp", DeviceInfoUtil.getLocalIpAddress(context));
        jsonObject.put("sessionKey", null);
        jsonObject.put("platform", "android");

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            int wifiState = wifiManager.getWifiState();
            // The final test already excludes the disabled, disabling and unknown states, so the
            // flag is true only for WIFI_STATE_ENABLED or WIFI_STATE_ENABLING.
            boolean isWifiEnabled = wifiState != WifiManager.WIFI_STATE_DISABLED && wifiState != WifiManager.WIFI_STATE_DISABLING && wifiState != WifiManager.WIFI_STATE_UNKNOWN
                    && (wifiState == WifiManager.WIFI_STATE_ENABLED || wifiState == WifiManager.WIFI_STATE_ENABLING);
            jsonObject.put("WifiState", isWifiEnabled);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                jsonObject.put("mac", wifiInfo.getMacAddress());
                int ipAddress = wifiInfo.getIpAddress();
                StringBuilder ipBuilder = new StringBuilder();
                ipBuilder.append(ipAddress & 0xff);
                ipBuilder.append(".");
                ipBuilder.append((ipAddress >> 8) & 0xff);
                ipBuilder.append(".");
                ipBuilder.append((ipAddress >> 16) & 0xff);
                ipBuilder.append(".");
                ipBuilder.append((ipAddress >> 24) & 0xff);
                jsonObject.put("ip", ipBuilder.toString());
            }
        }

        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        // With a target SDK above Android 9 (P), imei reuses the DeviceInfoUtil id. Otherwise it
        // is read from TelephonyManager, which relies on READ_PHONE_STATE requested above.
        if(targetSdkVersion>Build.VERSION_CODES.P){
            jsonObject.put("imei", deviceId);
        }else {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            jsonObject.put("imei", telephonyManager.getDeviceId());
        }
        jsonObject.put("mobileType", Build.MODEL);
        jsonObject.put("cpuName", getCpuName());

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GpsState is true when either the GPS provider or the network provider is enabled.
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        jsonObject.put("GpsState", gps || network);
        boolean mockLocation;
        // The mock-location secure setting is read only below API 18; on newer versions
        // mockLocation is always reported as false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mockLocation = Settings.Secure.getInt(context.getContentResolver(), "mock_location", 0) != 0;
        } else
            mockLocation = false;
        jsonObject.put("mockLocation", mockLocation);
        jsonObject.put("appServiceHost", BuildConfigHelper.Companion.api());
        jsonObject.put("appLanguage", LocaleHelper.getLanguage(context));
        return jsonObject;
    }

    /**
     * Returns the text after the first colon-and-whitespace on the first line of /proc/cpuinfo, so
     * "Processor : X" gives "X". The split limit of 2 keeps any later colons in the returned
     * value.
     */
    private static String getCpuName() {
        try {
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr);
            String text = br.readLine();
            String[] array = text.split(":\\s+", 2);
            for (int i = 0; i < array.length; i++) {
            }
            fr.close();
            return array[1];
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after opening or reading the file throws an IOException, including
        // FileNotFoundException, and its stack trace is printed.
        return null;
    }
}
