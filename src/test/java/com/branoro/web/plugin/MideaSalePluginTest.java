/*
 * Opens a ModuleWebActivity before each test, waits for its web view, and takes the plugin
 * registered as "MideaSalePlugin"; each test closes the page afterwards. Servers started once for
 * the class hold two SNs: FREE_SN with PIN 654321, not yet written, and WRITTEN_SN with PIN
 * 123456, written. Answers that depend on those servers arrive asynchronously. awaitStarted and
 * awaitReplies therefore idle the main looper and sleep in turns until a screen is started or
 * enough replies are in.
 */
package com.branoro.web.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.branoro.TestHost;
import com.branoro.activity.ModuleWebActivity;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.branoro.map.en.R;
import com.drarezo.webcore.McWebView;
import com.drarezo.me.activity.FeedbackActivity;
import com.drarezo.start.FromLauncher;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.StandInServers;

/** A sales page reads an SN from a QR code, then asks the SN server whether it may be written and opens the write screen. */
@RunWith(RobolectricTestRunner.class)
public class MideaSalePluginTest {

    /**
     * The two SNs are 22 characters each and differ only in their first character.
     */
    private static final String FREE_SN = "0123456789ABCDEFGHJKLM";
    private static final String WRITTEN_SN = "1123456789ABCDEFGHJKLM";
    /**
     * Static because the servers are started in startServers and stopped in stopServers, once for
     * all tests in the class.
     */
    private static StandInServers servers;

    private ActivityController<ModuleWebActivity> page;
    private ModuleWebActivity activity;
    private CordovaPlugin plugin;
    /**
     * A list that allows adds and reads at the same time, since awaitReplies reads it while
     * answers to server calls come in.
     */
    private final List<String> replies = new CopyOnWriteArrayList<>();
    private CallbackContext callback;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
        servers.addSn(FREE_SN, "654321", false).addSn(WRITTEN_SN, "123456", true);
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Before
    public void openPage() {
        Application app = TestHost.launched();
        // Starting a screen that nothing resolves throws, so WifiapActivity and the other targets
        // must exist.
        shadowOf(app).checkActivities(true);
        Intent intent = WebHelper.intent(app).url("http://127.0.0.1:9/page").from(From.WEB).startDirectlyIntent();
        intent.setClass(app, ModuleWebActivity.class);
        page = Robolectric.buildActivity(ModuleWebActivity.class, intent).setup();
        // Waits at most 20 steps of 200 ms of main-looper time for the web view.
        for (int i = 0; i < 20 && page.get().getWebView() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        activity = page.get();
        CordovaPlugin sale = ((McWebView) activity.getWebView())
                .getParentEngine().getCordovaWebView().getPluginManager().getPlugin("MideaSalePlugin");
        // The message shows what getPlugin returned if it is not the sale plugin.
        assertTrue(String.valueOf(sale), sale instanceof MideaSalePlugin);
        plugin = sale;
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

    @After
    public void closePage() {
        page.pause().stop().destroy();
    }

    @Test
    public void snDecodeReadsSsidAndSnFromTheCode() throws Exception {
        // Three codes give replies 0 to 2 in order: a QR address with the SN in lower case under
        // "cd" and an "SSID" parameter, the bare SN, and a 40-character hex device id.
        plugin.execute("snDecode", new JSONArray().put("http://qr.example/?cd=" + FREE_SN.toLowerCase() + "&SSID=midea_ac_77"), callback);
        plugin.execute("snDecode", new JSONArray().put(FREE_SN), callback);
        // a 40-character code holds the device id bytes as hex
        plugin.execute("snDecode", new JSONArray().put("http://qr.example/?cd=000102030405060708090a0b0c0d0e0f10111213"), callback);

        assertEquals(3, replies.size());
        // substring(3) drops the "ok:" prefix before parsing the JSON.
        JSONObject fromUrl = new JSONObject(replies.get(0).substring(3));
        assertEquals("midea_ac_77", fromUrl.getString("ssid"));
        // The SN comes back upper-case, equal to FREE_SN.
        assertEquals(FREE_SN, fromUrl.getString("sn"));
        JSONObject bare = new JSONObject(replies.get(1).substring(3));
        // A bare SN gives an SSID made of "midea_ac_" and the SN's last four characters, here
        // "JKLM".
        assertEquals("midea_ac_JKLM", bare.getString("ssid"));
        // The hex code yields the 20-character SN "0123456789ABCDEFGHJK".
        assertEquals("0123456789ABCDEFGHJK", new JSONObject(replies.get(2).substring(3)).getString("sn"));
    }

    @Test
    public void scanWifiOpensTheWriteScreenOnlyForAFreeSn() throws Exception {
        // Drains the screens the page started while loading, so the next one read is the plugin's.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the page opened on its own
        }
        // The arguments are the SN, a flag and the PIN. With the flag true and FREE_SN's own PIN,
        // the write screen WifiapActivity opens with the SN in "sn_code".
        plugin.execute("scanWifi", new JSONArray().put(FREE_SN).put(true).put("654321"), callback);
        Intent wifi = awaitStarted();
        assertEquals(activity.getPackageName() + ".WifiapActivity", wifi.getAction());
        assertEquals(FREE_SN, wifi.getStringExtra("sn_code"));

        plugin.execute("scanWifi", new JSONArray().put(FREE_SN).put(false).put("654321"), callback);
        // The same SN and PIN with the flag false opens StampWifiapActivity instead.
        assertEquals(activity.getPackageName() + ".StampWifiapActivity", awaitStarted().getAction());

        // written already; a wrong PIN (the default 123456 when the page gives none)
        plugin.execute("scanWifi", new JSONArray().put(WRITTEN_SN).put(true), callback);
        // awaitReplies keeps the two refusals in order: reply 0 for the written SN, reply 1 for
        // the wrong PIN.
        awaitReplies(1);
        plugin.execute("scanWifi", new JSONArray().put(FREE_SN).put(true), callback);
        awaitReplies(2);
        // WRITTEN_SN's PIN is 123456, the default, so its refusal is the "tip more" text. FREE_SN
        // with the default PIN fails the check and gets the "scan fail" text.
        assertEquals("error:" + activity.getString(R.string.sn_wifi_tip_more), replies.get(0));
        assertEquals("error:" + activity.getString(R.string.sn_wifi_tip_scan_fail), replies.get(1));
        // Neither refusal opened a screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void showFeedbackOpensTheFeedbackScreen() throws Exception {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the page opened on its own
        }
        plugin.execute("showFeedback", new JSONArray(), callback);
        // Builds the started screen from its intent; it must be FeedbackActivity, and it is closed
        // afterwards.
        ActivityController<? extends android.app.Activity> feedback = FromLauncher.open(awaitStarted());
        assertEquals(FeedbackActivity.class, feedback.get().getClass());
        feedback.pause().stop().destroy();
    }

