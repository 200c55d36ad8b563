/*
 * Checks that the found tab first shows the cached setting and then the server's setting, and that
 * the list's scan button starts the scanner. The class shares one set of local servers, kept in a
 * static field: they are started once with three published menus before any test and stopped after
 * all of them. The test logs in and clears the user's loaded flag. It then seeds the cache and
 * attaches the fragment. It polls until the server's list replaces the cached web page, lays the
 * list out to read its rows, and finally taps the scan button.
 */
package com.drarezo.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.ConnectApplication;
import com.branoro.TestHost;
import com.branoro.bean.ConfigBean;
import com.branoro.brcode.activity.CaptureActivity;
import com.drarezo.contacts.ContactsAndOrganizationTest;
import com.drarezo.start.FromLauncher;
import com.drarezo.found.fragment.FoundFragment;
import com.drarezo.found.fragment.FoundListFragment;
import com.drarezo.found.fragment.FoundWebFragment;
import com.drarezo.im.api.MIMClient;
import com.drarezo.muc.api.MucSdk;
import com.branoro.map.en.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.StandInServers;

/**
 * The found tab: the setting cached from the last visit shows first (style "2": the first menu's
 * web page), then the server's setting replaces it: the list of the entries published for everyone
 * and for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundFragmentTest {

    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        // The menu published with a null user is for everyone. The other two each belong to one
        // user, so bob's entry is the one the list check expects to be left out.
        servers = StandInServers.start().addUser("alice", "secret-a", "alice", "100", "Alice")
                .publishFindMenu(null, "Daily", "News", "http://127.0.0.1:9/news", 2)
                .publishFindMenu("alice", "Daily", "Canteen", "http://127.0.0.1:9/canteen", 1)
                .publishFindMenu("bob", "Daily", "Payroll", "http://127.0.0.1:9/payroll", 1);
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cachedWebStyleThenServerList() throws Exception {
        Application app = TestHost.launched();
        MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst().check(true);
        // The flag is keyed by the logged-in username, so it can only be cleared after the login
        // above. Clearing it means this fragment does not start from an earlier load's state.
        ConnectApplication.firstFindSettingHasLoaded.remove(MIMClient.getUsername());
        ConfigBean.getInstance().config("user_found_cache",
                "{\"findStyle\":\"2\",\"findMenuList\":[{\"findMenuName\":\"News\",\"hrefContent\":\"http://127.0.0.1:9/news\"}]}");
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        FoundFragment found = new FoundFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, found).commitNow();
        // Marks the fragment visible, as a selected tab would be, before the first check reads its
        // current child.
        found.setUserVisibleHint(true);

        assertTrue(found.getCurFragment() instanceof FoundWebFragment);
        // Waits up to 200 rounds. Each round sleeps 50 ms of real time so the server reply can
        // arrive off the main thread, then runs 100 ms of main-looper work. That gives about 10
        // seconds of real time before the assertion below fails.
        for (int i = 0; i < 200 && !(found.getCurFragment() instanceof FoundListFragment); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("the server's setting shows the list", found.getCurFragment() instanceof FoundListFragment);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = found.getCurFragment().getView().findViewById(R.id.found_app_list);
        // A RecyclerView creates its row views only during layout, so without this measure and
        // layout getChildCount would stay 0. Width is exactly 1080 and height at most 1920, so all
        // rows here fit on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_found)).getText().toString());
        }
        // everyone's entries and the user's own, in their order; not another user's
        assertEquals(Arrays.asList("Canteen", "News"), names);

        // the list's scan button (Scan) opens the scanner
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // With this set, starting an activity the manifest cannot resolve throws instead of being
        // recorded, so the scanner launch checked below must be a real one.
        shadowOf(app).checkActivities(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View scan = found.getCurFragment().getView().findViewById(R.id.mc_common_title_right_ibtn);
        FromLauncher.assertLetterReads(scan);
        FromLauncher.screenshot(host.get(), "explore-list-scan");
        ContactsAndOrganizationTest.touch(scan.getRootView(), scan);
        // getNextStartedActivity returns the first activity started since the last read, so the
        // scanner must be the first activity started after the tap.
        assertEquals(CaptureActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        host.pause().stop().destroy();
        // Logs out so later tests do not start with this user logged in.
        MucSdk.getInstance().logout();
    }
}
