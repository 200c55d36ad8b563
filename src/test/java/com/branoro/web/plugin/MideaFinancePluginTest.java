package com.branoro.web.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.branoro.TestHost;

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

import java.util.ArrayList;
import java.util.List;

/** Web page asks the finance plugin to pay or for a wallet token: both end refused, never paid. */
@RunWith(RobolectricTestRunner.class)
public class MideaFinancePluginTest {

    private MideaFinancePlugin plugin;
    private final List<String> replies = new ArrayList<>();
    private CallbackContext callback;

    @Before
    public void setUp() {
        // the app's WebService answers the bind ConnectApplication starts
        TestHost.launched();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        AppCompatActivity activity = controller.setup().get();
        plugin = new MideaFinancePlugin();
        plugin.privateInitialize("MideaFinancePlugin", new CordovaInterfaceImpl(activity), null, new CordovaPreferences());
        callback = new CallbackContext("1", null) {
            @Override
            public void sendPluginResult(PluginResult pluginResult) {
                boolean ok = pluginResult.getStatus() == PluginResult.Status.OK.ordinal();
                String message = pluginResult.getMessageType() == PluginResult.MESSAGE_TYPE_STRING
                        ? pluginResult.getStrMessage() : pluginResult.getMessage();
                replies.add((ok ? "ok:" : "error:") + message);
            }
        };
    }

    @Test
    public void payAnswersUnpaid() throws Exception {
        assertTrue(plugin.execute("pay", new JSONArray(), callback));

        assertEquals(1, replies.size());
        assertTrue(replies.get(0), replies.get(0).startsWith("error:"));
        assertTrue(replies.get(0), replies.get(0).contains("unpaid"));
    }

    @Test
    public void walletTokenStartsThenIsRefused() throws Exception {
        assertTrue(plugin.execute("getWToken", new JSONArray(), callback));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[ok:start, error:refused]", replies.toString());
    }

    @Test
    public void unknownActionIsNotHandled() throws Exception {
        assertFalse(plugin.execute("balance", new JSONArray(), callback));
        assertTrue(replies.isEmpty());
    }
}
