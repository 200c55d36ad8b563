package com.drarezo.dev;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.TestHost;
import com.branoro.map.en.R;
import com.drarezo.muc.api.MucSdk;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.server.StandInServers;

/**
 * Developer mode: its screen offers the developer tiles and a tile opens its screen; the data-erase
 * test screen fetches the waiting erase order from the MAM server and reports it done.
 */
@RunWith(RobolectricTestRunner.class)
public class DevScreensTest {

    private static StandInServers servers;
    private Application app;

    @BeforeClass
    public static void startServers() throws Exception {
        // The only account, which every test logs in as in setUp; the servers stay up for both
        // tests, so anything queued on them is shared by the class.
        servers = StandInServers.start().addUser("alice", "secret-a", "alice", "100", "Alice");
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Before
    public void setUp() {
        app = TestHost.launched();
        MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst().check(true);
    }

    @After
    public void tearDown() {
        MucSdk.getInstance().logout();
    }

    /**
     * Sleeps in real time so background threads can progress, then runs main-looper tasks due in
     * the next 100 ms of simulated time; callers loop on it at most 200 times, so a wait gives up
     * after at least 10 seconds of sleep.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void aDeveloperTileOpensItsScreen() {
        DevActivity.Companion.start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // setup() takes the activity through create, start and resume before its grid is read.
        ActivityController<DevActivity> controller = Robolectric.buildActivity(DevActivity.class, intent).setup();
        RecyclerView grid = controller.get().recyclerView;
        // Without an explicit measure and layout, here at 1080x1920, the RecyclerView creates no
        // child views and getChildAt(0) would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);

        TextView tile = grid.getChildAt(0).findViewById(R.id.textview);
        // The first tile has to be the data-erase test entry, so this test depends on tile order.
        assertEquals(app.getString(R.string.dev_data_erase_test), tile.getText().toString());
        tile.performClick();
        assertEquals(TestDataEraseActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    public void dataEraseTestReportsTheWaitingOrderDone() throws Exception {
        servers.orderErase("erase-1");
        ActivityController<TestDataEraseActivity> controller = Robolectric.buildActivity(TestDataEraseActivity.class).setup();
        TestDataEraseActivity erase = controller.get();
        erase.findViewById(R.id.queryBtn).performClick();
        // Polls until the query result sets the task id or 200 rounds pass; on a timeout the
        // assertion below fails comparing against null.
        for (int i = 0; i < 200 && erase.getTasksId() == null; i++) {
            idle();
        }
        assertEquals("erase-1", erase.getTasksId());

        erase.findViewById(R.id.okBtn).performClick();
        // The state stays "waiting" until the ok click's report reaches the server; any other
        // state, or the loop running out, ends the wait and is then checked.
        for (int i = 0; i < 200 && "waiting".equals(servers.eraseState("erase-1")); i++) {
            idle();
        }
        assertEquals("complete", servers.eraseState("erase-1"));
        controller.pause().stop().destroy();
    }
}
