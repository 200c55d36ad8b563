/*
 * Drives the Cordova plugins of a module web page through their execute method inside Robolectric,
 * and records each call's answers in a CallbackContext subclass as "ok:" or "error:" strings. Each
 * test opens a ModuleWebActivity through open, which waits for the page's web view, then finds a
 * plugin by service name through the page's PluginManager. It then asserts on the answers, on the
 * intents the plugin started, or on the rows it wrote through the shadowed content resolver. One
 * server set is started before all tests and stopped after them. After each test every opened page
 * is torn down and any logged-in SDK user logged out, so no test inherits another's page or
 * session.
 */
package com.branoro.web.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.branoro.activity.PdfDisplayActivity;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.CalendarContract;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.branoro.TestHost;
import com.branoro.activity.ModuleWebActivity;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.branoro.job.SyncCalendarToPhone;
import com.branoro.liteavlib.LiveAVActivity;
import com.branoro.web.events.WXPayEvent;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.start.LoginAndLockTest;
import com.branoro.bean.SettingBean;
import com.branoro.videorecord.record.CameraActivity;
import com.drarezo.start.FromLauncher;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.webcore.McWebView;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginManager;
import org.apache.cordova.PluginResult;
import org.greenrobot.eventbus.EventBus;
import com.branoro.liteavlib.LiteAV;
import com.branoro.liteavlib.im.IMManager;
import com.tencent.imsdk.TIMCallBack;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowScanResult;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import standin.server.StandInServers;

