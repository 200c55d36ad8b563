/*
 * Cordova plugin that lists nearby Bluetooth devices and reports whether the adapter is on. A
 * BroadcastReceiver registered in pluginInitialize adds each found device with a name to
 * bluetoothList, keyed by address; whenever the list grows, the whole list is resent to the scan
 * callback as a kept-alive JSON array of id/name objects. Adapter state changes go to the watch
 * callback as 1 or 0, but only when they differ from the last state reported. A scan requested
 * while the adapter was off resumes once it turns on. onDestroy unregisters the receiver.
 */
package com.branoro.web.plugin

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import com.drarezo.log.MLog
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject

class BluetoothPlugin : CordovaPlugin() {

    companion object {
        private const val ACTION_SCAN_BLUETOOTH_LIST = "scanBluetoothList"
        private const val ACTION_STOP_SCAN_BLUETOOTH = "stopScanBluetooth"
        private const val ACTION_WATCH_BLUETOOTH_ENABLE = "watchBluetoothEnable"
    }

    /**
     * Assigned in initBluetoothReceiver during pluginInitialize, before any broadcast or execute
     * call can use it.
     */
    private lateinit var bluetoothReceiver: BroadcastReceiver
    private var bluetoothAdapter: BluetoothAdapter? = null
    private var bluetoothManager: BluetoothManager? = null
    private var scanCallbackContext: CallbackContext? = null
    private var watchBluetoothEnableContext: CallbackContext? = null

    private var isBluetoothEnable = false

    // A scan requested while the adapter was off starts once the adapter reports it is on.
    private var scanPending = false

    /**
     * Keying by address means a device found again replaces its entry instead of adding another.
     */
    private val bluetoothList: HashMap<String, String> = HashMap()

    private var runnable: Runnable = Runnable {
        bluetoothAdapter?.cancelDiscovery()
    }

    override fun pluginInitialize() {
        super.pluginInitialize()
        // getDefaultAdapter returns null on hardware without Bluetooth, so every later use goes
        // through a null check.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        initBluetoothReceiver()

        bluetoothManager = cordova.activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    }

    override fun execute(action: String?, args: JSONArray?, callbackContext: CallbackContext?): Boolean {
        when (action) {
            ACTION_STOP_SCAN_BLUETOOTH -> {
                // Clearing the pending flag stops a later adapter-on broadcast from starting a
                // scan the caller has cancelled.
                scanPending = false
                bluetoothAdapter?.cancelDiscovery()
                callbackContext?.success()
                return true
            }
            ACTION_WATCH_BLUETOOTH_ENABLE -> {
                watchBluetoothEnableContext = callbackContext

                // check current bluetooth enable; the new callback always receives the current state
                isBluetoothEnable = bluetoothAdapter?.isEnabled != true
                // Inverting the stored state forces a difference: with the adapter on,
                // isBluetoothEnable becomes false, enable is true, and 1 is sent; with no adapter,
                // the stored state becomes true and 0 is sent.
                onBluetoothStateChange()

                return true
            }
            ACTION_SCAN_BLUETOOTH_LIST -> {
                // With no adapter, no result is ever sent to the callback, though the action still
                // counts as handled.
                bluetoothAdapter?.let {
                    if (!it.isEnabled) {
                        scanPending = true
                        scanCallbackContext = callbackContext
                        // enable() only starts turning the adapter on; the scan continues from the
                        // ACTION_STATE_CHANGED branch of the receiver.
                        it.enable()
                        return true
                    }

                    scanCallbackContext = callbackContext
                    // If discovery is already running, only the callback is swapped; the new one
                    // gets the current list on the next new device.
                    if (!it.isDiscovering) {
                        bluetoothList.clear()
                        // add bonded devices to list
                        it.bondedDevices.forEach {
                            val address = it.address
                            val name = it.name
                            bluetoothList[address] = name
                        }

                        // Bonded devices are sent at once, before discovery reports anything.
                        onScanResult()

                        it.startDiscovery()
                    }
                }
                return true
            }
        }
        return super.execute(action, args, callbackContext)
    }

    override fun onDestroy() {
        super.onDestroy()

        // remove stop discovery runnable
        kotlin.runCatching {
            webView.view.removeCallbacks(runnable)
            webView.context.unregisterReceiver(bluetoothReceiver)
        }.onFailure { MLog.e(it) }
    }

    private fun initBluetoothReceiver() {
        val filter = IntentFilter()
        filter.addAction(BluetoothDevice.ACTION_FOUND)
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)

        bluetoothReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {
                    BluetoothDevice.ACTION_FOUND -> {
                        // The size is recorded before the insert so that a result is sent only
                        // when a new address was added.
                        val size = bluetoothList.size
                        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                        device?.let {
                            // Devices without a name are left out of the list.
                            if (!TextUtils.isEmpty(it.name)) {
                                val address = it.address
                                val name = it.name
                                bluetoothList[address] = name
                            }
                        }

                        if (size != bluetoothList.size) {
                            onScanResult()
                        }
                    }

                    BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    }

                    BluetoothAdapter.ACTION_STATE_CHANGED -> {
                        onBluetoothStateChange()
                        // The state is reported first; the deferred scan then re-enters execute
                        // with the saved callback only once isEnabled is true, since intermediate
                        // turning-on states do not qualify. Null args are fine because the scan
                        // branch never reads them.
                        if (scanPending && bluetoothAdapter?.isEnabled == true) {
                            scanPending = false
                            execute(ACTION_SCAN_BLUETOOTH_LIST, null as JSONArray?, scanCallbackContext)
                        }
                    }
                }
            }
        }

        webView.context.registerReceiver(bluetoothReceiver, filter)
    }

    private fun onScanResult() {
        // The array is rebuilt from the whole map each time, in HashMap iteration order rather
        // than discovery order.
        val jsonArray = JSONArray()

        val iterator = bluetoothList.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val jsonObject = JSONObject()
            jsonObject.put("id", entry.key)
            jsonObject.put("name", entry.value)
            jsonArray.put(jsonObject)
        }

        val result = PluginResult(PluginResult.Status.OK, jsonArray)
        result.keepCallback = true
        scanCallbackContext?.sendPluginResult(result)
    }

    private fun onBluetoothStateChange() {
        val enable = bluetoothAdapter != null && bluetoothAdapter!!.isEnabled
        if (isBluetoothEnable != enable) {
            // remember the reported state so only changes are sent
            isBluetoothEnable = enable

            // 1 means enabled and 0 means disabled or no adapter; keepCallback lets every later
            // change reach the same callback.
            val result = PluginResult(PluginResult.Status.OK,
                    if (bluetoothAdapter != null && bluetoothAdapter!!.isEnabled) 1 else 0)
            result.keepCallback = true

            watchBluetoothEnableContext?.sendPluginResult(result)
        }
    }
}
