package com.drarezo.found;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.branoro.ConnectApplication;
import com.branoro.TestHost;
import com.branoro.bean.ConfigBean;
import com.drarezo.found.fragment.FoundFragment;
import com.drarezo.found.fragment.FoundListFragment;
import com.drarezo.found.fragment.FoundWebFragment;
import com.drarezo.im.api.MIMClient;
import com.drarezo.muc.api.MucSdk;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.server.StandInServers;

/**
 * The found tab: the setting cached from the last visit shows first (style "2": the first menu's
 * web page), then the server's setting replaces it (no menus: the list).
 */
@RunWith(RobolectricTestRunner.class)
public class FoundFragmentTest {

    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start().addUser("alice", "secret-a", "alice", "100", "Alice");
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Test
    public void cachedWebStyleThenServerList() throws Exception {
        TestHost.launched();
        MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst().check(true);
        ConnectApplication.firstFindSettingHasLoaded.remove(MIMClient.getUsername());
        ConfigBean.getInstance().config("user_found_cache",
                "{\"findStyle\":\"2\",\"findMenuList\":[{\"findMenuName\":\"News\",\"hrefContent\":\"http://127.0.0.1:9/news\"}]}");
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        FoundFragment found = new FoundFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, found).commitNow();
        found.setUserVisibleHint(true);

        assertTrue(found.getCurFragment() instanceof FoundWebFragment);
        for (int i = 0; i < 50 && !(found.getCurFragment() instanceof FoundListFragment); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("the server's setting (no menus) shows the list", found.getCurFragment() instanceof FoundListFragment);
        host.pause().stop().destroy();
        MucSdk.getInstance().logout();
    }
}
