/*
 * Bridges a Cordova web layer to Android Bluetooth scanning. execute dispatches on the action
 * name: a scan clears the previous results, remembers the caller's callback, and installs a
 * listener that records each found device and reports it as JSON. stopScan drops that callback so
 * later finds are only recorded, and getDeviceByMac looks up devices gathered by the latest scan.
 * The finder is created once and reused across scans.
 */
package com.branoro.web.plugin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import com.google.gson.Gson;
import com.drarezo.log.MLog;
import com.branoro.web.bluetooth.BTDeviceFinder;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 蓝牙插件
 */
public class BluetoothAdapterPlugin extends PermissionPlugin {
    /**
     * Created lazily on the first scan; stopScan does nothing until then.
     */
    private BTDeviceFinder mBtDevFinder;
    /**
     * Non-null only while a scan should report results; the device listener checks it before each
     * send.
     */
    private CallbackContext scanCallbackContext;
    /**
     * Devices from the latest scan, in the order found; it is cleared at each scan start and not
     * deduplicated.
     */
    private List<BluetoothDevice> scanDevices = new ArrayList<>();

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

        switch (action) {
            case "scanBLEDevices":
                // The action returns true at once, so results arrive asynchronously through the
                // kept callback.
                cordova.getActivity().runOnUiThread(() -> {
                    //清空之前查找到的设备列表
                    scanDevices.clear();
                    scanCallbackContext = callbackContext;
                    //0、蓝牙的查找和创建
                    mBtDevFoundListener = device -> {
                        scanDevices.add(device);
                        JSONObject jsonObj = new JSONObject();
                        try {
                            jsonObj.put("mac", device.getAddress());
                            ParcelUuid[] uuids = device.getUuids();
                            JSONArray uuidArr = null;
                            if (uuids != null) {
                                uuidArr = new JSONArray();
                                for (ParcelUuid uuid : uuids) {
                                    uuidArr.put(uuid.toString());
                                }
                            }
                            jsonObj.put("uuid", uuidArr);
                            jsonObj.put("name", device.getName());
                            // Android bond states start at BOND_NONE, so none, bonding and bonded
                            // map to 0, 1 and 2.
                            int state = device.getBondState() - BluetoothDevice.BOND_NONE;
                            jsonObj.put("state", state);
                            MLog.i("find one bl device:" + new Gson().toJson(jsonObj));
                            if (null != scanCallbackContext) {
                                PluginResult result = new PluginResult(PluginResult.Status.OK, jsonObj);
                                // Keeping the callback lets one scan request receive many device
                                // results.
                                result.setKeepCallback(true);
                                scanCallbackContext.sendPluginResult(result);
                            }
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                        }
                    };
                    //1、创建 BTDeviceFinder 蓝牙设备搜索器
                    if (mBtDevFinder == null)
                        mBtDevFinder = BTDeviceFinder.getFinder(cordova.getActivity());
                    // Replaces any listener from an earlier scan on the shared finder.
                    mBtDevFinder.setClientListener(mBtDevFoundListener);

                    //2、检查并打开手机蓝牙
                    mBtDevFinder.checkBTAdapter();
                    mBtDevFinder.openBTAdapter();
                    // Searching starts only after location permission is granted; if it is
                    // refused, no result is ever sent.
                    requestPermissions("android.permission.ACCESS_FINE_LOCATION").subscribe(granted -> {
                        if (granted) {
                            //3、执行搜索蓝牙
                            mBtDevFinder.searchtBTDevice();
                        }
                    });
                });
                return true;
            case "stopScan":
                stopScan();
                callbackContext.success();
                return true;
            case "getBlueToothState":
                // A null default adapter means the device has no Bluetooth hardware.
                BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
                if (null == btAdapter) {
                    callbackContext.success("BlueToothStateUnsupported");
                } else {
                    if (!btAdapter.isEnabled()) {
                        callbackContext.success("BlueToothStatePoweredOff");
                    } else {
                        callbackContext.success("BlueToothStatePoweredOn");
                    }
                }
                return true;
            default:
                // Unknown actions go to the permission base class.
                return super.execute(action, args, callbackContext);
        }
    }

    //取消扫描蓝牙
    protected void stopScan() {
        if (null != mBtDevFinder) {
            // Clearing this before cancelling stops reports for any device found while the search
            // winds down.
            scanCallbackContext = null;
            mBtDevFinder.cancleSearchDev();
        }
    }

    /**
     * Returns the first device whose address equals mac exactly (case-sensitive), or null; mac
     * must not be null.
     */
    public BluetoothDevice getDeviceByMac(String mac) {
        for (BluetoothDevice device : scanDevices) {
            if (device != null && mac.equals(device.getAddress()))
                return device;
        }
        return null;
    }


    //蓝牙扫描的事件监听器
    private BTDeviceFinder.OnDeviceFoundListener mBtDevFoundListener = null;

}
