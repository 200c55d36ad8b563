package com.drarezo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.branoro.ConnectApplication;
import com.branoro.events.McLoginEvent;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.session.SessionRun;
import com.drarezo.start.FromLauncher;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.activity.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.StandInServers;

/**
 * Remote data erase: with an erase order waiting for the device when a login is reported, the main
 * screen logs out, the login screen erases the app's data, the server is told, and the app starts
 * afresh from the launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class DataEraseOnLoginTest {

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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aWaitingEraseOrderErasesTheDataAndStartsAfresh() throws Exception {
        Application app = FromLauncher.app();
        File kept = new File(app.getFilesDir(), "notes/today.txt");
        kept.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(kept)) {
            out.write("private".getBytes());
        }
        ActivityController<MainActivity> main = FromLauncher.toMain(app, "alice", "secret-a");
        // the order reaches the main screen with the next login the app reports (its auto-login posts this);
        // not placed before the first login: here its answer comes before the main screen's first layout,
        // and the logout it starts leaves the tabs (first-commit V5MeFragment.refreshUser) no session
        servers.orderErase("erase-1");
        EventBus.getDefault().postSticky(McLoginEvent.success());
        // the main screen logs out and hands on to the login screen, which runs the erase
        // MainActivity is singleTask: its own logout intent comes back to it as a new intent
        Intent[] relay = new Intent[1];
        SessionRun.idleUntil(() -> (relay[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), relay[0].getComponent().getClassName());
        main.newIntent(relay[0]);
        ActivityController<? extends Activity> login = FromLauncher.next(app);
        assertEquals(LoginActivity.class, login.get().getClass());
        assertFalse(ConnectApplication.getInstance().isLogin());
        FromLauncher.screenshot(login.get(), "data-erase-login");

        Intent[] restart = new Intent[1];
        SessionRun.idleUntil(() -> (restart[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(SplashActivity.class.getName(), restart[0].getComponent().getClassName());
        assertEquals("complete", servers.eraseState("erase-1"));
        assertFalse(kept.exists());
        main.pause().stop().destroy();
    }
}
