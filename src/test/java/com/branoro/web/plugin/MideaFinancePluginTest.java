/*
 * Drives the finance plugin's actions against a bare AppCompatActivity set up fresh before each
 * test. setUp wires the plugin to a CordovaInterfaceImpl with no web view and a callback that
 * records "ok:" or "error:" plus the message. The interface is kept in a field so a started
 * screen's result can be routed back through it. Payment and the wallet token both end in an
 * error; liveDetect ends in "cancelled"; an unknown action is left unhandled.
 */
package com.branoro.web.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.branoro.TestHost;
import com.drarezo.start.FromLauncher;
import com.livedetect.LiveDetectActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Web page asks the finance plugin to pay or for a wallet token: both end refused, never paid. */
@RunWith(RobolectricTestRunner.class)
public class MideaFinancePluginTest {

    private MideaFinancePlugin plugin;
    private AppCompatActivity activity;
    private CordovaInterfaceImpl cordova;
    private final List<String> replies = new ArrayList<>();
    private CallbackContext callback;

    @Before
    public void setUp() {
        // the app's WebService answers the bind ConnectApplication starts
        TestHost.launched();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        activity = controller.setup().get();
        // Starting an activity that nothing resolves now throws, so the liveness screen must be a
        // real component.
        shadowOf(activity.getApplication()).checkActivities(true);
        cordova = new CordovaInterfaceImpl(activity);
        plugin = new MideaFinancePlugin();
        // The plugin has no web view; answers go only to the callback.
        plugin.privateInitialize("MideaFinancePlugin", cordova, null, new CordovaPreferences());
        callback = new CallbackContext("1", null) {
            @Override
            public void sendPluginResult(PluginResult pluginResult) {
                boolean ok = pluginResult.getStatus() == PluginResult.Status.OK.ordinal();
                // A string result is read with getStrMessage and any other type with getMessage,
                // so JSON results show as text too.
                String message = pluginResult.getMessageType() == PluginResult.MESSAGE_TYPE_STRING
                        ? pluginResult.getStrMessage() : pluginResult.getMessage();
                replies.add((ok ? "ok:" : "error:") + message);
            }
        };
    }

    @Test
    public void payAnswersUnpaid() throws Exception {
        // pay answers once and at once, with an error that mentions "unpaid".
        assertTrue(plugin.execute("pay", new JSONArray(), callback));

        assertEquals(1, replies.size());
        assertTrue(replies.get(0), replies.get(0).startsWith("error:"));
        assertTrue(replies.get(0), replies.get(0).contains("unpaid"));
    }

    @Test
    public void walletTokenStartsThenIsRefused() throws Exception {
        assertTrue(plugin.execute("getWToken", new JSONArray(), callback));
        // "start" is sent within execute; "refused" comes from work posted to the main looper, so
        // it follows only after idling.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[ok:start, error:refused]", replies.toString());
    }

    /** liveDetect opens the face-liveness screen, which passes no face: the page gets "cancelled". */
    @Test
    public void liveDetectIsCancelled() throws Exception {
        // With CAMERA granted, liveDetect starts the screen directly instead of asking for
        // permission.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(plugin.execute("liveDetect", new JSONArray(), callback));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // FromLauncher.open builds the activity from the started intent; it must be
        // LiveDetectActivity.
        Activity detect = FromLauncher.open(started.intent).get();
        assertEquals(LiveDetectActivity.class, detect.getClass());
        // The request code matches the result to the plugin's request. That screen's result
        // reaches the plugin, which answers "cancelled".
        cordova.onActivityResult(started.requestCode, shadowOf(detect).getResultCode(), shadowOf(detect).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[error:cancelled]", replies.toString());
    }

    @Test
    public void unknownActionIsNotHandled() throws Exception {
        // execute returns false for an action it does not know and sends nothing; Cordova reads
        // false as not handled.
        assertFalse(plugin.execute("balance", new JSONArray(), callback));
        assertTrue(replies.isEmpty());
    }
}
