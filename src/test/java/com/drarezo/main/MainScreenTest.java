/*
 * Drives MainActivity under Robolectric against StandInServers holding one user and one published
 * module whose task count for that user is four. Before each test the user logs in by password,
 * and the activity is set up from the splash origin with the main looper idled, so the first
 * layout and queued work are done. The tests act through touch events dispatched at view centres,
 * through new intents carrying tab, logout or kicked extras, and through the upgrade check of
 * MainHelper. Where a result comes from background work, they poll with short sleeps between
 * looper idles. Every test ends by tearing its activity down through finish().
 */
package com.drarezo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.branoro.TestHost;
import com.branoro.map.en.R;
import com.branoro.type.MainFromType;
import com.drarezo.app.fragment.AppFragment;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.FromLauncher;
import com.drarezo.start.MucOnThisRun;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.widget.badge.QBadgeView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServers;

/**
 * The main screen of a logged-in user: tabs built from the menu p_main_home_tabs, switched by a
 * "tabPosition" intent; a "logout" intent or being kicked off ends the session; a newer version on
 * the app-management server is offered.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Started once before all tests and stopped once after them, so everything published on it
     * stays for later tests; nothing removes the version published in the upgrade test.
     */
    private static StandInServers servers;

    private Application app;
    /**
     * Built afresh in setUp for each test; finish() takes it through the rest of the lifecycle.
     */
    private ActivityController<MainActivity> controller;

    @BeforeClass
    public static void startServers() throws Exception {
        // The open-task count of 4 for the module's identifier is the number the badge check later
        // waits for.
        servers = StandInServers.start().addUser("Alice", "secret-a", "alice", "100", "Alice")
                .setTaskCount("alice", "com.example.todo", 4);
        // The module description: taskCountUrl is built from the servers' own baseHost setting, so
        // the app fetches the badge count from the same servers that handled the login.
        JsonObject todo = new JsonObject();
        todo.addProperty("identifier", "com.example.todo");
        todo.addProperty("name", "Todo");
        todo.addProperty("modType", 1);
        todo.addProperty("displayType", 1);
        todo.addProperty("foreignUrl", "http://127.0.0.1:9/todo/");
        todo.addProperty("buildNo", "1");
        todo.addProperty("taskCountUrl", servers.setting("baseHost") + "/taskcount/com.example.todo");
        servers.publishModule("Office", todo);
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Before
    public void setUp() throws Exception {
        app = TestHost.launched();
        MucOnThisRun.point();
        // blockingFirst waits for the login to finish, so MainActivity is created with a logged-in
        // user.
        MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst();
        // setup() runs create, start, resume and makes the activity visible.
        controller = Robolectric.buildActivity(MainActivity.class,
                MainActivity.intent(app).from(MainFromType.SPLASH).get()).setup();
        // Runs the work posted during setup, such as the first layout, so views have sizes before
        // any test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap: a DOWN/UP at the view's centre, given to the window's root. */
    private static void touch(View view) {
        // getLocationInWindow gives the view's top-left in window coordinates; a view at (100, 40)
        // that is 60 wide and 20 high is touched at (130, 50).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // The events go to the root, so normal hit-testing picks the target; a view hidden under
        // another would not get the tap. The 10 ms between DOWN and UP keeps it a tap rather than
        // a long press.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click handling that the touch posted, so the caller can assert right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void finish() {
        // Lifecycle calls in order, so the activity releases what it holds before the next test
        // builds a new one.
        controller.pause().stop().destroy();
    }

    /**
     * Native graphics mode gives real text metrics and real pixels, which the label and badge
     * checks below measure.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tabsComeFromTheMenuAndTabPositionSwitchesThem() throws Exception {
        MainActivity main = controller.get();
        BottomNavigationView tabs = main.findViewById(com.branoro.wrap.R.id.bottom_navigation);
        ViewPager pager = main.findViewById(R.id.viewpager);

        // Five tabs, each with an icon.
        assertEquals(5, tabs.getMenu().size());
        for (int i = 0; i < 5; i++) {
            assertNotNull(tabs.getMenu().getItem(i).getIcon());
        }
        // The apps tab is selected at start, shown as pager page 2, with an AppFragment as the
        // current page.
        assertEquals(R.id.tab_apps, tabs.getSelectedItemId());
        assertEquals(2, pager.getCurrentItem());
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main);
        assertTrue(home.getCurrentFragment() instanceof AppFragment);

        // a touch on each tab opens the page its menu item names, the open tab touched again stays;
        // every tab shows its label's letters under its icon, all tabs alike wide
        for (int i : new int[] {3, 0, 1, 4, 4, 2}) {
            // The order 3, 0, 1, 4, 4, 2 touches every tab once, touches tab 4 again while it is
            // open, and ends on the apps tab that the badge check needs.
            MenuItem tab = tabs.getMenu().getItem(i);
            touch(tabs.findViewById(tab.getItemId()));
            assertEquals(tab.getItemId(), tabs.getSelectedItemId());
            // Each menu item's content description holds the class name of the fragment its page
            // shows.
            assertEquals(tab.getContentDescription().toString(), home.getCurrentFragment().getClass().getName());
            for (int j = 0; j < 5; j++) {
                View item = tabs.findViewById(tabs.getMenu().getItem(j).getItemId());
                View icon = item.findViewById(com.google.android.material.R.id.icon);
                // The selected tab shows its text in largeLabel and the others in smallLabel.
                TextView label = item.findViewById(j == i ? com.google.android.material.R.id.largeLabel : com.google.android.material.R.id.smallLabel);
                Rect letters = new Rect();
                label.getPaint().getTextBounds(label.getText().toString(), 0, label.length(), letters);
                assertEquals(tabs.getMenu().getItem(j).getTitle() + " shown", View.VISIBLE, label.getVisibility());
                // letters.top is negative, the distance from baseline to the top of the highest
                // letter, so the sum is the y of the letters' top as the code adds up the offsets;
                // the icon's bottom must not go below it.
                assertTrue(icon.getBottom() <= ((View) label.getParent()).getTop() + label.getTop() + label.getBaseline() + letters.top);
                // Within one pixel of a fifth of the bar: a 1080-wide bar gives 216 per tab.
                assertEquals(tabs.getWidth() / 5f, item.getWidth(), 1);
                assertEquals(((View) item.getParent()).getHeight(), item.getHeight());
            }
        }
        // the open tasks the stand-in counts for the user's app badge the apps tab, by its icon
        View apps = tabs.findViewById(R.id.tab_apps);
        // The badge view is kept as a tag on the tab's view.
        QBadgeView badge = (QBadgeView) apps.getTag(R.id.badge);
        // The count comes over the network, so this polls for up to 400 rounds of 25 ms, about 10
        // s, and stops as soon as it reads 4.
        for (int i = 0; i < 400 && badge.getBadgeNumber() != 4; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, badge.getBadgeNumber());
        View slot = (View) apps.getParent();
        View icon = apps.findViewById(com.google.android.material.R.id.icon);
        // Draws the tab's slot into a bitmap, then scans from the icon's horizontal centre to the
        // slot's right edge, over the icon's height, for an exact match with the badge colour
        // value.
        Bitmap shot = Bitmap.createBitmap(slot.getWidth(), slot.getHeight(), Bitmap.Config.ARGB_8888);
        slot.draw(new Canvas(shot));
        boolean badgeAtIcon = false;
        for (int x = (icon.getLeft() + icon.getRight()) / 2; x < slot.getWidth(); x++) {
            for (int y = icon.getTop(); y < icon.getBottom(); y++) {
                badgeAtIcon |= shot.getPixel(x, y) == 0xFFE84E40;
            }
        }
        assertTrue(badgeAtIcon);
        FromLauncher.screenshot(main, "main-tabs-all-labelled-apps-badged");

        // A new intent goes through onNewIntent; position 0 opens page 0 and selects the session
        // tab.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra(MainActivity.EXTRA_TAB_POSITION, 0));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.id.tab_session, tabs.getSelectedItemId());
        // a position past the last tab falls back to the first
        controller.newIntent(new Intent(app, MainActivity.class).putExtra(MainActivity.EXTRA_TAB_POSITION, 9));
        // Position 9 against five tabs lands on page 0.
        assertEquals(0, pager.getCurrentItem());
        finish();
    }

    @Test
    public void aLogoutIntentOpensLoginAndClosesMain() {
        // Only the logout extra is set.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra(MainActivity.EXTRA_LOGOUT, true));

        // The shadow records started intents instead of launching them; this takes the most recent
        // one.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
        finish();
    }

    @Test
    public void beingKickedLogsOutAndSaysWhy() throws Exception {
        // The kicked extra carries StatusCode.KICKED as its value.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra(MainActivity.EXTRA_KICKED, StatusCode.KICKED));
        // Polls for up to 500 rounds of 20 ms, about 10 s, until MucSdk no longer reports that a
        // login is possible.
        for (int i = 0; i < 500 && MucSdk.canLogin(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle so the dialog posted with the logout gets shown.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(MucSdk.canLogin());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Unlike logout, the main screen stays open under the dialog.
        assertFalse(controller.get().isFinishing());
        finish();
    }

    /**
     * About a second of 25 ms sleeps with looper idles; gives background work time when the
     * expected result is that nothing appears.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedAndNoneWhenCurrent() throws Exception {
        MainActivity main = controller.get();
        // May be null; assertSame compares identity, so any new dialog, of whatever kind, fails
        // the first check.
        Dialog before = ShadowDialog.getLatestDialog();
        MainHelper.Companion.getInstance(main).checkForUpgrade(main, null, true);
        settle();
        assertSame("nothing newer, no dialog", before, ShadowDialog.getLatestDialog());

        // After this the server holds a version the app should find newer.
        servers.publishVersion("99.1.0", "Faster start", false);
        MainHelper.Companion.getInstance(main).checkForUpgrade(main, null, true);
        // Up to ten settle rounds, about 10 s, until a different dialog is the latest.
        for (int i = 0; i < 10 && ShadowDialog.getLatestDialog() == before; i++) {
            settle();
        }

        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // The offer's message must name both the published version and its notes.
        String message = ((TextView) offer.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains("99.1.0") && message.contains("Faster start"));
        finish();
    }
}
