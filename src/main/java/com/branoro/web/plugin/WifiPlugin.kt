/*
 * Connects the device to Wi-Fi networks, streams scan results, reports the current connection and
 * opens the system Wi-Fi settings for a Cordova web view. execute dispatches each JavaScript
 * action. A connect request saves its callback and SSID, then asks the system to join the network.
 * The result comes back later: through the broadcast receiver below Android N, or through
 * NetworkCallback from N on. Scanning is a loop: runnable starts a scan, the receiver sends the
 * results to the kept scan callback and posts runnable again after 5000 ms. pluginInitialize must
 * run before execute, and onDestroy undoes its registrations.
 */
package com.branoro.web.plugin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings

import androidx.annotation.RequiresApi

import com.drarezo.log.MLog

import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject

class WifiPlugin : CordovaPlugin() {

    private lateinit var wifiManager: WifiManager
    /**
     * Kept callback that gets every scan batch and Wi-Fi-disabled error; each getWifiList call
     * replaces it.
     */
    private var scanCallbackContext: CallbackContext? = null
    /**
     * Pending connect request and its target SSID; the context is set to null after one success or
     * error is sent, so each request is answered at most once.
     */
    private var connectCallbackContext: CallbackContext? = null
    private var connectSsid: String? = null
    private lateinit var wifiReceiver: BroadcastReceiver
    /**
     * Only starts a scan; results arrive through SCAN_RESULTS_AVAILABLE_ACTION, whose handler
     * posts this runnable again, which keeps the scan loop going.
     */
    private var runnable: Runnable = object : Runnable {
        override fun run() {
            wifiManager.startScan()
        }
    }

    private lateinit var connectivityManager: ConnectivityManager

    /**
     * Initialized only on Android N and later; every use sits behind the same SDK check.
     */
    private lateinit var networkCallback: NetworkCallback

    companion object {
        private const val ACTION_CONNECT_WIFI = "connectWifi"
        private const val ACTION_GET_WIFI_LIST = "getWifiList"
        private const val ACTION_GET_CONNECTED_WIFI = "getConnectedWifi"
        private const val ACTION_APP_WIFI_SETTINGS = "appWifiSettings"
        /**
         * Type codes the caller sends in the "type" field; createWifiInfo maps 1 to WEP, 2 to WPA,
         * 3 to WPA2 and 4 to open, and returns null for any other code.
         */
        private const val TYPE_WIFI_CIPHER_INVALID = 5
        private const val TYPE_WIFI_CIPHER_NOPASS = 4
        private const val TYPE_WIFI_CIPHER_WPA2 = 3
        private const val TYPE_WIFI_CIPHER_WPA = 2
        private const val TYPE_WIFI_CIPHER_WEP = 1
        private const val ERROR_WIFI_DISABLE = 1
    }

