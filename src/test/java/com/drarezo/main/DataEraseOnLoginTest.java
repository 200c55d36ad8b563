package com.drarezo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.branoro.ConnectApplication;
import com.branoro.map.en.R;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.session.SessionRun;
import com.drarezo.start.FromLauncher;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.activity.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.StandInServers;

/**
 * Remote data erase: with an erase order waiting for the device when the user logs in, the main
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
        servers.orderErase("erase-1");
        ActivityController<? extends Activity> login = FromLauncher.launch(app);
        Activity tip = FromLauncher.login(app, login.get(), "alice", "secret-a").get();
        tip.findViewById(R.id.pattern_lock_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] toMain = new Intent[1];
        SessionRun.idleUntil(() -> (toMain[0] = shadowOf(app).getNextStartedActivity()) != null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, toMain[0])
                .create().start().postCreate(null).resume();
        // a device lays out the main screen in the frame right after onResume, before the erase check's
        // answer comes; this host's looper has the answer queued ahead of that frame, so lay it out here
        View decor = main.get().getWindow().getDecorView();
        DisplayMetrics metrics = main.get().getResources().getDisplayMetrics();
        decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        main.visible();
        // the main screen logs out and hands on to the login screen, which runs the erase
        // MainActivity is singleTask: its own logout intent comes back to it as a new intent
        Intent[] relay = new Intent[1];
        SessionRun.idleUntil(() -> (relay[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), relay[0].getComponent().getClassName());
        main.newIntent(relay[0]);
        ActivityController<? extends Activity> loggedOut = FromLauncher.next(app);
        assertEquals(LoginActivity.class, loggedOut.get().getClass());
        assertFalse(ConnectApplication.getInstance().isLogin());
        FromLauncher.screenshot(loggedOut.get(), "data-erase-login");

        Intent[] restart = new Intent[1];
        SessionRun.idleUntil(() -> (restart[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(SplashActivity.class.getName(), restart[0].getComponent().getClassName());
        assertEquals("complete", servers.eraseState("erase-1"));
        assertFalse(kept.exists());
        main.pause().stop().destroy();
    }
}
