/*
 * Keeps one process-wide finder over the default Bluetooth adapter. searchtBTDevice registers an
 * ACTION_FOUND receiver once and starts a fresh discovery. Each device found goes to whatever
 * listener setClientListener last stored. cancleSearchDev stops discovery and unregisters the
 * receiver, so the two calls are meant to be paired. With no adapter, checkBTAdapter returns false
 * and the other methods do nothing.
 */
package com.branoro.web.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Finds nearby Bluetooth devices with the default adapter and reports each one found to the
 * client listener.
 */
public class BTDeviceFinder {
    /**
     * Created by the first getFinder call; contexts passed to later calls are ignored.
     */
    private static BTDeviceFinder finder;

    private final Context context;
    private final BluetoothAdapter adapter;
    /**
     * May be replaced or set to null at any time; with no listener, found devices are dropped.
     */
    private OnDeviceFoundListener clientListener;
    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, so this
     * flag keeps register and unregister paired.
     */
    private boolean receiverRegistered;

    public interface OnDeviceFoundListener {
        void onDeviceFound(BluetoothDevice device);
    }

    private final BroadcastReceiver foundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Read once into a local, so a listener cleared between the null check and the
                // call cannot cause a NullPointerException.
                OnDeviceFoundListener listener = clientListener;
                if (device != null && listener != null) {
                    listener.onDeviceFound(device);
                }
            }
        }
    };

    private BTDeviceFinder(Context context) {
        // The application context is stored so the singleton does not keep an activity alive and
        // the receiver outlives the caller.
        this.context = context.getApplicationContext();
        // Null on a device without Bluetooth, which every method checks.
        this.adapter = BluetoothAdapter.getDefaultAdapter();
    }

    public static synchronized BTDeviceFinder getFinder(Context context) {
        if (finder == null) {
            finder = new BTDeviceFinder(context);
        }
        return finder;
    }

    public void setClientListener(OnDeviceFoundListener listener) {
        this.clientListener = listener;
    }

    /**
     * Whether the phone has a Bluetooth adapter.
     */
    public boolean checkBTAdapter() {
        return adapter != null;
    }

    /**
     * Switches Bluetooth on when it is off.
     */
    @SuppressWarnings("MissingPermission")
    public void openBTAdapter() {
        if (adapter != null && !adapter.isEnabled()) {
            // enable returns at once; the adapter turns on asynchronously.
            adapter.enable();
        }
    }

    @SuppressWarnings("MissingPermission")
    public void searchtBTDevice() {
        if (adapter == null) {
            return;
        }
        if (!receiverRegistered) {
            context.registerReceiver(foundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
            receiverRegistered = true;
        }
        if (adapter.isDiscovering()) {
            // A scan already in progress is cancelled so startDiscovery begins a new one.
            adapter.cancelDiscovery();
        }
        adapter.startDiscovery();
    }

    @SuppressWarnings("MissingPermission")
    public void cancleSearchDev() {
        if (adapter != null && adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        if (receiverRegistered) {
            context.unregisterReceiver(foundReceiver);
            receiverRegistered = false;
        }
    }
}
