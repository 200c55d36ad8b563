/*
 * Loads a web page in ModuleWebActivity, takes its Cordova SnCodePlugin, and calls the plugin's
 * actions directly against an SnDevice running on this machine. Every result goes through one
 * shared CallbackContext into the replies list as "ok:" or "error:" plus the message, and the
 * tests compare that list with what the device holds. No single wait covers both sides: the plugin
 * answers from its own threads while its timers run on the main looper. For that reason await()
 * both advances the simulated looper and sleeps in real time, and it stops after a limit taken
 * from the plugin's SN_TIMEOUT. closePage() tears down the page and then stops the device.
 */
package com.branoro.other.sncode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.branoro.TestHost;
import com.branoro.activity.ModuleWebActivity;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.branoro.map.en.R;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.server.SnDevice;

/**
 * A page's "SnCodePlugin" calls against a device on this machine: write an SN, lock/unlock and query a
 * central air conditioner; with no device answering, the write fails.
 */
@RunWith(RobolectricTestRunner.class)
public class SnCodePluginTest {

    /**
     * 22 characters; the short-SN test sends only the first 10 of them.
     */
    private static final String SN = "0123456789ABCDEFGHJKLM";

    /**
     * Results may be added from threads other than the test's, and a copy-on-write list lets the
     * test poll and print it while that happens.
     */
    private final List<String> replies = new CopyOnWriteArrayList<>();
    private final CallbackContext callback = new CallbackContext("1", null) {
        @Override
        public void sendPluginResult(PluginResult pluginResult) {
            // getStatus() returns an int, so it is compared with the ordinal of OK.
            boolean ok = pluginResult.getStatus() == PluginResult.Status.OK.ordinal();
            // String messages are taken as they are; for other types getMessage() gives text,
            // which the query test later parses as JSON after the "ok:" prefix.
            String message = pluginResult.getMessageType() == PluginResult.MESSAGE_TYPE_STRING
                    ? pluginResult.getStrMessage() : pluginResult.getMessage();
            replies.add((ok ? "ok:" : "error:") + message);
        }
    };
    private SnDevice device;
    private ActivityController<ModuleWebActivity> page;
    private CordovaPlugin plugin;