    override fun pluginInitialize() {
        super.pluginInitialize()
        wifiManager = cordova.activity.application.getSystemService(Context.WIFI_SERVICE) as WifiManager
        connectivityManager = cordova.activity.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From N on, connect results come from the default-network callback instead of
        // NETWORK_STATE_CHANGED_ACTION broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            networkCallback = NetworkCallback()
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        }
        initWifiReceiver()
    }

    /**
     * Returns true for the four handled actions even when it reports an error, and passes any
     * other action to the base class.
     */
    override fun execute(action: String?, args: JSONArray?, callbackContext: CallbackContext?): Boolean {
        when (action) {
            ACTION_CONNECT_WIFI -> {
                var wifiInfo = args?.optJSONObject(0)
                if(wifiInfo != null) {
                    if (!wifiInfo.has("SSID")) {
                        callbackContext?.error("SSID can not be null")
                        return true
                    }

                    // Already on the requested SSID: succeed at once and keep no pending state.
                    if(isConnected(wifiManager, wifiInfo.optString("SSID"))){
                        callbackContext?.success()
                        return true
                    }

                    // Saved before enabling the network, so that the asynchronous receiver or
                    // callback can answer this request.
                    connectCallbackContext = callbackContext
                    connectSsid = wifiInfo.optString("SSID")
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        networkCallback.wifiInfo = wifiInfo
                    }

                    // A saved configuration with the same quoted SSID is reused as it is, without
                    // changing its password or type.
                    var exists = isExists(wifiManager, wifiInfo.optString("SSID"))
                    if(exists == null) {
                        var ssid: String = wifiInfo.optString("SSID")
                        var password: String = wifiInfo.optString("password")
                        // optInt gives 0 when "type" is missing, so createWifiInfo returns null
                        // and the caller gets "Unsupported wifi type".
                        var config = createWifiInfo(ssid, password, wifiInfo.optInt("type"))
                        if (config == null) {
                            connectCallbackContext?.error("Unsupported wifi type")
                            connectCallbackContext = null
                            return true
                        }
                        var netId = wifiManager.addNetwork(config)
                        // Passing true asks the system to connect to this network and disable the
                        // other saved ones.
                        wifiManager.enableNetwork(netId, true)
                    }else{
                        wifiManager.enableNetwork(exists.networkId, true)
                    }
                }else{
                    callbackContext?.error("Params can not be null")
                }
                return true
            }
            ACTION_GET_WIFI_LIST -> {
                // Tries to switch Wi-Fi on first. If it is still off afterwards, the kept callback
                // gets error code 1 instead of a scan.
                if (!wifiManager.isWifiEnabled)
                    wifiManager.isWifiEnabled = true
                if (wifiManager.isWifiEnabled) {
                    scanCallbackContext = callbackContext
                    // Called directly so the first scan starts now; later scans come from the
                    // delayed posts in the receiver.
                    runnable.run()
                } else {
                    var result = PluginResult(PluginResult.Status.ERROR, ERROR_WIFI_DISABLE)
                    result.keepCallback = true
                    callbackContext?.sendPluginResult(result)
                }
                return true
            }
            ACTION_GET_CONNECTED_WIFI -> {
                if (wifiManager.isWifiEnabled) {
                    // The returned ssid is normally wrapped in double quotes, the same form that
                    // isConnected compares against.
                    var wifiInfo = wifiManager.connectionInfo
                    if (wifiInfo != null) {
                        var jsonObject = JSONObject()
                        jsonObject.put("SSID", wifiInfo.ssid)
                        jsonObject.put("BSSID", wifiInfo.bssid)
                        callbackContext?.success(jsonObject)
                    }else{
                        callbackContext?.error("Can not get wifiInfo")
                    }
                } else {
                    callbackContext?.error("Wifi is disable")
                }
                return true
            }
            ACTION_APP_WIFI_SETTINGS -> {
                var intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                cordova.activity.startActivity(intent)
                return true
            }
        }

        return super.execute(action, args, callbackContext)
    }

    private fun initWifiReceiver() {
        // Register Broadcast Receiver
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)//7.0及以上改用NetworkCallback
        }
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)

        wifiReceiver = object : BroadcastReceiver() {
            // Computed once, when the receiver is created: true if the device was on a network
            // then. In that case, DISCONNECTED broadcasts never fail a pending connect.
            var ignoreDisconnect = (wifiManager.connectionInfo?.networkId ?: -1) != -1
            override fun onReceive(context: Context?, intent: Intent?) {
                var action = intent?.action
                when (action) {
                    WifiManager.SCAN_RESULTS_AVAILABLE_ACTION -> {
                        var output = JSONArray()

                        // associateBy keeps the last result for each SSID. For example, two access
                        // points named Home with BSSIDs A then B give one entry, with BSSID B.
                        wifiManager.scanResults.asSequence().associateBy { it -> it.SSID }.values.asSequence().forEach {
                            var jsonObject = JSONObject()
                            jsonObject.put("SSID", it.SSID)
                            jsonObject.put("BSSID", it.BSSID)
                            jsonObject.put("capabilities", it.capabilities)
                            output.put(jsonObject)
                        }
                        var result = PluginResult(PluginResult.Status.OK, output)
                        result.keepCallback = true
                        scanCallbackContext?.sendPluginResult(result)
                        // Removing first makes sure only one delayed scan is pending, even when
                        // several result broadcasts arrive close together.
                        webView.view.removeCallbacks(runnable)
                        webView.view.postDelayed(runnable, 5000)
                    }
                    WifiManager.NETWORK_STATE_CHANGED_ACTION -> {
                        // The non-null assertion throws if the broadcast has no EXTRA_NETWORK_INFO
                        // extra.
                        var networkInfo = intent?.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)!!
                        if(networkInfo.state == NetworkInfo.State.DISCONNECTED && !ignoreDisconnect){
                            connectCallbackContext?.error("Connect failed")
                            connectCallbackContext = null
                        }else if(networkInfo.state == NetworkInfo.State.CONNECTED){
                            // CONNECTED to a different SSID than the one requested counts as a
                            // failure; with no request, connectSsid is null and the callback is
                            // null too, so nothing is sent.
                            if (isConnected(wifiManager, connectSsid ?: "")) {
                                connectCallbackContext?.success()
                            } else {
                                connectCallbackContext?.error("Connect failed")
                            }
                            connectCallbackContext = null
                        }
                    }
                    WifiManager.WIFI_STATE_CHANGED_ACTION -> { //这个监听wifi的打开与关闭，与wifi的连接无关
                        // A missing extra is read as WIFI_STATE_DISABLED.
                        var state = intent?.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED)
                        when (state) {
                            WifiManager.WIFI_STATE_DISABLED -> {
                                // Uses the same error code 1 as getWifiList, on the kept scan
                                // callback, so the page learns that scanning stopped.
                                var result = PluginResult(PluginResult.Status.ERROR, ERROR_WIFI_DISABLE)
                                result.keepCallback = true
                                scanCallbackContext?.sendPluginResult(result)
                            }
                            WifiManager.WIFI_STATE_ENABLED -> {
                                MLog.i("系统开启wifi")
                            }
                        }
                    }
                }
            }
        }
        // Registered on the web view's context, and onDestroy unregisters it from that same
        // context.
        webView.context.registerReceiver(wifiReceiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any failure during teardown is logged and not rethrown, so the base onDestroy has
        // already run and is not affected.
        try {
            webView.view.removeCallbacks(runnable)
            webView.context.unregisterReceiver(wifiReceiver)
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                connectivityManager.unregisterNetworkCallback(networkCallback)
            }
        } catch (throwable: Throwable) {
            MLog.e(throwable)
        }
    }

    /**
     * Builds a new network configuration for the given type. The password is used only by the WEP,
     * WPA and WPA2 branches.
     */
    private fun createWifiInfo(SSID: String, password: String?, type: Int): WifiConfiguration? {
        var config = WifiConfiguration()
        config.allowedAuthAlgorithms.clear()
        config.allowedGroupCiphers.clear()
        config.allowedKeyManagement.clear()
        config.allowedPairwiseCiphers.clear()
        config.allowedProtocols.clear()
        // SSIDs and keys are wrapped in double quotes, the form WifiConfiguration uses for text
        // values.
        config.SSID = "\"$SSID\""
        when (type) {
            TYPE_WIFI_CIPHER_NOPASS -> {
                // Open network: no key management and an empty WEP key slot.
                config.wepKeys[0] = ""
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                config.wepTxKeyIndex = 0
            }

            TYPE_WIFI_CIPHER_WEP -> {
                config.wepKeys[0] = "\"$password\""
                // The WEP and WPA branches set hiddenSSID, so the system also probes for the
                // network by name; the WPA2 branch does not.
                config.hiddenSSID = true
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104)
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                config.wepTxKeyIndex = 0
            }

            TYPE_WIFI_CIPHER_WPA -> {
                config.preSharedKey = "\"$password\""
                config.hiddenSSID = true
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
                config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
                config.allowedProtocols.set(WifiConfiguration.Protocol.WPA)
                config.status = WifiConfiguration.Status.ENABLED
            }

            TYPE_WIFI_CIPHER_WPA2 -> {
                // WPA2 allows both TKIP and CCMP ciphers, with the RSN protocol.
                config.preSharedKey = "\"$password\""
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
                config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
                config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
                config.allowedProtocols.set(WifiConfiguration.Protocol.RSN)
                config.status = WifiConfiguration.Status.ENABLED
            }
            else -> {
                return null
            }
        }

        return config
    }

    private fun isExists(wifiManager: WifiManager, SSID: String): WifiConfiguration? {
        // Returns the first saved configuration whose quoted SSID matches, or null when none does.
        for (config in wifiManager.configuredNetworks) {
            if (config.SSID == "\"" + SSID + "\"") {
                return config
            }
        }
        return null
    }


    private fun isConnected(wifiManager: WifiManager, SSID: String): Boolean {
        var info = wifiManager.connectionInfo
        // A null connection info gives false, because null never equals the quoted string.
        return info?.ssid == "\"" + SSID + "\""
    }

    /**
     * Replaces NETWORK_STATE_CHANGED_ACTION handling from Android N on; it is registered as the
     * default-network callback in pluginInitialize.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    inner class NetworkCallback: ConnectivityManager.NetworkCallback(){
        /**
         * Set by each connect request that gets past the already-connected check. While it is
         * null, onAvailable does nothing.
         */
        var wifiInfo: JSONObject? = null
        /**
         * Fires when a new default network appears. Success only if the current SSID equals the
         * requested one; any other Wi-Fi network fails the pending request, and non-Wi-Fi
         * networks are ignored. The context is then nulled
         * so later network changes report nothing.
         */
        override fun onAvailable(network: Network) {
            // Capabilities that come back null count as not Wi-Fi, because the comparison with
            // true is then false.
            if(wifiInfo != null && connectivityManager.getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
                var info = wifiManager.connectionInfo
                if (info?.ssid == "\"" + wifiInfo?.optString("SSID") + "\"") {
                    connectCallbackContext?.success()
                    connectCallbackContext = null
                } else {
                    connectCallbackContext?.error("Connect failed")
                    connectCallbackContext = null
                }
            }
        }
    }
}
