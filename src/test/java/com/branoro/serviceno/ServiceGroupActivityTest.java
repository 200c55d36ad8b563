/*
 * Drives the service-number screens (list, add, scan and detail) against servers started once for
 * the class with three numbers, where the final flag subscribes HR (1) and IT Desk (2) but not
 * Canteen (3). Most tests log out of ServiceBean and clear ServiceDao around their work. They
 * check both the views and the servers' subscription state through servers.isSubscribed. Because
 * the servers live for the whole class, a subscription change made by one test is still on the
 * servers in the next.
 */
package com.branoro.serviceno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.branoro.TestHost;
import com.branoro.brcode.activity.CaptureActivity;
import com.branoro.map.en.R;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.dao.ServiceDao;
import com.drarezo.contacts.ContactsAndOrganizationTest;
import com.drarezo.start.FromLauncher;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import com.tencent.tmf.scan.api.ValueCallback;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import standin.server.StandInServers;

/**
 * The service-number list shows the user's subscriptions from the server, by business type; a long
 * press on a row offers delete, and confirming it unsubscribes on the server and drops the row; the
 * add screen marks the numbers already subscribed; a scanned number's detail screen subscribes to it,
 * enters its chat (titled with its name) and unsubscribes.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceGroupActivityTest {

    /**
     * Shared by every test in the class; set in startServers and stopped only in stopServers.
     */
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws java.io.IOException {
        servers = StandInServers.start()
                .addServiceNo(1, "HR", "H", 1, true)
                .addServiceNo(2, "IT Desk", "I", 0, true)
                .addServiceNo(3, "Canteen", "C", 0, false);
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    /**
     * Polls up to 500 times, sleeping 20 ms and idling the main Looper each round (about ten
     * seconds), then asserts the condition.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void listsSubscriptionsAndUnsubscribes() throws Exception {
        Application app = TestHost.launched();
        ServiceBean.doLogout();
        new ServiceDao(app).clear();
        // Sid 9 is stored locally as subscribed but is not listed by the servers; loading the list
        // must clear its subscribed flag, as the assertion after the first wait shows.
        ServiceInfo stale = new ServiceInfo();
        stale.setSid(9);
        stale.setTitle("Old");
        stale.setLetter("O");
        stale.setHasSubed(true);
        new ServiceDao(app).save(stale);
        ActivityController<ServiceGroupActivity> controller = Robolectric.buildActivity(ServiceGroupActivity.class,
                new Intent(app, ServiceGroupActivity.class)).setup();
        try {
            ExpandableStickyListHeadersListView list = controller.get().findViewById(R.id.list_view);
            StickyListHeadersAdapter adapter = list.getAdapter();
            // Two rows, the servers' subscribed numbers 1 and 2; sid 9 and Canteen do not appear,
            // and IT Desk is expected ahead of HR.
            await(() -> adapter.getCount() == 2);
            assertEquals("IT Desk", ((ServiceInfo) adapter.getItem(0)).getTitle());
            assertEquals("HR", ((ServiceInfo) adapter.getItem(1)).getTitle());
            assertFalse("a subscription the server no longer lists is dropped", new ServiceDao(app).queryBySid(9).isHasSubed());

            // getView is called afresh with no convertView for the long press and again for the
            // button. Delete being VISIBLE in the second view means the revealed state is kept by
            // the adapter, not by one view instance.
            assertTrue(adapter.getView(0, null, list.getWrappedList()).performLongClick());
            View delete = adapter.getView(0, null, list.getWrappedList()).findViewById(R.id.btn_delete);
            assertEquals(View.VISIBLE, delete.getVisibility());
            delete.performClick();
            // Idle so the transaction that shows UnSubscribeFragment commits before the fragment
            // is looked up by its class's simple name.
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment confirm = (DialogFragment) controller.get().getSupportFragmentManager()
                    .findFragmentByTag(UnSubscribeFragment.class.getSimpleName());
            ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            // Confirming unsubscribes sid 2 on the servers and drops IT Desk, leaving only HR; sid
            // 1 stays subscribed.
            await(() -> adapter.getCount() == 1);
            assertEquals("HR", ((ServiceInfo) adapter.getItem(0)).getTitle());
            assertFalse(servers.isSubscribed(2));
            assertTrue(servers.isSubscribed(1));
        } finally {
            // Destroys the activity, then clears local subscriptions and logs out; the servers
            // keep sid 2 unsubscribed for later tests.
            controller.pause().stop().destroy();
            new ServiceDao(app).clear();
            ServiceBean.doLogout();
        }
    }

    /**
     * Native graphics makes views really render, which the screenshot taken inside the loop needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void oneTouchOnTheSearchBarOpensTheFieldAndBackLeavesTheSearch() throws Exception {
        Application app = TestHost.launched();
        // With checkActivities on, Robolectric throws when a started activity does not resolve, so
        // a stray launch from the search bar would fail the test.
        shadowOf(app).checkActivities(true);
        ServiceBean.doLogout();
        new ServiceDao(app).clear();
        ActivityController<ServiceGroupActivity> controller = Robolectric.buildActivity(ServiceGroupActivity.class,
                new Intent(app, ServiceGroupActivity.class)).setup();
        try {
            ServiceGroupActivity activity = controller.get();
            View root = activity.getWindow().getDecorView();
            StickyListHeadersAdapter adapter = ((ExpandableStickyListHeadersListView) activity.findViewById(R.id.list_view)).getAdapter();
            await(() -> adapter.getCount() > 0);
            // The unfiltered row count, which every back press must restore.
            int all = adapter.getCount();
            EditText field = activity.findViewById(R.id.et_search);
            // Two rounds: the misspelt "Canten" matches nothing and "HR" matches one row.
            // Repeating shows the bar opens again after back has closed it.
            for (String typed : new String[] {"Canten", "HR"}) {
                // one touch on the bar opens the field, focused; a mistyped name finds nothing, back leaves
                ContactsAndOrganizationTest.touch(root, activity.findViewById(R.id.ll_search));
                // The field must come back visible, focused and empty, so the previous round's
                // text is gone after back.
                assertTrue(field.isShown() && field.isFocused() && field.getText().length() == 0);
                field.setText(typed);
                // The search is triggered through the IME search action; idling then lets the
                // filtered list apply before it is counted.
                field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(typed.equals("HR") ? 1 : 0, adapter.getCount());
                FromLauncher.screenshot(activity, "service-search");
                // Back is sent as a down and an up event; it must hide the field and restore every
                // row without finishing the activity.
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                assertEquals(View.GONE, field.getVisibility());
                assertEquals(all, adapter.getCount());
                assertFalse(activity.isFinishing());
            }
        } finally {
            controller.pause().stop().destroy();
            new ServiceDao(app).clear();
            ServiceBean.doLogout();
        }
    }

    @Test
    public void theAddScreenMarksWhatIsAlreadySubscribed() throws Exception {
        Application app = TestHost.launched();
        ActivityController<ServiceAddActivity> controller = Robolectric.buildActivity(ServiceAddActivity.class,
                new Intent(app, ServiceAddActivity.class)).setup();
        try {
            android.widget.ListView list = controller.get().findViewById(R.id.list_view);
            // All three numbers are listed whether subscribed or not, with HR at position 0 and
            // Canteen at position 2.
            await(() -> list.getAdapter().getCount() == 3);
            // The mark is a space followed by the sn_subscribed string in parentheses, appended
            // only to subscribed names: "HR" gains it, "Canteen" does not.
            String mark = " (" + app.getString(R.string.sn_subscribed) + ")";
            android.widget.TextView hr = list.getAdapter().getView(0, null, list).findViewById(R.id.name);
            android.widget.TextView canteen = list.getAdapter().getView(2, null, list).findViewById(R.id.name);
            assertEquals("HR" + mark, hr.getText().toString());
            assertEquals("Canteen", canteen.getText().toString());
            // Idle so pending layout runs before the locations and sizes below are read.
            shadowOf(Looper.getMainLooper()).idle();
            // the title bar, "Add" with a back arrow, stands above the list; back closes the screen
            View bar = controller.get().getToolbar();
            int[] barAt = new int[2];
            int[] listAt = new int[2];
            bar.getLocationInWindow(barAt);
            list.getLocationInWindow(listAt);
            // Window coordinates: the toolbar's top plus its height must not pass the list's top,
            // so the bar sits wholly above the list.
            assertTrue(bar.getHeight() > 0 && barAt[1] + bar.getHeight() <= listAt[1]);
            assertEquals(app.getString(R.string.service_add),
                    ((android.widget.TextView) bar.findViewById(android.R.id.text1)).getText().toString());
            View back = controller.get().getNavigationButton();
            assertTrue(back.isShown() && back.getWidth() > 0);
            back.performClick();
            // The back arrow finishes the add screen rather than only popping something inside it.
            assertTrue(controller.get().isFinishing());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** A number's code, scanned in the scan screen; the screen the scan opens, built. */
    @SuppressWarnings("unchecked")
    private static ActivityController<ServiceDetailActivity> scan(Application app, int sid) {
        ActivityController<CaptureActivity> capture = Robolectric.buildActivity(CaptureActivity.class,
                CaptureActivity.intent(app, 0)).setup();
        // Idle so the scanner fragment is attached in fl_zxing_container before it is looked up by
        // that id.
        shadowOf(Looper.getMainLooper()).idle();
        // The container fragment is cast to the scan library's ValueCallback and handed the
        // payload a camera scan would deliver: type ServiceNumber, action open_detail, and
        // service_id set to the sid as a string.
        Fragment camera = capture.get().getSupportFragmentManager().findFragmentById(R.id.fl_zxing_container);
        ((ValueCallback<String>) camera).onResult("{\"type\":\"ServiceNumber\",\"action\":\"open_detail\",\"param\":{\"service_id\":\"" + sid + "\"}}");
        // Robolectric only records started activities, so the detail screen is built here from the
        // recorded intent, which must carry from_scan set to true.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ServiceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getBooleanExtra("from_scan", false));
        // The scan screen is torn down before the detail screen is built from its intent.
        capture.pause().stop().destroy();
        return Robolectric.buildActivity(ServiceDetailActivity.class, detail).setup();
    }

    @Test
    public void aScannedNumberIsSubscribedOnItsDetailScreenEnteredAndUnsubscribed() throws Exception {
        Application app = TestHost.launched();
        shadowOf(app).checkActivities(true);
        ServiceBean.doLogout();
        // Sid 99 is not listed by the servers, so the detail screen must finish itself and toast
        // the service_is_delete text.
        ActivityController<ServiceDetailActivity> unknown = scan(app, 99);
        await(() -> unknown.get().isFinishing());
        assertEquals("a number the server does not list", app.getString(R.string.service_is_delete), ShadowToast.getTextOfLatestToast());
        unknown.pause().stop().destroy();

        // a number subscribed before this login (none stored): Enter opens its chat under its name
        new ServiceDao(app).clear();
        // Sid 1 is subscribed on the servers although the local table was just cleared; the entry
        // button must still appear once the detail has loaded.
        ActivityController<ServiceDetailActivity> hr = scan(app, 1);
        View hrEntry = hr.get().findViewById(R.id.service_entry);
        await(() -> hrEntry.getVisibility() == View.VISIBLE);
        hrEntry.performClick();
        // The chat is built from the intent that the Enter click recorded; its toolbar title, read
        // from text1, must become HR.
        ActivityController<ServiceChatActivity> hrChat = Robolectric.buildActivity(ServiceChatActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        android.widget.TextView title = hrChat.get().getToolbar().findViewById(android.R.id.text1);
        await(() -> "HR".contentEquals(title.getText()));
        hrChat.pause().stop().destroy();
        hr.pause().stop().destroy();

        // Sid 3 starts unsubscribed on the servers, so its button reads sn_subscribe and its entry
        // stays hidden.
        ActivityController<ServiceDetailActivity> controller = scan(app, 3);
        ServiceDetailActivity detail = controller.get();
        try {
            android.widget.TextView subscribe = detail.findViewById(R.id.subscribe_btn);
            View entry = detail.findViewById(R.id.service_entry);
            await(() -> "Canteen".contentEquals(((android.widget.TextView) detail.findViewById(R.id.name)).getText()));
            assertEquals(app.getString(R.string.sn_subscribe), subscribe.getText().toString());
            assertEquals(View.GONE, entry.getVisibility());

            // Subscribing shows the entry and rec_mode, marks sid 3 subscribed on the servers and
            // switches the button to sn_unsubscribe.
            subscribe.performClick();
            await(() -> entry.getVisibility() == View.VISIBLE);
            assertTrue(servers.isSubscribed(3));
            assertEquals(app.getString(R.string.sn_unsubscribe), subscribe.getText().toString());
            assertEquals(View.VISIBLE, detail.findViewById(R.id.rec_mode).getVisibility());
            entry.performClick();
            // Enter only records an intent for ServiceChatActivity, carrying the sid as the int
            // extra "sid"; no chat is built here.
            Intent chat = shadowOf(app).getNextStartedActivity();
            assertEquals(ServiceChatActivity.class.getName(), chat.getComponent().getClassName());
            assertEquals(3, chat.getIntExtra("sid", 0));

            // The same button now unsubscribes, after the same UnSubscribeFragment confirmation
            // used by the list's delete.
            subscribe.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment confirm = (DialogFragment) detail.getSupportFragmentManager()
                    .findFragmentByTag(UnSubscribeFragment.class.getSimpleName());
            ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Once the entry hides, the servers report sid 3 unsubscribed and the button reads
            // sn_subscribe again.
            await(() -> entry.getVisibility() == View.GONE);
            assertFalse(servers.isSubscribed(3));
            assertEquals(app.getString(R.string.sn_subscribe), subscribe.getText().toString());
        } finally {
            // Runs even if a wait times out, destroying the detail screen, clearing local
            // subscriptions and logging out.
            controller.pause().stop().destroy();
            new ServiceDao(app).clear();
            ServiceBean.doLogout();
        }
    }
}