    @Before
    public void openPage() throws Exception {
        // The device starts with no SN, so a write can be seen arriving; the lock test restarts it
        // holding SN.
        device = SnDevice.start(null);
        Application app = TestHost.launched();
        Intent intent = WebHelper.intent(app).url("http://127.0.0.1:9/page").from(From.WEB).startDirectlyIntent();
        intent.setClass(app, ModuleWebActivity.class);
        page = Robolectric.buildActivity(ModuleWebActivity.class, intent).setup();
        // Up to 20 rounds of 200 ms, so 4 s of looper time, for the page to create its WebView.
        for (int i = 0; i < 20 && page.get().getWebView() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertNotNull("page not loaded", page.get().getWebView());
        // The plugin is looked up by name through the engine's plugin manager, so the test calls
        // the same instance the page uses.
        plugin = ((com.drarezo.webcore.McWebView) page.get().getWebView())
                .getParentEngine().getCordovaWebView().getPluginManager().getPlugin("SnCodePlugin");
        assertTrue(String.valueOf(plugin), plugin instanceof SnCodePlugin);
    }

    @After
    public void closePage() throws Exception {
        // The page is taken down in lifecycle order before the device stops, so the plugin is gone
        // before its socket peer disappears.
        page.pause().stop().destroy();
        device.stop();
    }

    @Test
    public void writeReadsBackThenRestartsTheDevice() throws Exception {
        plugin.execute("writeSnCode", new JSONArray().put(SN).put(1), callback);
        await(() -> SN.equals(device.sn()));
        // the device's answer to the write (the receiving thread looks for a new socket every 500 ms)
        android.os.Handler answers = ReflectionHelpers.getField(ReflectionHelpers.getField(plugin, "connectManger"), "adapter");
        // Polls in real time, up to 500 × 20 ms = 10 s, because the answer is posted by the
        // plugin's receiving thread rather than by the looper.
        for (int i = 0; i < 500 && !answers.hasMessages(4); i++) {
            Thread.sleep(20);
        }
        // Delivers the posted answer on the main thread, which is where the 10 s read-back gets
        // scheduled.
        shadowOf(Looper.getMainLooper()).idle();
        // the plugin reads the SN back 10 s after the device took it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // any answer after the restart frame reports success, and the device may take the frame a moment later
        await(() -> replies.size() >= 2 && device.restarts() > 0);

        // The first reply reports the accepted write, the second follows the restart frame, and
        // the device must have restarted exactly once.
        assertEquals("ok:" + page.get().getString(R.string.sn_wifi_tip), replies.get(0));
        assertEquals("ok:重启成功", replies.get(1));
        assertEquals(1, device.restarts());
    }

    @Test
    public void lockAndUnlockOnlyTheDeviceWhoseSnMatches() throws Exception {
        device.stop();
        device = SnDevice.start(SN);
        // Each call sends a lock flag, the SN to match, and a third argument kept at 1; a flag of
        // 1 locks and 0 unlocks.
        plugin.execute("lockDevice", new JSONArray().put(1).put(SN).put(1), callback);
        await(() -> replies.size() >= 1);
        assertEquals(Boolean.TRUE, device.locked());
        plugin.execute("lockDevice", new JSONArray().put(0).put(SN).put(1), callback);
        await(() -> replies.size() >= 2);
        assertEquals(Boolean.FALSE, device.locked());
        // Only the first character is changed, so the SN does not match; the reply is an error and
        // the device stays unlocked.
        plugin.execute("lockDevice", new JSONArray().put(1).put("9" + SN.substring(1)).put(1), callback);
        await(() -> replies.size() >= 3);

        assertEquals("[ok:加锁成功, ok:解锁成功, error:Sncode not match]", replies.toString());
        assertEquals(Boolean.FALSE, device.locked());
    }

    @Test
    public void queryAnswersTheDeviceRecordsByType() throws Exception {
        // Two identical 16-byte records with byte 1 set to 0xE0 should come back grouped under the
        // single key "E0", as an array of two.
        byte[] e0 = new byte[16];
        e0[1] = (byte) 0xE0;
        e0[2] = 2;
        device.addRecord(e0).addRecord(e0);
        plugin.execute("queryCentralAirConditionInfo", new JSONArray().put(0).put(1), callback);
        await(() -> replies.size() >= 1);

        assertTrue(replies.get(0), replies.get(0).startsWith("ok:"));
        JSONObject info = new JSONObject(replies.get(0).substring(3));
        assertEquals(2, info.getJSONArray("E0").length());
        assertEquals(1, info.length());
    }

    @Test
    public void aWriteWithAShortSnFailsAndTheNextRequestIsStillAnswered() throws Exception {
        // The write fails on the argument check, and the query that follows must still get its
        // answer, so the failed write leaves the plugin able to serve.
        plugin.execute("writeSnCode", new JSONArray().put("0123456789").put(1), callback);
        await(() -> replies.size() >= 1);
        byte[] e0 = new byte[16];
        e0[1] = (byte) 0xE0;
        e0[2] = 2;
        device.addRecord(e0);
        plugin.execute("queryCentralAirConditionInfo", new JSONArray().put(0).put(1), callback);
        await(() -> replies.size() >= 2);

        assertEquals("error:" + page.get().getString(R.string.sn_tip_args_error), replies.get(0));
        assertTrue(replies.get(1), replies.get(1).startsWith("ok:"));
    }

    @Test
    public void noDeviceOnTheAccessPointFailsTheWrite() throws Exception {
        // The address is read before the device stops and written back afterwards, so the plugin
        // targets a port where nothing listens now; the finally block clears it so no later test
        // inherits it.
        String host = System.getProperty("config.snCodeHost");
        String port = System.getProperty("config.snCodePort");
        device.stop();
        // still this machine: nothing listens there any more
        System.setProperty("config.snCodeHost", host);
        System.setProperty("config.snCodePort", port);
        try {
            plugin.execute("writeSnCode", new JSONArray().put(SN).put(1), callback);
            await(() -> replies.size() >= 1);
        } finally {
            System.clearProperty("config.snCodeHost");
            System.clearProperty("config.snCodePort");
        }

        assertEquals("[error:" + page.get().getString(R.string.sn_tip_write_failure) + "]", replies.toString());
    }

    /**
     * Waits, with the plugin's timers running, as long as the plugin itself leaves a write unanswered: its
     * verifying read SN_TIMEOUT after the write, then the read and its two retries SN_TIMEOUT each; and one
     * SN_TIMEOUT more for a slow machine.
     */
    private void await(BooleanSupplier condition) throws InterruptedException {
        // SN_TIMEOUT is read from the plugin's own snCodeProfession object, so the wait follows
        // the plugin's value.
        long snTimeout = ReflectionHelpers.getField(ReflectionHelpers.getField(plugin, "snCodeProfession"), "SN_TIMEOUT");
        // The limit is five SN_TIMEOUTs of simulated time; if SN_TIMEOUT were 5000 ms, that would
        // be up to 25000 ms, in 1250 steps of 20 ms, and the loop ends as soon as the condition
        // holds.
        for (long waited = 0; waited < (1 + 3 + 1) * snTimeout && !condition.getAsBoolean(); waited += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The real sleep gives the socket threads time to run between looper steps.
            Thread.sleep(20);
        }
        // On failure the message shows the replies and the device's SN, to tell a silent plugin
        // from a device that never took the write.
        assertTrue("replies " + replies + ", device SN " + device.sn(), condition.getAsBoolean());
    }
}
