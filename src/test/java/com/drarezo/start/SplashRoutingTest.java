/*
 * Drives SplashActivity, GuidePageActivity and McLaunchActivity under Robolectric and checks which
 * activity each one starts next, read one intent at a time from the application's shadow. Each
 * test first sets the stored privacy consent and the saved "sys_version_code" build marker,
 * because splash() both creates the activity and drains the main looper, so routing has already
 * run when it returns. setUp binds services to the test's Application and clears any login, so the
 * cases start without a session. Every controller is taken through pause, stop and destroy before
 * its step ends.
 */
package com.drarezo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.branoro.ConnectApplication;
import com.branoro.TestHost;
import com.branoro.bean.ConfigBean;
import com.branoro.common.sdk.util.URL;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.activity.GuidePageActivity;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.activity.McLaunchActivity;
import com.drarezo.start.activity.SplashActivity;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Where the launcher sends a user without a session: the privacy dialog until consent is given,
 * the guide once per build, else the login screen; the launch relay asks for a login first too,
 * and refuses shares it can't forward.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    /**
     * The Application Robolectric made for the running test; nextStarted reads the started intents
     * recorded on it.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Done in every setUp because Robolectric gives each test a new Application, so bindings
        // from an earlier test do not carry over.
        TestHost.bindServices(app);
        // no session left by an earlier test class (MucSdk outlives the Application)
        MucSdk.clearLoginInfo();
    }

    private ActivityController<SplashActivity> splash() {
        // setup() runs create, start, resume and makes the activity visible; idling the main
        // looper afterwards runs whatever the activity posted during start-up before the caller
        // checks its result.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private Intent nextStarted() {
        // getNextStartedActivity removes and returns the oldest unread started intent, or null
        // when none is left, so each call consumes one start and assertNull means nothing was
        // started since the last read.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void withoutConsentThePrivacyDialogWaitsForAgreement() {
        // Consent withdrawn and the marker equal to the current build, so the guide cannot be the
        // reason routing stops and only the privacy check is under test.
        ConnectApplication.getInstance().disAgressPrivacyPolicy();
        ConfigBean.getInstance().config("sys_version_code", URL.APP_BUILD);
        ActivityController<SplashActivity> controller = splash();

        DialogFragment privacy = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("PrivacyDialogFragment");
        assertNotNull(privacy);
        // No intent and not finishing: the splash waits behind the dialog instead of routing on.
        assertNull(nextStarted());
        assertFalse(controller.get().isFinishing());

        // agreeing is kept, and the routing goes on: no session, so the login screen
        privacy.getDialog().findViewById(com.branoro.map.en.R.id.tvAgree).performClick();
        // Lets the work posted by the agree click run before the stored consent and the next start
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ConnectApplication.getInstance().isAgressPrivacyPolicy());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void withConsentTheGuideShowsOncePerBuildThenLogin() throws Exception {
        ConnectApplication.getInstance().agressPrivacyPolicy();
        // A marker one below APP_BUILD makes the build count as new, so the guide shows; with
        // build 120 the stored 119 triggers it.
        ConfigBean.getInstance().config("sys_version_code", URL.APP_BUILD - 1);

        ActivityController<SplashActivity> first = splash();
        Intent guide = nextStarted();
        assertEquals(GuidePageActivity.class.getName(), guide.getComponent().getClassName());
        // The splash finishes itself once it hands off to the guide.
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();

        // the guide's pages show; the last one's button goes on to the login screen
        ActivityController<GuidePageActivity> pages = Robolectric.buildActivity(GuidePageActivity.class, guide).setup();
        ViewPager pager = pages.get().findViewById(com.branoro.map.en.R.id.view_pager);
        // Three pages, so index 2 selected further down is the last one.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, pages.get().findViewById(com.branoro.map.en.R.id.guide_skip).getVisibility());
        FromLauncher.screenshot(pages.get(), "guide-page");
        // Showing the guide starts nothing; only the last page's button moves on.
        assertNull(nextStarted());
        pager.setCurrentItem(2);
        pages.get().findViewById(com.branoro.map.en.R.id.guide_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(pages.get().isFinishing());
        // Finishing the guide stores the current build, which is why the second splash run below
        // skips it.
        assertEquals(URL.APP_BUILD, ConfigBean.getInstance().getInt("sys_version_code"));
        pages.pause().stop().destroy();

        // same build again: no guide, and no session: the login screen
        ActivityController<SplashActivity> second = splash();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(second.get().isFinishing());
        second.pause().stop().destroy();
    }

    @Test
    public void aUrlSchemeLaunchWithoutSessionAsksForLogin() {
        // A VIEW intent whose scheme is the app's url_scheme string resource and whose host is
        // "open".
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(com.branoro.map.en.R.string.url_scheme) + "://open"));
        ActivityController<McLaunchActivity> controller = Robolectric.buildActivity(McLaunchActivity.class, intent).setup();

        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // it waits for the login to come back
        assertFalse(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    /**
     * Builds a SEND_MULTIPLE intent of the given MIME type with that many content URIs, e.g. files
     * 3 gives .../file/0, .../file/1 and .../file/2, then sets up McLaunchActivity on it.
     */
    private static ActivityController<McLaunchActivity> share(String type, int files) {
        ArrayList<Uri> streams = new ArrayList<>();
        for (int i = 0; i < files; i++) {
            streams.add(Uri.parse("content://media/external/file/" + i));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setType(type)
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams);
        return Robolectric.buildActivity(McLaunchActivity.class, intent).setup();
    }

    @Test
    public void sharesOfMoreThanNineImagesOrSeveralFilesAreRefused() {
        ActivityController<McLaunchActivity> images = share("image/png", 10);
        // Ten images exceed the limit: the activity finishes at once and the latest toast is the
        // image-limit message.
        assertTrue(images.get().isFinishing());
        assertEquals(app.getString(com.branoro.map.en.R.string.p_start_image_share_limit_msg), ShadowToast.getTextOfLatestToast());
        images.pause().stop().destroy();

        // Two files of a non-image type hit the separate multi-file limit and its own message.
        ActivityController<McLaunchActivity> files = share("application/pdf", 2);
        assertTrue(files.get().isFinishing());
        assertEquals(app.getString(com.branoro.map.en.R.string.p_start_multi_file_share_limit_msg), ShadowToast.getTextOfLatestToast());
        files.pause().stop().destroy();

        // nine images pass the check: without a session the login comes first
        ActivityController<McLaunchActivity> nine = share("image/png", 9);
        // Not finishing, as in the URL scheme case: it stays open while the login is pending.
        assertFalse(nine.get().isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        nine.pause().stop().destroy();
    }
}
