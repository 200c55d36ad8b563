/*
 * Drives the contacts and organization screens under Robolectric against local servers started
 * once for the class, which hold three users in a three-department tree plus bob's mobile and mail
 * details. Each test logs alice in afresh in setUp, after clearing the organization singleton,
 * then opens its activity through the controller field, which tearDown pauses, stops and destroys
 * before logging out and closing the organization database. The idle and await helpers and the
 * polling loops advance the main looper and sleep so background work can land, for up to 100
 * rounds each. touch, pick, list and find reach views as a user would: by dispatched taps,
 * action-sheet rows and shown text.
 */
package com.drarezo.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Color;
import com.drarezo.me.activity.MyQrCodeActivity;
import android.provider.ContactsContract;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.ConnectApplication;
import com.branoro.TestHost;
import com.branoro.bean.UserAppAccess;
import com.drarezo.contacts.fragment.ContactsFragment;
import com.drarezo.contacts.activity.OrganizationActivity;
import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.contacts.fragment.ProfilePictureFragment;
import com.drarezo.contacts.model.VCardFieldFactory;
import com.drarezo.http.result.Result;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.search.V5SearchActivity;
import com.drarezo.widget.McSearchView;
import com.branoro.type.MainFromType;
import com.branoro.core.impl.Organization;
import com.branoro.database.OrgDatabaseHelper;
import com.branoro.database.dao.UserDao;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.model.OrganizationUser;
import com.branoro.map.en.R;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.FromLauncher;
import com.drarezo.start.MucOnThisRun;

import org.junit.After;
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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.StandInServers;

