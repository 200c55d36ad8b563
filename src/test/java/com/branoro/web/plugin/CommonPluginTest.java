/*
 * Opens a ModuleWebActivity on a local address through the app's web intent and waits for its web
 * view. It then takes the plugin that the Cordova plugin manager holds under "MideaCommonPlugin".
 * Each test drives actions through execute and checks the answers. The two callbacks write into
 * the shared replies list as "ok:" or "error:" plus the message, so assertions read answers by
 * their position in call order. Some tests build a second plugin on the same cordova interface and
 * web view. Every test closes its page with pause, stop and destroy.
 */
package com.branoro.web.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.branoro.TestHost;
import com.branoro.activity.ModuleWebActivity;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.web.bean.MideaCommonPluginImpl;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginManager;
import org.apache.cordova.PluginResult;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A page's "MideaCommonPlugin" calls, as config.xml joins them to the page: data the page keeps in
 * the app (saveH5Info/getH5Info/cleanH5Info) and the clipboard (copy/paste); each call answered on
 * its own callback; the Wi-Fi address in getDeviceInfo; getBase64s of the page's files only.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonPluginTest {

    /**
     * Both callbacks append here, in the order sendPluginResult is called. JUnit makes a new test
     * instance per test method, so each test starts with an empty list.
     */
    private final List<String> replies = new ArrayList<>();

    /**
     * The null web view is never reached because sendPluginResult is overridden. When
     * getStrMessage returns null, string concatenation gives "ok:null", which pageDataAndClipboard
     * allows for.
     */
    private final CallbackContext callback = new CallbackContext("1", null) {
        @Override
        public void sendPluginResult(PluginResult pluginResult) {
            // getStatus returns an int, so it is compared with the OK ordinal. Every other status,
            // including NO_RESULT, is recorded as "error:".
            replies.add(pluginResult.getStatus() == PluginResult.Status.OK.ordinal()
                    ? "ok:" + pluginResult.getStrMessage() : "error:" + pluginResult.getStrMessage());
        }
    };

    /** Records the message as sent, so that a JSON answer shows too. */
    private final CallbackContext answers = new CallbackContext("2", null) {
        @Override
        public void sendPluginResult(PluginResult pluginResult) {
            // getMessage gives the encoded message, so a JSON object result appears as its JSON
            // text. For example, the "ip" field checked in deviceInfoGivesTheWifiAddress shows up
            // this way.
            replies.add((pluginResult.getStatus() == PluginResult.Status.OK.ordinal() ? "ok:" : "error:") + pluginResult.getMessage());
        }
    };

    /**
     * openCommon overwrites this field, so a second openCommon call leaves it on the newer page.
     * openedPagesResultAnswersTheOpener keeps the first page in a local variable for this reason.
     */
    private ActivityController<ModuleWebActivity> page;

    /**
     * Builds and sets up the page, waits for its web view, and returns the plugin registered under
     * the common plugin's name, or whatever getPlugin gives for it.
     */
    private CordovaPlugin openCommon() {
        Application app = TestHost.launched();
        Intent intent = WebHelper.intent(app).url("http://127.0.0.1:9/page").from(From.WEB).startDirectlyIntent();
        // Points the intent straight at ModuleWebActivity, whatever class startDirectlyIntent had
        // set.
        intent.setClass(app, ModuleWebActivity.class);
        page = Robolectric.buildActivity(ModuleWebActivity.class, intent).setup();
        // Waits for the web view for at most 20 steps of 200 ms of main-looper time, 4 seconds in
        // all. idleFor advances the paused looper's clock and runs what falls due; the loop stops
        // as soon as the view exists.
        for (int i = 0; i < 20 && page.get().getWebView() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertNotNull("page not loaded", page.get().getWebView());
        // The cast shows that the web view is the engine's own view class. The chain then reaches
        // the Cordova web view and its plugin manager.
        PluginManager plugins = ((com.drarezo.webcore.McWebView) page.get().getWebView())
                .getParentEngine().getCordovaWebView().getPluginManager();
        return plugins.getPlugin("MideaCommonPlugin");
    }

    @Test
    public void pageDataAndClipboard() throws Exception {
        CordovaPlugin common = openCommon();
        // The name "MideaCommonPlugin" resolves to the ConnectCommonPlugin subclass, so these
        // calls exercise that class.
        assertTrue(common instanceof ConnectCommonPlugin);
        // The six calls each answer once and synchronously, since no looper idle comes between
        // them. Replies 0 to 5 follow the call order: save, get, clean, get, copy, paste.
        common.execute("saveH5Info", new JSONArray("[\"draft\",\"42\"]"), callback);
        common.execute("getH5Info", new JSONArray("[\"draft\"]"), callback);
        common.execute("cleanH5Info", new JSONArray("[\"draft\"]"), callback);
        common.execute("getH5Info", new JSONArray("[\"draft\"]"), callback);
        common.execute("copy", new JSONArray("[\"order 7\"]"), callback);
        common.execute("paste", new JSONArray(), callback);
        assertEquals(6, replies.size());
        assertEquals("ok:42", replies.get(1));
        // After cleanH5Info, the second read may answer with an empty string or with no string
        // message. The second case prints as "ok:null".
        assertTrue(replies.get(3), replies.get(3).equals("ok:") || replies.get(3).equals("ok:null"));
        assertEquals("ok:order 7", replies.get(5));

        page.pause().stop().destroy();
    }

    /** A second call's answer goes to that call, not to the first one's callback. */
    @Test
    public void eachCallIsAnsweredOnItsOwnCallback() throws Exception {
        CordovaPlugin common = openCommon();
        // A plain MideaCommonPlugin rather than the registered subclass. privateInitialize gives
        // it the registered plugin's cordova, web view and preferences, so it acts on the same
        // page.
        MideaCommonPlugin plain = new MideaCommonPlugin();
        plain.privateInitialize("MideaCommonPlugin", common.cordova, common.webView, common.webView.getPreferences());
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        // Each callback records only its own action name. This lets the asserts tell which
        // callback each answer reached.
        plain.execute("hideNav", new JSONArray(), new CallbackContext("1", null) {
            @Override
            public void sendPluginResult(PluginResult pluginResult) {
                first.add("hideNav");
            }
        });
        plain.execute("showNav", new JSONArray(), new CallbackContext("2", null) {
            @Override
            public void sendPluginResult(PluginResult pluginResult) {
                second.add("showNav");
            }
        });
        // One entry in each list means hideNav answered only the first callback and showNav only
        // the second.
        assertEquals("[hideNav]", first.toString());
        assertEquals("[showNav]", second.toString());
        page.pause().stop().destroy();
    }

    /** getDeviceInfo gives the Wi-Fi address in its written order, from the page and from a card. */
    @Test
    public void deviceInfoGivesTheWifiAddress() throws Exception {
        CordovaPlugin common = openCommon();
        Application app = page.get().getApplication();
        // The permissions are granted ahead of time, so getDeviceInfo runs without asking and no
        // denyAsked step is needed.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.20"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);

        // Sent through answers so that the JSON result shows as text.
        common.execute("getDeviceInfo", new JSONArray(), answers);
        List<String> card = new ArrayList<>();
        // The same lookup through the static helper, which returns something subscribed to with
        // the result object. Only its "ip" field is kept.
        MideaCommonPluginImpl.getDeviceInfo(page.get()).subscribe(obj -> card.add(obj.getString("ip")));
        // Runs work posted to the main looper, so both answers arrive before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, replies.size());
        // The address must appear in the dotted order it was set in, 192.168.1.20.
        assertTrue(replies.get(0), replies.get(0).contains("\"ip\":\"192.168.1.20\""));
        assertEquals("[192.168.1.20]", card.toString());
        page.pause().stop().destroy();
    }

    /** getBase64s reads a picture the page was given, and no file of the app's own data. */
    @Test
    public void base64sOfThePagesFilesOnly() throws Exception {
        CordovaPlugin common = openCommon();
        // A file in the external cache directory stands for a picture given to the page. The one
        // in getFilesDir stands for the app's own data.
        File picture = new File(page.get().getExternalCacheDir(), "picture.jpg");
        File kept = new File(page.get().getFilesDir(), "kept.txt");
        // Each file holds the single byte 'a'.
        for (File file : new File[]{picture, kept}) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write('a');
            }
        }
        common.execute("getBase64s", new JSONArray().put(picture.getPath()), answers);
        common.execute("getBase64s", new JSONArray().put("file://" + picture.getPath()), answers);
        common.execute("getBase64s", new JSONArray().put(kept.getPath()), answers);
        common.execute("getBase64s", new JSONArray().put("file://" + kept.getPath()), answers);
        // A readable file answers {"base64":[...]} with one entry per path. Here the entry is the
        // one byte 'a' in Base64.
        assertEquals("ok:{\"base64\":[\"YQ==\"]}", replies.get(0));
        assertEquals("ok:{\"base64\":[\"YQ==\"]}", replies.get(1));
        // The app's own file is refused in both address forms.
        assertTrue(replies.get(2), replies.get(2).startsWith("error:"));
        assertTrue(replies.get(3), replies.get(3).startsWith("error:"));
        page.pause().stop().destroy();
    }

    /** The result of a share to WeChat answers the page's share call. */
    @Test
    public void wechatShareResultAnswersTheShare() throws Exception {
        CordovaPlugin common = openCommon();
        CordovaWebView real = common.webView;
        // A proxy web view forwards every call to the real one except sendPluginResult. That call
        // is recorded as the callback id (second argument), a colon, and the status ordinal.
        CordovaWebView recording = (CordovaWebView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CordovaWebView.class}, (proxy, method, args) -> {
                    if (!method.getName().equals("sendPluginResult")) {
                        return method.invoke(real, args);
                    }
                    replies.add(args[1] + ":" + ((PluginResult) args[0]).getStatus());
                    return null;
                });
        MideaCommonPlugin plain = new MideaCommonPlugin();
        // The plugin is initialised on the recording view, so its results pass through the proxy.
        plain.privateInitialize("MideaCommonPlugin", common.cordova, recording, real.getPreferences());
        plain.execute("socialShare", new JSONArray("[{\"platform\":1,\"actionType\":1,\"url\":\"http://127.0.0.1:9/a\"}]"),
                new CallbackContext("7", recording));
        // Delivers the share-result broadcast, named after the package, with an error code of 0.
        page.get().sendBroadcast(new Intent(page.get().getPackageName() + ".wxResultAction")
                .putExtra("_wxapi_baseresp_errcode", 0));
        // Idling runs the broadcast receiver. Only then can the share call be answered.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(replies.toString(), replies.contains("7:" + PluginResult.Status.OK.ordinal()));
        page.pause().stop().destroy();
    }

    /** A page that asked for a package root leaves the event bus when it closes. */
    @Test
    public void packageRootLeavesTheEventBusWithThePage() throws Exception {
        CordovaPlugin common = openCommon();
        // Asks for the package root of a module identifier the app does not have. The test then
        // checks that the plugin is not left on the EventBus after the page is destroyed.
        common.execute("getPackageRoot", new JSONArray().put("com.example.none"), callback);
        page.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(common));
    }

    /** Another module's download sends no download failure to the page that asked for its package root. */
    @Test
    public void packageRootWaitsOnlyForItsOwnModule() throws Exception {
        CordovaPlugin common = openCommon();
        common.execute("getPackageRoot", new JSONArray().put("com.example.none"), callback);
        ModuleInfo other = new ModuleInfo();
        other.setIdentifier("com.example.other");
        // Progress and failure events for a different identifier, posted to the default EventBus.
        EventBus.getDefault().post(new RefreshModuleProgressEvent(other, 5, 40));
        EventBus.getDefault().post(new RefreshModuleFailEvent("com.example.other", new IOException()));
        shadowOf(Looper.getMainLooper()).idle();
        // "下载失败" is the failure message the page would get; it must not appear for another
        // module's failure.
        assertFalse(replies.toString(), replies.contains("error:下载失败"));
        page.pause().stop().destroy();
    }

    /** The data a page opened with openUrl gives back through openUrlResult answers the opener's openUrl call. */
    @Test
    public void openedPagesResultAnswersTheOpener() throws Exception {
        CordovaPlugin opener = openCommon();
        ActivityController<ModuleWebActivity> first = page;
        // With checkActivities on, starting an activity that no component resolves throws, so
        // openUrl must target a real screen.
        shadowOf(first.get().getApplication()).checkActivities(true);
        opener.execute("openUrl", new JSONArray().put("http://127.0.0.1:9/next"), answers);
        // The request that openUrl started for a result; its intent is used below to match the
        // answer to it.
        ShadowActivity.IntentForResult asked = shadowOf(first.get()).getNextStartedActivityForResult();
        // Opens a second page, which now holds the page field.
        CordovaPlugin opened = openCommon();
        opened.execute("openUrlResult", new JSONArray("[{\"id\":7}]"), callback);
        // Feeds the opened page's result code and intent back to the first page as the answer to
        // the recorded request. The first page's plugin then answers openUrl through answers.
        shadowOf(first.get()).receiveResult(asked.intent, shadowOf(page.get()).getResultCode(), shadowOf(page.get()).getResultIntent());
        assertTrue(replies.toString(), replies.contains("ok:{\"id\":7}"));
        // Both pages are closed, the opened one first.
        page.pause().stop().destroy();
        first.pause().stop().destroy();
    }

    /** Denies the permissions that the page's plugin asked for last. */
    private void denyAsked(int... results) {
        // Idles first so the plugin's posted permission request reaches the activity. It then
        // answers that request with the given results, one per requested permission, where 0 is
        // PERMISSION_GRANTED and -1 is PERMISSION_DENIED.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(page.get()).getLastRequestedPermission();
        page.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        // Runs whatever the plugin posts on receiving the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** videoRecord with camera and audio denied answers an error and opens no recorder. */
    @Test
    public void videoRecordDeniedAnswersAnError() throws Exception {
        CordovaPlugin common = openCommon();
        common.execute("videoRecord", new JSONArray("[15]"), callback);
        // Denies all three requested permissions.
        denyAsked(-1, -1, -1);
        // Exactly one reply: the denial message.
        assertEquals("[error:permission denied]", replies.toString());
        shadowOf(page.get()).getNextStartedActivityForResult(); // the permission request
        // Nothing else was started for a result, so no recorder was opened.
        assertEquals(null, shadowOf(page.get()).getNextStartedActivityForResult());
        page.pause().stop().destroy();
    }

    /** openMimeType with a file's address opens it and answers success. */
    @Test
    public void openMimeTypeAnswersSuccess() throws Exception {
        CordovaPlugin common = openCommon();
        // execute returns true when the action is handled; the answer is the string "OK".
        assertTrue(common.execute("openMimeType", new JSONArray("[{\"url\":\"file:///sdcard/report.pdf\"}]"), callback));
        assertEquals("[ok:OK]", replies.toString());
        // The started activity's data is the address as given.
        assertEquals("file:///sdcard/report.pdf", shadowOf(page.get()).getNextStartedActivity().getDataString());
        page.pause().stop().destroy();
    }

    /** getDeviceInfo with the phone granted and location denied answers an error. */
    @Test
    public void deviceInfoWithLocationDeniedAnswersAnError() throws Exception {
        CordovaPlugin common = openCommon();
        shadowOf(page.get().getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        common.execute("getDeviceInfo", new JSONArray(), callback);
        // Grants the first requested permission and denies the other two. The single reply must be
        // an error.
        denyAsked(0, -1, -1);
        assertEquals(1, replies.size());
        assertTrue(replies.get(0), replies.get(0).startsWith("error:"));
        page.pause().stop().destroy();
    }
}
