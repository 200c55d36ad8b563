package com.drarezo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.core.graphics.ColorUtils;

import com.branoro.ConnectApplication;
import com.branoro.TestHost;
import com.branoro.bean.ConfigBean;
import com.branoro.common.sdk.util.URL;
import com.branoro.map.en.R;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.SessionRun;
import com.drarezo.start.activity.LockActivity;
import com.drarezo.start.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A user's way in, as the launcher starts the app: splash (consent given, guide seen), the login
 * screen typed into, the lock set-up tip skipped, the main screen. Each started activity is built
 * from the intent the app started.
 */
public final class FromLauncher {

    private FromLauncher() {
    }

    /** The app as the launcher starts it: consent given, this build's guide already seen. */
    public static Application app() throws Exception {
        Application app = TestHost.launched();
        MucOnThisRun.point();
        ConnectApplication.getInstance().agressPrivacyPolicy();
        ConfigBean.getInstance().config("sys_version_code", URL.APP_BUILD);
        return app;
    }

    /** The launcher's intent; the activity it starts next, built. */
    public static ActivityController<? extends Activity> launch(Application app) throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        return next(app);
    }

    public static ActivityController<? extends Activity> open(Intent intent) throws Exception {
        // an intent by action opens the activity whose filter answers it, as on a device
        ComponentName target = intent.getComponent() != null ? intent.getComponent()
                : intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(target.getClassName()).asSubclass(Activity.class), intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Waits for the next activity the app starts and builds it. */
    public static ActivityController<? extends Activity> next(Application app) throws Exception {
        Intent[] next = new Intent[1];
        SessionRun.idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull("an activity was started", next[0]);
        return open(next[0]);
    }

    /** Types into the login screen and logs in; the lock set-up tip that follows. */
    public static ActivityController<? extends Activity> login(Application app, Activity login, String user, String password)
            throws Exception {
        assertEquals(LoginActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.login_username_et)).setText(user);
        ((EditText) login.findViewById(R.id.login_password_et)).setText(password);
        ((CheckBox) login.findViewById(R.id.remember_protocol)).setChecked(true);
        login.findViewById(R.id.login).performClick();
        SessionRun.idleUntil(MucSdk::canLogin);
        return next(app);
    }

    /** Skips the lock set-up tip (Skip, then OK); the main screen that follows. */
    public static ActivityController<? extends Activity> skipLock(Application app, Activity tip) throws Exception {
        assertEquals(LockActivity.class, tip.getClass());
        tip.findViewById(R.id.pattern_lock_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(app);
    }

    /** From the launcher to the main screen of a user who logs in. */
    @SuppressWarnings("unchecked")
    public static ActivityController<MainActivity> toMain(Application app, String user, String password) throws Exception {
        ActivityController<? extends Activity> login = launch(app);
        ActivityController<? extends Activity> tip = login(app, login.get(), user, password);
        // the tip comes until the user has skipped it once
        ActivityController<? extends Activity> main = tip.get() instanceof LockActivity ? skipLock(app, tip.get()) : tip;
        assertEquals(MainActivity.class, main.get().getClass());
        return (ActivityController<MainActivity>) main;
    }

    /** Draws the activity's window to target/NAME.png, to be looked at. */
    public static void screenshot(Activity activity, String name) throws Exception {
        screenshot(activity.getWindow().getDecorView(), name);
    }

    /** Draws a view as laid out (a page the pager here leaves out of the window) to target/NAME.png. */
    public static void screenshot(View decor, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** An icon-only control as drawn: a white letter on the solid shape it mostly shows, readable (4.5:1 or more). */
    public static void assertLetterReads(View control) {
        Bitmap drawn = Bitmap.createBitmap(control.getWidth(), control.getHeight(), Bitmap.Config.ARGB_8888);
        control.draw(new Canvas(drawn));
        Map<Integer, Integer> fills = new HashMap<>();
        int letter = 0, fill = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                int pixel = drawn.getPixel(x, y);
                if (pixel == Color.WHITE) {
                    letter++;
                } else if (Color.alpha(pixel) == 255 && fills.merge(pixel, 1, Integer::sum) > fills.getOrDefault(fill, 0)) {
                    fill = pixel;
                }
            }
        }
        String name = control.getResources().getResourceEntryName(control.getId());
        assertTrue(name + " shows no letter", letter > 0 && Color.alpha(fill) == 255);
        assertTrue(name + "'s letter hard to read", ColorUtils.calculateContrast(Color.WHITE, fill) >= 4.5);
    }
}
