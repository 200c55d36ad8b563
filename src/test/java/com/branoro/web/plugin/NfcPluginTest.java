/*
 * Checks the NFC plugin on a device with no NFC adapter. The plugin runs on a bare
 * AppCompatActivity through a CordovaInterfaceImpl with no web view. The callback records each
 * answer as the status ordinal, a colon and the string message, so the expected text is built from
 * those ordinals.
 */
package com.branoro.web.plugin;

import static org.junit.Assert.assertEquals;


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

/**
 * A web page asks for NFC: the status as the device reports it; start and stop are refused with that
 * status when the device has no NFC.
 */
@RunWith(RobolectricTestRunner.class)
public class NfcPluginTest {

    /**
     * Replies in call order.
     */
    private final List<String> replies = new ArrayList<>();

    private final CallbackContext callback = new CallbackContext("1", null) {
        @Override
        public void sendPluginResult(PluginResult pluginResult) {
            // getStatus is the status enum's ordinal, not its name, so the test computes the
            // ordinals it expects.
            replies.add(pluginResult.getStatus() + ":" + pluginResult.getStrMessage());
        }
    };

    @Test
    public void withoutNfcStatusSaysSoAndStartStopAreRefused() throws Exception {
        TestHost.launched();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // AppCompatActivity needs an AppCompat theme set before setup.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        AppCompatActivity activity = controller.setup().get();
        NfcPlugin plugin = new NfcPlugin();
        plugin.privateInitialize("NfcPlugin", new CordovaInterfaceImpl(activity), null, new CordovaPreferences());
        int ok = PluginResult.Status.OK.ordinal();
        int error = PluginResult.Status.ERROR.ordinal();

        // a device without NFC (Robolectric's adapter stays null on SDK 35)
        plugin.execute("status", new JSONArray(), callback);
        plugin.execute("start", new JSONArray(), callback);
        plugin.execute("stop", new JSONArray(), callback);
        // status answers OK with "NO_NFC"; start and stop each answer ERROR with the same "NO_NFC"
        // message.
        assertEquals("[" + ok + ":NO_NFC, " + error + ":NO_NFC, " + error + ":NO_NFC]", replies.toString());

        controller.pause().stop().destroy();
    }
}
