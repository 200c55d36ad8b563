/*
 * Starts test servers holding three setting entries, two for the accountSecure page with orders 2
 * and 1 and one for the about page. It then opens the account page, waits for its container to
 * fill and compares the row labels. The servers are shared at class level and stopped once after
 * the test. The expected list puts the server entries between a fixed first row and a fixed last
 * row, sorted by their order number rather than by the order they were added.
 */
package com.drarezo.aop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branoro.TestHost;
import com.branoro.activity.AccountAndSafeActivity;
import com.branoro.map.en.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServers;

/** Settings extras: a settings page lists the entries the server keeps for it, in their order. */
@RunWith(RobolectricTestRunner.class)
public class SettingOptionAspectTest {

    /**
     * Shared by the class; set in startServers and stopped in stopServers.
     */
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        // Devices is added before Password but has order 2 against Password's 1, so the expected
        // list puts Password first; the about entry must not show on the account page.
        servers = StandInServers.start()
                .addSettingEntry("accountSecure", "Devices", "https://server.example/devices", 2)
                .addSettingEntry("accountSecure", "Password", "https://server.example/password", 1)
                .addSettingEntry("about", "Terms", "https://server.example/terms", 1);
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Test
    public void accountPageListsTheServersEntriesInOrderAndCancelLast() throws Exception {
        TestHost.launched();
        ActivityController<AccountAndSafeActivity> page = Robolectric.buildActivity(AccountAndSafeActivity.class).setup();
        LinearLayout container = page.get().findViewById(R.id.container);
        // Polls up to 100 times, about ten seconds, for four rows: the server entries arrive
        // asynchronously, and idling the main looper runs the posted work that adds them.
        for (int i = 0; i < 100 && container.getChildCount() < 4; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            labels.add(((TextView) container.getChildAt(i).findViewById(R.id.option_label)).getText().toString());
        }
        // Four labels are expected: the lock-all string first, then the entries by order, then the
        // cancel-account string last; any other count or order changes the joined string and
        // fails.
        assertEquals("[" + page.get().getString(R.string.setting_lock_all) + ", Password, Devices, "
                + page.get().getString(R.string.cancel_account) + "]", labels.toString());
        page.pause().stop().destroy();
    }
}