/**
 * Against the stand-in organization server: the contact card, opened as the contacts list opens
 * it (the user's uid), shows the user the server gives, following reaches the server and share opens
 * the user's code; its call, SMS, mail and save-to-phone actions start their intents, and the avatar
 * opens full size; the organization browser opens at the user's department and a department tapped
 * opens in its place, its path in the breadcrumb; its forced sync fills the organization database
 * from the server's packages; the contacts tab lists the followed user and its "more" menu reads
 * light on dark, its button a readable letter; the search's contacts tab finds users and a row's call
 * button dials; an expired token is renewed with the token
 * password.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsAndOrganizationTest {

    /**
     * Shared by every test of the class, so server-side state a test changes (follows, access
     * rights) carries into later tests unless that test puts it back.
     */
    private static StandInServers servers;

    /**
     * The application from TestHost.launched, set again before each test; intents and popups are
     * read from its shadow.
     */
    private Application app;
    /**
     * The activity the current test opened; JUnit builds a new test instance per test, so it is
     * null for tests that open none, and tearDown skips it then. A second activity a test opens by
     * hand is destroyed by that test itself.
     */
    private ActivityController<? extends android.app.Activity> controller;

    @BeforeClass
    public static void startServers() throws Exception {
        // Department 1 is the root, with 2 (Sales) and 3 (Plant) under it; alice sits in 1, bob in
        // 2 and carol in 3. Bob's mobile and mail feed the card's call, SMS, mail and save tests,
        // and carol with Plant are what the forced-sync test expects to appear locally.
        servers = StandInServers.start()
                .addUser("alice", "secret-a", "alice", "100", "Alice")
                .addUser("bob", "secret-b", "bob", "200", "Bob")
                .addDept("1", null, "Head office")
                .addDept("2", "1", "Sales")
                .placeUser("alice", "1")
                .placeUser("bob", "2")
                .addUser("carol", "secret-c", "carol", "300", "Carol")
                .addDept("3", "1", "Plant")
                .placeUser("carol", "3")
                .setUserDetail("bob", "mobile", "13800000002")
                .setUserDetail("bob", "mail", "bob@example.com");
    }

    @AfterClass
    public static void stopServers() {
        // Runs once after the last test of the class, so the servers outlive every per-test
        // logout.
        servers.stop();
    }

    /** The organization SDK keeps its first init of the process; here it starts on this class's servers. */
    private static void forget(Class<?> type) throws Exception {
        // Works only because INSTANCE is a static field: get and set take a null receiver, and
        // getDeclaredField throws NoSuchFieldException if the class has no such field. The next
        // getInstance call then builds a new object.
        Field instance = type.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Lets the main thread's delayed work (refresh animations) and the io threads run. */
    private static void idle() throws InterruptedException {
        // Each round advances the main looper's clock by 100 ms and sleeps 30 ms of real time so
        // io threads can post their results; one call is 500 ms of looper time and about 150 ms
        // real. Callers loop up to 100 times, so a wait lasts at most about 50 s of looper time.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    @Before
    public void setUp() throws Exception {
        app = TestHost.launched();
        // Cleared before the login so the login's organization setup builds a fresh instance
        // against this class's servers.
        forget(Organization.class);
        MucOnThisRun.point();
        // blockingFirst waits for the login's first result and throws if the login fails, which
        // fails the test before any screen opens.
        MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst();
        // the login's listeners (which keep the token password) run on the main thread
        shadowOf(Looper.getMainLooper()).idle();
        // the login's organization setup fetches what the user may see
        for (int i = 0; i < 100 && !String.valueOf(ConnectApplication.getInstance().getContactAccessList()).contains("CONTACT_DEPART_INCLUDE"); i++) {
            idle();
        }
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Logout comes before closing the database and clearing the singleton; the idle between
        // lets the logout's main-thread listeners run first.
        MucSdk.getInstance().logout();
        shadowOf(Looper.getMainLooper()).idle();
        OrgDatabaseHelper.getHelper(app).close();
        forget(Organization.class);
    }

    /** Bob's card, as the contacts list opens it, once it shows him. */
    private V5VCardActivity openCard() throws Exception {
        // setup runs create, start and resume; the "uid" extra is bob's user id, as the contacts
        // list passes it.
        ActivityController<V5VCardActivity> opened = Robolectric.buildActivity(V5VCardActivity.class,
                new Intent(app, V5VCardActivity.class).putExtra("uid", "bob")).setup();
        controller = opened;
        V5VCardActivity card = opened.get();
        TextView name = card.findViewById(R.id.tv_name);
        // The name fills in only after the user's details arrive from the server, so this polls
        // until the text is non-empty, then asserts it.
        for (int i = 0; i < 100 && name.getText().length() == 0; i++) {
            idle();
        }
        assertEquals("Bob", name.getText().toString());
        return card;
    }

    /** Taps an option of the action sheet on screen. */
    private static void pick(int position) {
        // The first idle lets the action sheet show; the sheet's RecyclerView is then measured at
        // 1080 wide and up to 1920 tall and laid out, because findViewHolderForAdapterPosition
        // returns null for rows not yet laid out. Position is 0-based.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView options = list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 1080, options.getMeasuredHeight());
        options.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, pre-order: returns the first RecyclerView met, the view itself included, or
     * null when the tree holds none.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger's tap: a DOWN/UP at the view's centre, given to the window's root (or to the page or list holding it). */
    public static void touch(View root, View view) {
        // Coordinates are relative to root: a view at window (100, 300), 80 by 40, under a root at
        // (0, 200) gives x = 100 + 40 = 140 and y = 100 + 20 = 120. DOWN at time 0 and UP at 10 ms
        // make a short tap, not a long press; the final idle runs the click work it posts.
        int[] at = new int[2], origin = new int[2];
        view.getLocationInWindow(at);
        root.getLocationInWindow(origin);
        float x = at[0] - origin[0] + view.getWidth() / 2f;
        float y = at[1] - origin[1] + view.getHeight() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent started() {
        // Takes the oldest started intent off the application's queue, so each call sees a given
        // intent only once; null when nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cardShowsTheUserAndFollowReachesTheServer() throws Exception {
        // With checking on, starting an activity that no component resolves throws instead of
        // being silently recorded.
        shadowOf(app).checkActivities(true);
        V5VCardActivity card = openCard();
        View root = card.getWindow().getDecorView();

        // the bar's back, follow (F+) and share (S) name themselves
        FromLauncher.assertLetterReads(card.findViewById(R.id.toolbar_navigation_button));
        FromLauncher.assertLetterReads(card.findViewById(R.id.action_follow));
        FromLauncher.assertLetterReads(card.findViewById(R.id.action_share));
        touch(root, card.findViewById(R.id.action_follow));
        // The follow reaches the server asynchronously, so this polls the server's record before
        // asserting it.
        for (int i = 0; i < 100 && !servers.follows("alice", "bob"); i++) {
            idle();
        }
        assertTrue(servers.follows("alice", "bob"));
        FromLauncher.screenshot(card, "vcard-bar-back-follow-share");

        // share opens Bob's card as a code, whose screen shares it on (ChooseActivityTest)
        touch(root, card.findViewById(R.id.action_share));
        // Share starts the code screen with bob's uid rather than sharing directly.
        Intent code = started();
        assertEquals(MyQrCodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("bob", code.getStringExtra("uid"));
        touch(root, card.findViewById(R.id.toolbar_navigation_button));
        assertTrue(card.isFinishing());
    }

    private static View find(View view, String text) {
        // Matches only shown TextViews whose whole text equals the given text; searches
        // depth-first and returns the first match, or null.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    private View await(String text) throws Exception {
        View screen = controller.get().getWindow().getDecorView();
        // Each round also lays the whole window out at 1080 by 1920, since list rows are bound
        // only when laid out; after 100 rounds without the text the assertion fails naming it.
        for (int i = 0; i < 100 && find(screen, text) == null; i++) {
            idle();
            // lays the lists out (rows appear on layout)
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
        }
        View found = find(screen, text);
        assertTrue("shows " + text, found != null);
        return found;
    }

    @Test
    public void organizationOpensAtTheUsersDepartmentAndDrillsDown() throws Exception {
        controller = Robolectric.buildActivity(OrganizationActivity.class, new Intent(app, OrganizationActivity.class))
                .setup();
        // Alice shows first because the browser opens at her department, 1, which holds her and
        // the Sales sub-department.
        await("Alice");
        View row = await("Sales");
        // Climbs from the matched text to the list's direct child, the row itself, which carries
        // the click listener.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();

        row = await("Bob");
        // After the drill-down the breadcrumb title shows the department opened.
        assertTrue(shows(controller.get().findViewById(R.id.node_title), "Sales"));
        // a colleague's row shows no star (no one is starred)
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        assertFalse(row.findViewById(R.id.img_star).isShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void contactsTabListsTheFollowedUser() throws Exception {
        // Makes alice follow bob on the server before the main screen loads, so the contacts tab
        // fetches him on its first load.
        Organization.getInstance(app).getOrgClient()
                .addContact(MucSdk.appKey(), MucSdk.uid(), "bob", MucSdk.appKey(), null).blockingFirst();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.intent(app).from(MainFromType.SPLASH).get()).setup();
        controller = main;
        // The tab extra arrives through a new intent, as when the app is already running,
        // switching to the contacts tab at position 1.
        main.newIntent(new Intent(app, MainActivity.class).putExtra(MainActivity.EXTRA_TAB_POSITION, 1));
        View row = await("Bob");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }

        // his row opens his card, whose follow shows him followed (F with a tick); a touch unfollows him
        touch((View) row.getParent(), row);
        shadowOf(app).checkActivities(true);
        // The card comes from the intent the row started, so it is opened outside controller and
        // destroyed at the end of this test.
        ActivityController<? extends android.app.Activity> opened = FromLauncher.open(started());
        V5VCardActivity card = (V5VCardActivity) opened.get();
        FromLauncher.assertLetterReads(card.findViewById(R.id.action_follow));
        FromLauncher.screenshot(card, "vcard-bar-followed");
        touch(card.getWindow().getDecorView(), card.findViewById(R.id.action_follow));
        // Polls the server until the follow is gone, the reverse of the follow test's wait.
        for (int i = 0; i < 100 && servers.follows("alice", "bob"); i++) {
            idle();
        }
        assertFalse(servers.follows("alice", "bob"));
        opened.pause().stop().destroy();
    }

    /** The texts of the contacts tab's "more" menu, opened by its button. */
    private List<String> moreMenu(View more) throws Exception {
        idle();
        // the tab's page, which the pager here leaves out of the window's drawn area
        View page = more;
        // Climbs from the button to the tab page's title layout and dispatches the tap to that
        // layout's parent.
        while (page.getId() != R.id.title_layout) {
            page = (View) page.getParent();
        }
        touch((View) page.getParent(), more);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        View content = popup.getContentView();
        // Measured with AT_MOST on both sides so the popup takes its wrapped size; its rows exist
        // only after this layout.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        RecyclerView items = list(content);
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView item = items.getChildAt(i).findViewById(R.id.textview);
            texts.add(item.getText().toString());
            // light text on the menu's dark rows
            assertEquals(Color.WHITE, item.getCurrentTextColor());
        }
        // Dismissed so the next call reads a freshly opened popup rather than this one.
        popup.dismiss();
        return texts;
    }

    /** The contacts tab's "more" menu offers what the user's rights (the IM server's user/access) allow. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void contactsMoreMenuFollowsTheUsersRights() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.intent(app).from(MainFromType.SPLASH).get()).setup();
        controller = main;
        main.newIntent(new Intent(app, MainActivity.class).putExtra(MainActivity.EXTRA_TAB_POSITION, 1));
        // Waits until the client has loaded group access, so the first menu read reflects the
        // granted rights.
        for (int i = 0; i < 100 && !UserAppAccess.hasGroupAccess(); i++) {
            idle();
        }
        // Takes the first fragment of the main screen, then the first ContactsFragment among its
        // child fragments; get throws NoSuchElementException if none is there.
        View more = ((ContactsFragment) main.get().getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().stream().filter(f -> f instanceof ContactsFragment)
                .findFirst().get()).getView().findViewById(R.id.btn_more);
        FromLauncher.assertLetterReads(more);
        FromLauncher.screenshot((View) more.getParent().getParent(), "contacts-tab-more-button");
        // With group access all four options show, in this order; without it, only the scan option
        // remains.
        assertEquals(Arrays.asList(app.getString(R.string.session_shortcut_new_groupchat),
                app.getString(R.string.session_shortcut_new_department_group), app.getString(R.string.session_shortcut_new_private_group),
                app.getString(R.string.session_shortcut_new_scan)), moreMenu(more));

        // Revokes group access on the server and polls until the client sees it gone before
        // reopening the menu.
        servers.setAccess("alice", "GROUP_ACCESS", "0");
        for (int i = 0; i < 100 && UserAppAccess.hasGroupAccess(); i++) {
            idle();
        }
        assertEquals(Arrays.asList(app.getString(R.string.session_shortcut_new_scan)), moreMenu(more));
        // Restores the right, because the servers outlive this test.
        servers.setAccess("alice", "GROUP_ACCESS", "1");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void searchContactsTabFindsTheUser() throws Exception {
        ActivityController<V5SearchActivity> opened = Robolectric.buildActivity(V5SearchActivity.class,
                new V5SearchActivity.IntentBuilder(app).tabPosition(1).get()).setup();
        controller = opened;
        ((McSearchView) opened.get().findViewById(R.id.search_view)).getEditText().setText("bo");
        View row = await("Bob");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // the row's call button names itself and offers Bob's number to dial
        View call = row.findViewById(R.id.call_btn);
        FromLauncher.assertLetterReads(call);
        FromLauncher.screenshot(opened.get(), "search-contacts-call-button");
        // The tap goes to the call button's own root view, and pick(0) chooses the first number in
        // the sheet that follows.
        touch(call.getRootView(), call);
        pick(0);
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13800000002"), dial.getData());
    }

    @Test
    public void forcedSyncFillsTheOrganizationDatabaseFromTheServersPackages() throws Exception {
        UserDao users = OrgDaoFactory.getUserDao(app);
        // Before the sync carol is not in the local organization database; the lookup returns
        // null.
        assertNull(users.searchUserByUid("carol", MucSdk.appKey()));
        ActivityController<OrganizationActivity> opened = Robolectric.buildActivity(OrganizationActivity.class,
                new Intent(app, OrganizationActivity.class)).setup();
        controller = opened;
        // The sync menu item opens a confirmation dialog; its positive button starts the sync,
        // which shows a progress fragment tagged "OrgProgressFragment" until it finishes.
        shadowOf(opened.get()).clickMenuItem(R.id.action_synchronous);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment progress = opened.get().getSupportFragmentManager().findFragmentByTag("OrgProgressFragment");
        assertNotNull(progress);
        // The sync is done once the progress fragment is removed; the loop polls for that for up
        // to 100 rounds.
        for (int i = 0; i < 100 && progress.isAdded(); i++) {
            idle();
        }
        assertFalse(progress.isAdded());
        assertEquals("Carol", users.searchUserByUid("carol", MucSdk.appKey()).getName());
        assertEquals("Plant", OrgDaoFactory.getDepartmentDao(app).getDao().queryForId("3").getDepartmentName());
    }

    @Test
    public void cardCallOffersTheNumbersAndDialsThePickedOne() throws Exception {
        V5VCardActivity card = openCard();
        // Call opens an action sheet of the user's numbers; pick(0) chooses the first, which is
        // bob's mobile.
        card.findViewById(R.id.fl_call).performClick();
        pick(0);
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13800000002"), dial.getData());
    }

    @Test
    public void cardSmsWritesToTheUsersMobile() throws Exception {
        // SMS starts the intent at once, with no sheet between.
        openCard().findViewById(R.id.fl_sms).performClick();
        Intent sms = started();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("smsto:13800000002"), sms.getData());
    }

    @Test
    public void cardMailOpensTheMailModuleToTheUsersAddress() throws Exception {
        openCard().findViewById(R.id.fl_mail).performClick();
        Intent mail = started();
        // The action is one of the app's own, prefixed with its package name, carrying the mail
        // address as "account" and toSend set.
        assertTrue(mail.getAction(), mail.getAction().startsWith(app.getPackageName()));
        assertEquals("bob@example.com", mail.getStringExtra("account"));
        assertTrue(mail.getBooleanExtra("toSend", false));
    }

    @Test
    public void cardSavesTheNumberToAnExistingPhoneContact() throws Exception {
        openCard();
        // Waits for the number's row on the card, then climbs to the row to reach its save button.
        View row = await("13800000002");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.btn_save).performClick();
        // The sheet's second option, index 1, is the one for an existing phone contact, giving an
        // insert-or-edit intent with bob's name and number.
        pick(1);
        Intent save = started();
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, save.getAction());
        assertEquals("Bob", save.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("13800000002", save.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    }

    /** The card's status row names a known status and shows empty for an unknown one. */
    @Test
    public void cardStatusNamesAKnownStatusAndLeavesAnUnknownOneEmpty() {
        OrganizationUser user = new OrganizationUser();
        // Status "1" names entry 1 of the emp_status array; an empty status gives an empty field.
        user.setEmpstatus("1");
        assertEquals(app.getResources().getStringArray(R.array.emp_status)[1],
                VCardFieldFactory.INSTANCE.createEmpStatusField(app, user, 0, () -> true).toString());
        user.setEmpstatus("");
        assertEquals("", VCardFieldFactory.INSTANCE.createEmpStatusField(app, user, 0, () -> true).toString());
    }

    @Test
    public void avatarOpensFullSizeAndATapClosesIt() throws Exception {
        V5VCardActivity card = openCard();
        // The avatar's click adds the viewer into the activity's content area; a click on the
        // viewer's view removes it again.
        card.findViewById(R.id.iv_profile_picture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment viewer = card.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(viewer instanceof ProfilePictureFragment);
        viewer.getView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(viewer.isAdded());
    }

    /** Turning the device rebuilds the card and, from its saved state, the viewer still on top of it. */
    @Test
    public void avatarViewerOutlivesARotation() throws Exception {
        openCard().findViewById(R.id.iv_profile_picture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate builds a new activity from saved state, so controller.get returns that new
        // instance and the viewer must have been restored by its fragment manager.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        V5VCardActivity card = (V5VCardActivity) controller.get();
        assertTrue(card.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof ProfilePictureFragment);
    }

    @Test
    public void anExpiredTokenIsRenewedWithTheTokenPasswordAndTheCallGoesThrough() throws Exception {
        // The token before expiry is kept to prove the call got a new one.
        String before = MucSdk.accessToken();
        servers.expireTokens();
        // The request must succeed after all server tokens expire, which needs the client to renew
        // its token on its own; getMsg gives the failure text.
        Result<?> groups = Organization.getInstance(app).getListContactsGroup(OrgRequestHeaderBuilder.max()).blockingFirst();
        assertTrue(groups.getMsg(), groups.isSuccess());
        assertNotEquals(before, MucSdk.accessToken());
    }
}
