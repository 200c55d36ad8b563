/*
 * Reports whether the active network is a connected Wi-Fi network, and joins an access point by
 * building a WifiConfiguration from an SSID, password and cipher type, adding it to WifiManager
 * and enabling it. The two static methods share no state, and connectWifi does not call
 * isWifiConnect itself, so a true result from it means only that the system accepted the network
 * and the switch request.
 */
package com.branoro.other.sncode.socket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

/**
 * Wi-Fi helpers of the SN screens: whether Wi-Fi is the connected network, and joining a
 * device's access point.
 */
public class WifiUtil {

    /**
     * The cipher type picks which key fields connectWifi fills; WPA and WPA2 share the
     * pre-shared-key path and differ only in the protocol set.
     */
    public enum WifiCipherType {
        WIFICIPHER_NOPASS,
        WIFICIPHER_WEP,
        WIFICIPHER_WPA,
        WIFICIPHER_WPA2
    }

    private WifiUtil() {
    }

    public static boolean isWifiConnect(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Null when there is no default network, so the result is false; a connected mobile
        // network also gives false through the type check.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Adds the access point and switches to it; false when the system refused either step.
     */
    public static boolean connectWifi(WifiManager wifiManager, String ssid, String password, WifiCipherType type) {
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration takes a plain-text SSID in double quotes, so ssid AC01 is stored as
        // "AC01" with the quotes.
        config.SSID = "\"" + ssid + "\"";
        switch (type) {
            case WIFICIPHER_NOPASS:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
            case WIFICIPHER_WEP:
                // A quoted WEP key is read as ASCII rather than hex, and shared-key authentication
                // is selected.
                config.wepKeys[0] = "\"" + password + "\"";
                config.wepTxKeyIndex = 0;
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                break;
            case WIFICIPHER_WPA:
            case WIFICIPHER_WPA2:
                config.preSharedKey = "\"" + password + "\"";
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                // RSN is the WPA2 protocol; plain WPA uses the older WPA protocol.
                config.allowedProtocols.set(type == WifiCipherType.WIFICIPHER_WPA2
                        ? WifiConfiguration.Protocol.RSN : WifiConfiguration.Protocol.WPA);
                break;
        }
        int networkId = wifiManager.addNetwork(config);
        if (networkId == -1) {
            return false;
        }
        // Passing true makes the system disable the other configured networks, so the device moves
        // to this access point.
        return wifiManager.enableNetwork(networkId, true);
    }
}