    @Test
    public void getBase64sReadsThePagesFilesButNoneOfTheAppsOwn() throws Exception {
        // A file in the external cache directory stands for one the page was given; one in
        // getFilesDir stands for the app's own data. Each holds the single byte 'a'.
        File picture = new File(activity.getExternalCacheDir(), "picture.jpg");
        File kept = new File(activity.getFilesDir(), "kept.txt");
        for (File file : new File[]{picture, kept}) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write('a');
            }
        }
        plugin.execute("getBase64s", new JSONArray().put(picture.getPath()), callback);
        plugin.execute("getBase64s", new JSONArray().put(kept.getPath()), callback);
        // The readable file gives the byte 'a' in Base64; the app's own file is refused.
        assertEquals("ok:{\"base64\":[\"YQ==\"]}", replies.get(0));
        assertTrue(replies.get(1), replies.get(1).startsWith("error:"));
    }

    /** A file another app shares by a content address is read whole, though its stream gives no size ahead. */
    @Test
    public void getBase64sReadsASharedFileWhole() throws Exception {
        Uri shared = Uri.parse("content://com.example.gallery/picture/1");
        // The stream reports 0 from available() although it holds "abc". Reading it must not size
        // its buffer from available(), or the answer would come back empty.
        shadowOf(activity.getContentResolver()).registerInputStream(shared, new ByteArrayInputStream("abc".getBytes()) {
            @Override
            public synchronized int available() {
                return 0;
            }
        });
        plugin.execute("getBase64s", new JSONArray().put(shared.toString()), callback);
        // All three bytes "abc" come back in Base64 as "YWJj".
        assertEquals("ok:{\"base64\":[\"YWJj\"]}", replies.get(0));
    }

    /** Refused the location, the save tells the page so rather than leaving it waiting. */
    @Test
    public void savePunchDataAnswersWhenTheLocationIsRefused() throws Exception {
        String[] names = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Both location permissions are denied, so the plugin has to ask for them.
        shadowOf(activity.getApplication()).denyPermissions(names);
        // Turned off so that launching the system's permission dialog does not throw.
        shadowOf(activity.getApplication()).checkActivities(false); // the system's permission dialog
        plugin.execute("savePunchData", new JSONArray(), callback);
        shadowOf(Looper.getMainLooper()).idle();
        // Answers the permission request made through the fragment tagged "RxPermissions" with
        // both permissions denied.
        activity.getFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(42, names, new int[]{-1, -1});
        shadowOf(Looper.getMainLooper()).idle();
        // The page gets exactly one reply: the denial message.
        assertEquals("[error:permission denied]", replies.toString());
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 20 ms between tries, about 10
     * seconds of real time. It returns the first started intent, or fails with the replies so far.
     */
    private Intent awaitStarted() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no screen opened; replies " + replies);
    }

    /**
     * Same bound as awaitStarted, but stops once the list holds count replies. It asserts at least
     * count arrived and shows them if not.
     */
    private void awaitReplies(int count) throws InterruptedException {
        for (int i = 0; i < 500 && replies.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(replies.toString(), replies.size() >= count);
    }
}
