package app.action.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.drarezo.lifecycle.McAppCallbacks;
import com.drarezo.lifecycle.McAppContext;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.mop.api.MopSdk;
import com.drarezo.session.SessionRun;
import com.drarezo.start.FromLauncher;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;

import standin.server.StandInServers;

/**
 * App usage reporting to the usage-report server (mopApi): a user's session (the app opened, a
 * login, the app sent to the background) goes up, as single messages or a batch (at most one a
 * 30 s); a lone action of the app goes up as one message.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionUploaderTest {

    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start().addUser("alice", "secret-a", "alice", "100", "Alice");
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    /** Each test is a process of its own: the reporting SDK its application set up ends with it. */
    @After
    public void endProcess() {
        if (MopSdk.INSTANCE != null && MopSdk.INSTANCE.impl.handlerThread != null) {
            MopSdk.INSTANCE.impl.handlerThread.quit();
        }
        MopSdk.INSTANCE = null;
    }

    /** Android stops and destroys an activity that finished once the next one is up. */
    private static void gone(ActivityController<? extends Activity> screen) {
        if (screen.get().isFinishing()) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSessionReachesTheReportServerOnceTheAppGoesToTheBackground() throws Exception {
        Application app = FromLauncher.app();
        ActivityController<? extends Activity> splash = FromLauncher.open(
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ActivityController<? extends Activity> login = FromLauncher.next(app);
        gone(splash);
        ActivityController<? extends Activity> tip = FromLauncher.login(app, login.get(), "alice", "secret-a");
        gone(login);
        ActivityController<? extends Activity> main = FromLauncher.skipLock(app, tip.get());
        gone(tip);
        assertEquals(MainActivity.class, main.get().getClass());
        FromLauncher.screenshot(main.get(), "usage-report-main");

        // half a minute on the main screen (a batch goes at most every 30 s), then the Home key
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        main.pause().stop();
        SessionRun.idleUntil(() -> reported().keySet().size() >= 3);

        Map<String, JSONObject> actions = reported();
        assertEquals("[background, login, startup]", actions.keySet().toString());
        assertEquals("100", actions.get("login").getString("emp_id"));
        assertEquals("Android", actions.get("login").getString("opt_system_type"));
    }

    /** The app actions the report server has, by their type. */
    private static Map<String, JSONObject> reported() {
        Map<String, JSONObject> actions = new TreeMap<>();
        for (String action : servers.reportedActions("app_action")) {
            try {
                JSONObject json = new JSONObject(action);
                actions.put(json.getString("action_type"), json);
            } catch (JSONException e) {
                throw new AssertionError(action, e);
            }
        }
        return actions;
    }

    @Test
    public void loneActionGoesAsOneMessageAndAForeignOneWaits() throws Exception {
        AppActionReporter reporter = new AppActionReporter(new TestAppContext(), servers.setting("mopApi"), "app-key");
        // the store outlives a process: none of a session that ran before
        reporter.getPrefs().clear();
        reporter.send("user_custom_action_buy", "{\"topic\":\"user_custom_action\",\"emp_id\":\"e1\"}");
        ActionUploader uploader = new ActionUploader(reporter);
        uploader.queueIdle();

        assertEquals(1, servers.reportedActions("user_custom_action").size());
        assertEquals(0, reporter.getPrefs().allKeys().length);

        // not the app's own: kept until a batch takes it
        reporter.send("server_action_sync", "{\"topic\":\"server_action\"}");
        uploader.queueIdle();
        assertEquals(0, servers.reportedActions("server_action").size());
        assertEquals(1, reporter.getPrefs().allKeys().length);
        reporter.getPrefs().remove(reporter.getPrefs().allKeys()[0]);
    }

    private static class TestAppContext implements McAppContext {
        @Override public Context getApplicationContext() { return ApplicationProvider.getApplicationContext(); }
        @Override public void registerMcAppCallbacks(McAppCallbacks callback) { }
        @Override public void unregisterMcAppCallbacks(McAppCallbacks callback) { }
        @Override public boolean isAppBackground() { return false; }
        @Override public Bundle getBundle() { return new Bundle(); }
    }
}
