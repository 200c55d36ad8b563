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
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.branoro.TestHost;
import com.branoro.event.FoundCountEvent;
import com.branoro.map.en.R;
import com.branoro.type.MainFromType;
import com.drarezo.app.fragment.AppFragment;
import com.drarezo.found.fragment.FoundFragment;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.FromLauncher;
import com.drarezo.start.MucOnThisRun;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.widget.badge.QBadgeView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.greenrobot.eventbus.EventBus;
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

    private static StandInServers servers;

    private Application app;
    private ActivityController<MainActivity> controller;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start().addUser("Alice", "secret-a", "alice", "100", "Alice");
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Before
    public void setUp() throws Exception {
        app = TestHost.launched();
        MucOnThisRun.point();
        MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst();
        controller = Robolectric.buildActivity(MainActivity.class,
                MainActivity.intent(app).from(MainFromType.SPLASH).get()).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void finish() {
        controller.pause().stop().destroy();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tabsComeFromTheMenuAndTabPositionSwitchesThem() throws Exception {
        MainActivity main = controller.get();
        BottomNavigationView tabs = main.findViewById(com.branoro.wrap.R.id.bottom_navigation);
        ViewPager pager = main.findViewById(R.id.viewpager);

        assertEquals(5, tabs.getMenu().size());
        for (int i = 0; i < 5; i++) {
            assertNotNull(tabs.getMenu().getItem(i).getIcon());
        }
        assertEquals(R.id.tab_apps, tabs.getSelectedItemId());
        assertEquals(2, pager.getCurrentItem());
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main);
        assertTrue(home.getCurrentFragment() instanceof AppFragment);

        // the found tab, tapped
        tabs.findViewById(R.id.tab_found).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.tab_found, tabs.getSelectedItemId());
        assertTrue(home.getCurrentFragment() instanceof FoundFragment);
        EventBus.getDefault().postSticky(new FoundCountEvent(3));
        shadowOf(Looper.getMainLooper()).idle();
        // each badged tab fills the slot the bar gives it: the other tabs alike wide, the selected
        // label's letters under its icon, the found tab's badge painted at its icon's top end corner
        View found = tabs.findViewById(R.id.tab_found);
        View slot = (View) found.getParent();
        int otherWidth = tabs.findViewById(R.id.tab_session).getWidth();
        for (int i = 0; i < 5; i++) {
            View item = tabs.findViewById(tabs.getMenu().getItem(i).getItemId());
            assertEquals(((View) item.getParent()).getWidth(), item.getWidth());
            assertEquals(slot.getHeight(), item.getHeight());
            assertTrue(item == found || Math.abs(item.getWidth() - otherWidth) <= 1);
        }
        View icon = found.findViewById(com.google.android.material.R.id.icon);
        TextView label = found.findViewById(com.google.android.material.R.id.largeLabel);
        Rect letters = new Rect();
        label.getPaint().getTextBounds(label.getText().toString(), 0, label.length(), letters);
        assertTrue(icon.getBottom() <= ((View) label.getParent()).getTop() + label.getTop() + label.getBaseline() + letters.top);
        QBadgeView badge = (QBadgeView) found.getTag(R.id.badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        Bitmap shot = Bitmap.createBitmap(slot.getWidth(), slot.getHeight(), Bitmap.Config.ARGB_8888);
        slot.draw(new Canvas(shot));
        boolean badgeAtIcon = false;
        for (int x = (icon.getLeft() + icon.getRight()) / 2; x < slot.getWidth(); x++) {
            for (int y = icon.getTop(); y < icon.getBottom(); y++) {
                badgeAtIcon |= shot.getPixel(x, y) == 0xFFE84E40;
            }
        }
        assertTrue(badgeAtIcon);
        FromLauncher.screenshot(main, "main-tabs");
        EventBus.getDefault().removeStickyEvent(FoundCountEvent.class);

        controller.newIntent(new Intent(app, MainActivity.class).putExtra(MainActivity.EXTRA_TAB_POSITION, 0));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.id.tab_session, tabs.getSelectedItemId());
        // a position past the last tab falls back to the first
        controller.newIntent(new Intent(app, MainActivity.class).putExtra(MainActivity.EXTRA_TAB_POSITION, 9));
        assertEquals(0, pager.getCurrentItem());
        finish();
    }

    @Test
    public void aLogoutIntentOpensLoginAndClosesMain() {
        controller.newIntent(new Intent(app, MainActivity.class).putExtra(MainActivity.EXTRA_LOGOUT, true));

        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
        finish();
    }

    @Test
    public void beingKickedLogsOutAndSaysWhy() throws Exception {
        controller.newIntent(new Intent(app, MainActivity.class).putExtra(MainActivity.EXTRA_KICKED, StatusCode.KICKED));
        for (int i = 0; i < 500 && MucSdk.canLogin(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(MucSdk.canLogin());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(controller.get().isFinishing());
        finish();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedAndNoneWhenCurrent() throws Exception {
        MainActivity main = controller.get();
        Dialog before = ShadowDialog.getLatestDialog();
        MainHelper.Companion.getInstance(main).checkForUpgrade(main, null, true);
        settle();
        assertSame("nothing newer, no dialog", before, ShadowDialog.getLatestDialog());

        servers.publishVersion("99.1.0", "Faster start", false);
        MainHelper.Companion.getInstance(main).checkForUpgrade(main, null, true);
        for (int i = 0; i < 10 && ShadowDialog.getLatestDialog() == before; i++) {
            settle();
        }

        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        String message = ((TextView) offer.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains("99.1.0") && message.contains("Faster start"));
        finish();
    }
}
