/*
 * Tests that BluetoothAdapterPlugin's getBlueToothState reply follows the adapter's enabled flag.
 * It sets up an AppCompat activity for a Cordova interface, initializes the plugin without a web
 * view, and captures each PluginResult message in a list. Two calls are made, the first with the
 * adapter disabled and the second enabled, and the replies are checked in call order.
 */
package com.branoro.web.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.branoro.TestHost;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Web page asks for the Bluetooth state: off and on as the adapter reports it. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothAdapterPluginTest {

    @Test
    public void getBlueToothStateFollowsAdapter() throws Exception {
        // the app's WebService answers the bind ConnectApplication starts
        TestHost.launched();
        // The theme must be set before setup(), because AppCompatActivity refuses to create
        // without an AppCompat theme.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        AppCompatActivity activity = controller.setup().get();
        BluetoothAdapterPlugin plugin = new BluetoothAdapterPlugin();
        // Initializes with a null web view; the overridden callback below never reaches one.
        plugin.privateInitialize("BluetoothAdapterPlugin", new CordovaInterfaceImpl(activity), null, new CordovaPreferences());
        List<String> replies = new ArrayList<>();
        // sendPluginResult is overridden, so replies collect each result's string message instead
        // of going to a page.
        CallbackContext callback = new CallbackContext("1", null) {
            @Override
            public void sendPluginResult(PluginResult pluginResult) {
                replies.add(pluginResult.getStrMessage());
            }
        };

        // The Robolectric shadow sets the default adapter's enabled state before each call.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // execute returns true for this action; the second call's return value is not checked.
        assertTrue(plugin.execute("getBlueToothState", new JSONArray(), callback));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        plugin.execute("getBlueToothState", new JSONArray(), callback);

        // One reply per call, in order: off first, then on.
        assertEquals("[BlueToothStatePoweredOff, BlueToothStatePoweredOn]", replies.toString());
    }
}
