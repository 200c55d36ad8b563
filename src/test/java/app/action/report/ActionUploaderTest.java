package app.action.report;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.drarezo.lifecycle.McAppCallbacks;
import com.drarezo.lifecycle.McAppContext;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.StandInServers;

/**
 * App usage reporting to the usage-report server (mopApi): stored actions go up as one batch grouped
 * by topic, then leave the store; a lone action of the app goes up as one message.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionUploaderTest {

    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Test
    public void batchIsGroupedByTopicAndClearedOnSuccess() throws Exception {
        AppActionReporter reporter = new AppActionReporter(new TestAppContext(), servers.setting("mopApi"), "app-key");
        reporter.send("app_action_startup", "{\"topic\":\"app_action\",\"emp_id\":\"e1\",\"createTimeStamp\":1}");
        reporter.send("h5_action_open", "{\"topic\":\"h5_action\",\"emp_id\":\"e1\"}");
        reporter.send("app_action_background", "{\"topic\":\"app_action\",\"emp_id\":\"e1\"}");

        ActionUploader uploader = new ActionUploader(reporter);
        uploader.lastUploadTime = 0;
        uploader.queueIdle();

        List<String> app = servers.reportedActions("app_action");
        assertEquals(2, app.size());
        assertEquals(1, servers.reportedActions("h5_action").size());
        assertEquals("Android", new JSONObject(app.get(0)).getString("opt_system_type"));
        assertEquals(0, reporter.getPrefs().allKeys().length);
    }

    @Test
    public void loneActionGoesAsOneMessageAndAForeignOneWaits() throws Exception {
        AppActionReporter reporter = new AppActionReporter(new TestAppContext(), servers.setting("mopApi"), "app-key");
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