/**
 * A page's calls to the wallet, barcode, map, live-room, calendar, Wi-Fi, user and IM plugins,
 * each under the service name config.xml gives it, in a module page as the page's JS reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class PagePluginsTest {

    /**
     * Shared by every test in the class: started once in startServers with the one account that
     * login() and the user assertions rely on, and stopped in stopServers after the last test.
     */
    private static StandInServers servers;

    /**
     * Every controller that open() built, kept so that closePages can take each page through its
     * remaining lifecycle, even when a test failed halfway through.
     */
    private final List<ActivityController<ModuleWebActivity>> pages = new ArrayList<>();
    /**
     * Set by openPage before it calls open, which sets the intent's class on it; the tests read it
     * for the package name, the started intents and the permission grants. A test must therefore
     * call openPage before it calls open with an intent of its own.
     */
    private Application app;

    /** What a plugin answered the page, as "ok:message" or "error:message". */
    private static final class Replies extends CallbackContext {
        /**
         * Synchronized because a plugin may answer from a background thread while waitFor reads on
         * the test thread. Answers are appended in arrival order, so got.get(0) is always the
         * first one.
         */
        final List<String> got = Collections.synchronizedList(new ArrayList<>());

        Replies() {
            // sendPluginResult is overridden below, so results are only recorded in got and are
            // never handed on to a web view.
            super("1", null);
        }

        @Override
        public void sendPluginResult(PluginResult result) {
            // The status is compared by ordinal because PluginResult keeps it as an int. A string
            // message is taken through getStrMessage, so a text answer reads bare, such as
            // ok:WO-17. Other message types use getMessage, which gives their encoded form, such
            // as {"paid":true} or 1.
            got.add((result.getStatus() == PluginResult.Status.OK.ordinal() ? "ok:" : "error:")
                    + (result.getMessageType() == PluginResult.MESSAGE_TYPE_STRING ? result.getStrMessage() : result.getMessage()));
        }

        /**
         * Stops at the first answer, or after 500 idle() turns: about 50 s of looper time and 10 s
         * of real sleep. If nothing arrived it fails with "no answer"; otherwise it returns the
         * first answer, even if more came after it.
         */
        String waitFor() throws InterruptedException {
            for (int i = 0; i < 500 && got.isEmpty(); i++) {
                idle();
            }
            assertTrue("no answer", !got.isEmpty());
            return got.get(0);
        }
    }

    @BeforeClass
    public static void startServers() throws Exception {
        // One account serves every test. login() signs in with this name and password, and
        // userAndPasswordCheck expects the uid alice and the name Alice from this entry.
        servers = StandInServers.start().addUser("alice", "secret-a", "alice", "100", "Alice");
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @After
    public void closePages() {
        // Each page is paused, stopped and destroyed, so its plugins and web view are released
        // before the next test builds its own pages.
        for (ActivityController<ModuleWebActivity> page : pages) {
            page.pause().stop().destroy();
        }
        // Only tests that called login() leave a current user, so logout runs only then and the
        // next test starts logged out.
        if (MucSdk.curUserInfo() != null) {
            MucSdk.getInstance().logout();
        }
    }

    private static void idle() throws InterruptedException {
        // Runs the main-looper tasks due within the next 100 ms of looper time. The short real
        // sleep after it gives background threads (network, search, download) time to post their
        // results before the next turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }

    private ModuleWebActivity open(Intent intent) throws InterruptedException {
        // Plugin-built intents carry only an action, such as the package name plus
        // ".ModuleWebActivity", so the class is set explicitly before Robolectric builds the
        // activity from the intent.
        intent.setClass(app, ModuleWebActivity.class);
        // setup() drives create, start, post-create, resume and visible, and the controller is
        // recorded at once so closePages destroys it even if the wait below fails.
        ActivityController<ModuleWebActivity> page = Robolectric.buildActivity(ModuleWebActivity.class, intent).setup();
        pages.add(page);
        // The web view may appear only after setup returns. Up to 20 idle turns are allowed, about
        // 2 s of looper time, before the assertion below fails with "page not loaded".
        for (int i = 0; i < 20 && page.get().getWebView() == null; i++) {
            idle();
        }
        assertNotNull("page not loaded", page.get().getWebView());
        return page.get();
    }

    private ModuleWebActivity openPage() throws InterruptedException {
        // TestHost.launched() supplies the running application. It must be in app before open sets
        // the intent's class on it.
        app = TestHost.launched();
        // A module page built through WebHelper with a loopback URL. None of the assertions depend
        // on what the page shows, because they call the plugins directly.
        return open(WebHelper.intent(app).url("http://127.0.0.1:9/page").from(From.WEB).startDirectlyIntent());
    }

    private static CordovaPlugin plugin(ModuleWebActivity page, String service) {
        // Goes through the Cordova engine behind the page's McWebView to the same PluginManager
        // that dispatches the page's JS calls. getPlugin looks the plugin up by its service name.
        PluginManager plugins = ((McWebView) page.getWebView()).getParentEngine().getCordovaWebView().getPluginManager();
        return plugins.getPlugin(service);
    }

    private void login() {
        // blockingFirst waits for the password login's first emission, so the SDK has a current
        // user when this returns; closePages logs it out again.
        MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst();
    }

    /** openH5Wallet opens the wallet page; its h5WalletResult answers the page that opened it. */
    @Test
    public void walletPageAnswersThePageThatOpenedIt() throws Exception {
        ModuleWebActivity host = openPage();
        Replies opened = new Replies();
        // params is itself a JSON string inside the argument object. With method get, the wallet
        // URL is built from it, so order=7 becomes the query ?order=7 asserted below.
        plugin(host, "MideaWalletPlugin").execute("openH5Wallet",
                new JSONArray().put(new JSONObject().put("url", "http://127.0.0.1:9/pay").put("method", "get")
                        .put("params", new JSONObject().put("order", "7").toString())), opened);
        // The wallet page is started through the application, not the host activity, so it is read
        // from the application's shadow.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageName() + ".ModuleWebActivity", started.getAction());

        // A second ModuleWebActivity runs the wallet page. It is added to pages like the host and
        // torn down after the test.
        ModuleWebActivity wallet = open(started);
        assertEquals("http://127.0.0.1:9/pay?order=7", shadowOf(wallet.getWebView()).getLastLoadedUrl());
        Replies done = new Replies();
        // Called on the wallet page's own plugin instance. Its payload reaches the callback that
        // the host passed to openH5Wallet, not the done callback used here.
        plugin(wallet, "MideaWalletPlugin").execute("h5WalletResult", new JSONArray("[{\"paid\":true}]"), done);
        // Exactly one answer reached the opener, and it had already arrived, so got is read
        // without waitFor; the JSON object passes through unchanged.
        assertEquals("[ok:{\"paid\":true}]", opened.got.toString());
        assertTrue(wallet.isFinishing());
    }

    /** wechatPay answers the page with the code the payment's result carries. */
    @Test
    public void wechatPayAnswersWithTheResultCode() throws Exception {
        ModuleWebActivity host = openPage();
        Replies paid = new Replies();
        // Every pay_info field is a fixed short value. The test checks only that the plugin
        // answers once a payment result event arrives.
        plugin(host, "MideaWalletPlugin").execute("wechatPay", new JSONArray("[{\"pay_info\":{\"sign\":\"s\",\"timestamp\":\"1\","
                + "\"noncestr\":\"n\",\"partnerid\":\"p\",\"prepayid\":\"w\",\"package\":\"Sign=WXPay\",\"appid\":\"a\"}}]"), paid);
        // The payment result comes as an EventBus event. Its code, -2, reaches the page as
        // wechatPayretCode, and waitFor covers an answer that may be delivered on a later looper
        // turn.
        EventBus.getDefault().post(new WXPayEvent(-2));
        assertEquals("ok:{\"wechatPayretCode\":-2}", paid.waitFor());
    }

    /** scan opens the capture screen; what it read goes back to the page. */
    @Test
    public void scanAnswersWhatTheCaptureScreenRead() throws Exception {
        ModuleWebActivity host = openPage();
        // Granted before execute, so the plugin can go straight to the capture screen without a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Replies scanned = new Replies();
        plugin(host, "MideaBarcodePlugin").execute("scan", new JSONArray(), scanned);
        // The capture screen is started for a result from the host activity, so it is read from
        // the host's shadow, not the application's.
        ShadowActivity.IntentForResult capture = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(app.getPackageName() + ".CaptureActivity", capture.intent.getAction());

        // Delivers the result through the host's onActivityResult, which Cordova routes to the
        // plugin that started it. SCAN_RESULT becomes text and SCAN_RESULT_TYPE becomes format in
        // the answer.
        shadowOf(host).receiveResult(capture.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "WO-17").putExtra("SCAN_RESULT_TYPE", "QR_CODE"));
        assertEquals("[ok:{\"text\":\"WO-17\",\"format\":\"QR_CODE\"}]", scanned.got.toString());
    }

    /** navTo hands the destination to the map app. */
    @Test
    public void navToOpensTheMapAppAtTheDestination() throws Exception {
        ModuleWebActivity host = openPage();
        Replies navigated = new Replies();
        // The arguments are longitude, latitude and name. The URI asserted below carries them as
        // lat=22.5 and lon=114.25, swapped from the argument order.
        plugin(host, "MideaMapPlugin").execute("navTo", new JSONArray("[114.25,22.5,\"Office\"]"), navigated);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", started.getPackage());
        Uri target = started.getData();
        assertEquals("viewMap", target.getHost());
        assertEquals("22.5", target.getQueryParameter("lat"));
        assertEquals("114.25", target.getQueryParameter("lon"));
        assertEquals("Office", target.getQueryParameter("poiname"));
        // A successful navTo sends no answer to the page; if one were sent, it would appear as the
        // assertion's message.
        assertTrue(navigated.got.toString(), navigated.got.isEmpty());

        // The ampersand in the name has to be encoded in the query. Otherwise poiname would read
        // back as R, with the rest taken as another parameter.
        plugin(host, "MideaMapPlugin").execute("navTo", new JSONArray("[114.25,22.5,\"R&D Office\"]"), new Replies());
        assertEquals("R&D Office", shadowOf(app).getNextStartedActivity().getData().getQueryParameter("poiname"));
        // Google Maps takes the destination as "latitude,longitude".
        PackageInfo maps = new PackageInfo();
        // A minimal PackageInfo for the maps package is enough for the shadow package manager to
        // list the app as installed before navToGoogleMaps runs.
        maps.packageName = "com.google.android.apps.maps";
        maps.applicationInfo = new ApplicationInfo();
        maps.applicationInfo.packageName = maps.packageName;
        shadowOf(app.getPackageManager()).installPackage(maps);
        plugin(host, "MideaMapPlugin").execute("navToGoogleMaps", new JSONArray("[114.25,22.5]"), new Replies());
        // The arguments are again longitude then latitude: [114.25,22.5] gives q=22.5,114.25.
        assertEquals("google.navigation:q=22.5,114.25", shadowOf(app).getNextStartedActivity().getDataString());
    }

    /** getPois answers the page with the places whose name or address holds the keyword. */
    @Test
    public void getPoisAnswersThePlacesMatchingTheKeyword() throws Exception {
        // Two places hold "Harbour" in their names and one does not; one match sits exactly at the
        // search centre passed below, the other close to it.
        servers.addPlace("Harbour Office", "Harbour Road 1", 31.5, 120.25).addPlace("Lake View", "Lake Street 9", 31.6, 120.4)
                .addPlace("Harbour Tower", "Quay 3", 31.51, 120.26);
        ModuleWebActivity host = openPage();
        // All three location permissions are granted up front, so the plugin does not start a
        // permission request before searching.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Replies found = new Replies();
        // The keyword is lower case while the names are capitalised, so the two matches show that
        // case is ignored. The centre 31.5,120.25 follows the two number arguments.
        plugin(host, "MideaMapPlugin").execute("getPois", new JSONArray("[\"harbour\",1,10,31.5,120.25,\"\"]"), found);
        // The search answers after the server replies on another thread, so the answer is awaited
        // and then checked for both harbour places and not the lake one.
        String answer = found.waitFor();
        assertTrue(answer, answer.contains("Harbour Office") && answer.contains("Harbour Tower") && !answer.contains("Lake View"));
    }

    /** enterRoom opens the live room for the logged-in user. */
    @Test
    public void enterRoomOpensTheLiveRoomForTheUser() throws Exception {
        ModuleWebActivity host = openPage();
        // The room reads the logged-in user's uid and name, so login must come before enterRoom.
        login();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        plugin(host, "MXLiveStreamPlugin").execute("enterRoom", new JSONArray("[\"room-7\"]"), new Replies());
        ShadowActivity.IntentForResult room = null;
        // The room is started asynchronously, so the host's shadow is polled for a
        // started-for-result intent for up to 500 idle turns.
        for (int i = 0; i < 500 && room == null; i++) {
            idle();
            room = shadowOf(host).getNextStartedActivityForResult();
        }
        assertNotNull("room not opened", room);
        assertEquals(LiveAVActivity.class.getName(), room.intent.getComponent().getClassName());
        assertEquals("room-7", room.intent.getStringExtra("liveId"));
        // The uid and the nickname are the fields of the account added in startServers.
        assertEquals("alice", room.intent.getStringExtra("userID"));
        assertEquals("Alice", room.intent.getStringExtra("nickname"));
        // the room signs its user in to the room's chat with the live SDK's credentials from the settings
        String[] signedIn = new String[1];
        // Signs in directly through the same IM manager the room uses. The callback stores "ok" on
        // success or the error text, which the assertion below shows on failure.
        IMManager.getInstance().login("alice", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                signedIn[0] = desc;
            }

            @Override
            public void onSuccess() {
                signedIn[0] = "ok";
            }
        });
        // A null slot means the callback has not run yet. Up to 20 turns are allowed.
        for (int i = 0; i < 20 && signedIn[0] == null; i++) {
            idle();
        }
        assertEquals("ok", signedIn[0]);
        assertEquals(1400000000, LiteAV.SDK_APP_ID);
        // a call without the room's id is answered with an error
        Replies noRoom = new Replies();
        plugin(host, "MXLiveStreamPlugin").execute("enterRoom", new JSONArray(), noRoom);
        // waitFor returns the first recorded answer on every call, so both calls read the same
        // string: the error answer for the missing room id.
        assertTrue(noRoom.waitFor(), noRoom.waitFor().startsWith("error:"));
    }

    /** addCalendarEvent writes the event and its reminder into the phone's calendar. */
    @Test
    public void calendarEventGoesIntoThePhonesCalendar() throws Exception {
        ModuleWebActivity host = openPage();
        // Both calendar permissions are granted, so the plugin writes without asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // the phone has one calendar, id 3
        BaseCursor calendars = new BaseCursor() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                // Any other column gets -1, the Cursor convention for a column that is not there.
                return CalendarContract.Calendars._ID.equals(column) ? 0 : -1;
            }

            @Override
            public long getLong(int column) {
                return 3L;
            }

            @Override
            public void close() {
            }
        };
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        // From now on, every query on the calendars URI returns this cursor.
        resolver.setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);

        Replies added = new Replies();
        // startDate and endDate are epoch seconds. The assertions below expect them multiplied by
        // 1000 in DTSTART and DTEND: 1700000000 becomes 1700000000000, and 1700003600 becomes
        // 1700003600000, one hour later.
        plugin(host, "CalendarPlugin").execute("addCalendarEvent", new JSONArray("[{\"title\":\"Review\",\"notes\":\"Q3\","
                + "\"url\":\"app://review/1\",\"startDate\":1700000000,\"endDate\":1700003600,\"freq\":{\"type\":0}}]"), added);
        assertTrue(added.waitFor(), added.waitFor().startsWith("ok:"));
        // Insert statements are recorded in order: 0 is the first event, 1 its reminder row, and 2
        // the yearly event written by the second call.
        ContentValues event = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("Review", event.getAsString(CalendarContract.Events.TITLE));
        assertEquals(Long.valueOf(3), event.getAsLong(CalendarContract.Events.CALENDAR_ID));
        assertEquals(Long.valueOf(1700000000000L), event.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(Long.valueOf(1700003600000L), event.getAsLong(CalendarContract.Events.DTEND));
        assertEquals(CalendarContract.Reminders.CONTENT_URI, resolver.getInsertStatements().get(1).getUri());
        // a yearly event recurs in the month it starts in
        Replies yearly = new Replies();
        plugin(host, "CalendarPlugin").execute("addCalendarEvent", new JSONArray("[{\"title\":\"Review\",\"url\":\"app://review/2\","
                + "\"startDate\":1700000000,\"endDate\":1700003600,\"freq\":{\"type\":4}}]"), yearly);
        // The same start time as the first event, so the recurrence month checked below comes from
        // that start.
        assertTrue(yearly.waitFor(), yearly.waitFor().startsWith("ok:"));
        String rrule = resolver.getInsertStatements().get(2).getContentValues().getAsString(CalendarContract.Events.RRULE);
        // Only the suffix is asserted: BYMONTH carries the month of the event's start, with the
        // rest of the rule left unchecked.
        assertTrue(rrule, rrule.endsWith(";BYMONTH=11"));
    }

    /** A synced series keeps its master event beside its kept exception, each all-day from its own start. */
    @Test
    public void syncedSeriesGoesIntoThePhonesCalendar() throws Exception {
        // No page is involved: the worker is driven directly against the application's content
        // resolver.
        Application context = RuntimeEnvironment.getApplication();
        ShadowContentResolver resolver = shadowOf(context.getContentResolver());
        // One calendar with id 3, given this time by a RoboCursor with a single _ID column.
        RoboCursor calendars = new RoboCursor();
        calendars.setColumnNames(Collections.singletonList(CalendarContract.Calendars._ID));
        calendars.setResults(new Object[][]{{3L}});
        resolver.setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);
        RoboCursor events = new RoboCursor();
        // An empty events cursor, so the worker finds no existing event row and writes the series
        // as new.
        events.setResults(new Object[0][]);
        resolver.setCursor(CalendarContract.Events.CONTENT_URI, events);
        // a new weekly all-day series with one moved day and no reminder time
        JSONObject series = new JSONObject().put("operateType", "CALENDAR_MODIFY").put("eventId", "E1")
                .put("subject", "Offsite").put("isAllDayEvent", "Y").put("url", "FREQ=WEEKLY")
                .put("start", "2024-05-01T00:00:00Z").put("end", "2024-05-02T00:00:00Z")
                .put("exceptions", new JSONArray().put(new JSONObject().put("exceptionCalendarId", "E2")
                        .put("exceptionDeleted", "N").put("exceptionStart", "2024-05-08T00:00:00Z").put("isAllDayEvent", "Y")
                        .put("start", "2024-05-09T00:00:00Z").put("end", "2024-05-10T00:00:00Z")));
        // The input is one string key holding a JSON object whose syncCalendar array carries each
        // series as a JSON string, not as a nested object.
        Data input = new Data.Builder().putString(SyncCalendarToPhone.KEY_SYNC_CALENDAR,
                new JSONObject().put("syncCalendar", new JSONArray().put(series.toString())).toString()).build();
        // doWork is called on the test thread rather than through WorkManager, with an executor
        // that runs each task in place, so every insert is recorded before it returns.
        new SyncCalendarToPhone(context, new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null)).doWork();
        // The master is the third insert statement, and the exception's event is the first, as the
        // DTSTART checks below show.
        ContentValues master = resolver.getInsertStatements().get(2).getContentValues();
        assertEquals("url_scheme://schedule/eventid={E1", master.getAsString(CalendarContract.Events.CUSTOM_APP_URI));
        // The moved occurrence's original start, the exception's exceptionStart, becomes the
        // master's EXDATE in the compact UTC form, so the series skips that occurrence.
        assertEquals("20240508T000000Z", master.getAsString(CalendarContract.Events.EXDATE));
        // The master's DTSTART is the instant of its start string in epoch ms, not the exception's
        // start.
        assertEquals(Long.valueOf(1714521600000L), master.getAsLong(CalendarContract.Events.DTSTART));
        // The first insert starts at the exception's own start: 1715212800000 - 1714521600000 =
        // 691200000 ms, or 8 days after the master's start.
        assertEquals(Long.valueOf(1715212800000L), resolver.getInsertStatements().get(0).getContentValues()
                .getAsLong(CalendarContract.Events.DTSTART));
        // The worker closes the events cursor it queried.
        assertTrue(events.isClosed());
    }

    /** saveFile writes the document a page sends as a data URI into a file and answers its path. */
    @Test
    public void savedFileHoldsTheDocument() throws Exception {
        ModuleWebActivity host = openPage();
        Replies saved = new Replies();
        // The base64 payload follows a data-URI prefix, and fileType supplies the saved file's
        // extension.
        plugin(host, "FileTransfer").execute("saveFile", new JSONArray().put(new JSONObject()
                .put("base64Data", "data:application/pdf;base64,JVBERi0xLjQ=").put("fileType", ".pdf")), saved);
        // The answer is the saved file's path, after the ok: prefix.
        String path = saved.waitFor().substring("ok:".length());
        // Reading the file back as ASCII must give the text the test expects. This passes only if
        // the data-URI prefix was cut off before the payload was decoded.
        assertEquals("%PDF-1.4", new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.US_ASCII));
    }

    /** getWifiList answers the networks in range, one entry per name. */
    @Test
    public void wifiListHasOneEntryPerNetworkName() throws Exception {
        ModuleWebActivity host = openPage();
        WifiManager wifi = app.getSystemService(WifiManager.class);
        // Two access points share the name Office, at -50 and -60 dBm, and a third is called Lab.
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Office", "00:00:00:00:00:01", "[WPA2]", -50, 2412),
                ShadowScanResult.newInstance("Office", "00:00:00:00:00:02", "[WPA2]", -60, 2437),
                ShadowScanResult.newInstance("Lab", "00:00:00:00:00:03", "[ESS]", -70, 2462)));

        Replies listed = new Replies();
        plugin(host, "WifiPlugin").execute("getWifiList", new JSONArray(), listed);
        // The broadcast is sent after execute, while the plugin is waiting for scan results.
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        JSONArray networks = new JSONArray(listed.waitFor().substring("ok:".length()));
        // Results with the same SSID collapse into one entry, so three scan results give two
        // entries.
        assertEquals(2, networks.length());
        assertEquals("Office", networks.getJSONObject(0).getString("SSID"));
        // The Office entry carries the second Office result's BSSID, the weaker one at -60, yet
        // stays first in the list, ahead of Lab.
        assertEquals("00:00:00:00:00:02", networks.getJSONObject(0).getString("BSSID"));
        assertEquals("Lab", networks.getJSONObject(1).getString("SSID"));
    }

    /** getUser answers the logged-in user; verifyPassword checks the user's password. */
    @Test
    public void userAndPasswordCheck() throws Exception {
        ModuleWebActivity host = openPage();
        login();
        CordovaPlugin user = plugin(host, "MideaUserPlugin");
        Replies got = new Replies();
        user.execute("getUser", new JSONArray(), got);
        // The answer is a JSON object after the ok: prefix, and uid, cn and ssoToken are read from
        // it.
        JSONObject me = new JSONObject(got.waitFor().substring("ok:".length()));
        assertEquals("alice", me.getString("uid"));
        assertEquals("Alice", me.getString("cn"));
        // ssoToken must equal the SDK's current access token from the login() above.
        assertEquals(MucSdk.accessToken(), me.getString("ssoToken"));

        Replies right = new Replies();
        user.execute("verifyPassword", new JSONArray("[\"secret-a\"]"), right);
        Replies wrong = new Replies();
        user.execute("verifyPassword", new JSONArray("[\"secret-b\"]"), wrong);
        // Both answers had already arrived, so got is read directly. verifyPassword answers 1 for
        // the password from startServers and 0 for any other, both as OK results.
        assertEquals("[ok:1]", right.got.toString());
        assertEquals("[ok:0]", wrong.got.toString());
    }

    /** getToken answers the user's token; chatMessage opens the chat with the user named. */
    @Test
    public void tokenAndChat() throws Exception {
        ModuleWebActivity host = openPage();
        // checkActivities(true) makes startActivity throw when no activity resolves an intent, so
        // the chat intent has to name an activity the app really has.
        shadowOf(app).checkActivities(true);
        login();
        CordovaPlugin common = plugin(host, "MideaCommonPlugin");
        Replies token = new Replies();
        common.execute("getToken", new JSONArray(), token);
        assertEquals("[ok:" + MucSdk.accessToken() + "]", token.got.toString());

        Replies chat = new Replies();
        // The arguments are the uid and then the display name shown in the chat's title.
        common.execute("chatMessage", new JSONArray("[\"bob\",\"Bob\"]"), chat);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("bob", started.getStringExtra("uid"));
        // sid is generated, so only that it is non-empty is checked.
        assertTrue(started.getStringExtra("sid").length() > 0);
        assertTrue(chat.got.toString(), chat.got.get(0).startsWith("ok:"));
        // FromLauncher.open builds the chat activity from the started intent. Its toolbar title
        // must show the name passed as the second argument.
        ActivityController<? extends Activity> opened = FromLauncher.open(started);
        V5ChatActivity chatScreen = (V5ChatActivity) opened.get();
        assertEquals("Bob", ((TextView) chatScreen.getToolbar().findViewById(chatScreen.getToolbarTitleId())).getText().toString());
        opened.pause().stop().destroy();
    }

    /** vcard opens the colleague's card; authPassword (a pattern lock set) asks for the pattern; videoRecord opens the recorder; showAppView "main" the main screen. */
    @Test
    public void cardPatternAndRecorderOpenWithThePagesExtras() throws Exception {
        ModuleWebActivity host = openPage();
        shadowOf(app).checkActivities(true);
        login();
        CordovaPlugin common = plugin(host, "MideaCommonPlugin");
        common.execute("vcard", new JSONArray("[\"alice\"]"), new Replies());
        // vcard starts the card for a result from the host, and the uid argument reaches
        // V5VCardActivity.
        ActivityController<? extends Activity> card = FromLauncher.open(shadowOf(host).getNextStartedActivityForResult().intent);
        assertEquals("alice", ((V5VCardActivity) card.get()).getUid());
        card.pause().stop().destroy();

        // A stored pattern plus the enabled flag is what makes authPassword ask for the pattern;
        // cells 0, 1, 2 and 5 below spell it.
        SettingBean.getInstance().setLockPattern("0125");
        SettingBean.getInstance().setLockPatternEnable(true);
        Replies checked = new Replies();
        common.execute("authPassword", new JSONArray(), checked);
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        // The lock screen is built from a copy of the intent, and asked.intent itself is passed to
        // receiveResult later.
        ActivityController<? extends Activity> lock = FromLauncher.open(new Intent(asked.intent));
        // Drawing cells 3, 4 and 5 does not match, so nothing is answered and the lock screen
        // stays open.
        LoginAndLockTest.draw(lock.get().findViewById(com.branoro.map.en.R.id.patter_lock_view), 3, 4, 5);
        assertTrue(checked.got.isEmpty() && !lock.get().isFinishing());
        LoginAndLockTest.draw(lock.get().findViewById(com.branoro.map.en.R.id.patter_lock_view), 0, 1, 2, 5);
        // The lock's result code and intent are handed to the host as its activity result, which
        // Cordova routes to the plugin's callback as ok:1.
        shadowOf(host).receiveResult(asked.intent, shadowOf(lock.get()).getResultCode(), shadowOf(lock.get()).getResultIntent());
        assertEquals("[ok:1]", checked.got.toString());
        lock.pause().stop().destroy();

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The argument 15 reaches the recorder as its record_time_limit extra.
        common.execute("videoRecord", new JSONArray("[15]"), new Replies());
        // One idle turn before the started-for-result intent is read from the host.
        idle();
        Activity recorder = FromLauncher.open(shadowOf(host).getNextStartedActivityForResult().intent).get();
        assertEquals(CameraActivity.class, recorder.getClass());
        assertEquals(15, recorder.getIntent().getIntExtra("record_time_limit", 0));

        Replies main = new Replies();
        common.execute("showAppView", new JSONArray("[\"main\"]"), main);
        assertTrue(main.got.toString(), main.got.get(0).startsWith("ok:"));
        // Resolving the started intent through the package manager checks its target without
        // opening the main screen.
        assertEquals(MainActivity.class.getName(), app.getPackageManager()
                .resolveActivity(shadowOf(app).getNextStartedActivity(), 0).activityInfo.name);
    }

    /** showPDF with a web address: the viewer downloads the PDF (here from the file server) and shows its pages. */
    @Test
    public void pdfAtAWebAddressIsDownloadedAndShown() throws Exception {
        ModuleWebActivity host = openPage();
        // the downloader's service, bound as Android would bind it
        Intent service = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, service).create().get().onBind(service));
        // someone's PDF on the file server
        String files = com.drarezo.util.BuildConfigHelper.string("file_http_host_v5");
        HttpURLConnection upload = (HttpURLConnection) new URL(files + "upload").openConnection();
        upload.setDoOutput(true);
        // A hand-built multipart body with boundary b0: one file part named file, holding a
        // minimal PDF whose page tree has Count 2 over two Page objects.
        upload.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0");
        try (OutputStream out = upload.getOutputStream()) {
            out.write(("--b0\r\nContent-Disposition: form-data; name=\"file\"; filename=\"minutes.pdf\"\r\n\r\n%PDF-1.4\n"
                    + "1 0 obj << /Type /Pages /Count 2 >> endobj\n2 0 obj << /Type /Page >> endobj\n"
                    + "3 0 obj << /Type /Page >> endobj\n%%EOF\n\r\n--b0--\r\n").getBytes(StandardCharsets.US_ASCII));
        }
        String key;
        try (InputStream in = upload.getInputStream()) {
            // The server answers JSON whose data.fileKey names the upload. It is URL-encoded into
            // the download URL below.
            key = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getString("fileKey");
        }
        Replies shown = new Replies();
        plugin(host, "PdfPlugin").execute("showPDF", new JSONArray().put(new JSONObject().put("title", "Minutes")
                .put("url", files + "download?bucket=im&key=" + URLEncoder.encode(key, "UTF-8"))), shown);
        // showPDF starts the viewer through the application, and the viewer is built straight from
        // that intent.
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<PdfDisplayActivity> viewer = Robolectric.buildActivity(PdfDisplayActivity.class, started).setup();
        try {
            TextView amount = viewer.get().findViewById(com.branoro.map.en.R.id.tv_amount);
            // Polls until the page count reads 2, covering the download and the rendering, for up
            // to 500 idle turns.
            for (int i = 0; i < 500 && !"2".contentEquals(amount.getText()); i++) {
                idle();
            }
            assertEquals("2", amount.getText().toString());
            // the pages fill the area under the title; page 1 of 2; no reload panel
            android.view.ViewGroup container = viewer.get().findViewById(com.branoro.map.en.R.id.container);
            // The pages container takes more than half the window's height.
            assertTrue(container.getHeight() > viewer.get().getWindow().getDecorView().getHeight() / 2);
            // Its first child fills the container's height exactly.
            assertEquals(container.getHeight(), container.getChildAt(0).getHeight());
            assertEquals("1", ((TextView) viewer.get().findViewById(com.branoro.map.en.R.id.tv_pageno)).getText().toString());
            assertEquals(android.view.View.GONE, viewer.get().findViewById(com.branoro.map.en.R.id.relayout).getVisibility());
        } finally {
            // Destroyed here, because closePages only tracks ModuleWebActivity controllers.
            viewer.pause().stop().destroy();
        }
    }
}
