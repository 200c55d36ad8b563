package com.drarezo.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.TestHost;
import com.branoro.core.impl.Organization;
import com.branoro.map.en.R;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.model.ModuleInfo;
import com.drarezo.contacts.choose.ChooseActivityTest;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.main.HomeFragment;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.core.MucRepository;
import com.drarezo.session.SessionRun;
import com.drarezo.start.FromLauncher;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.widget.McSearchView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.server.StandInServers;

/**
 * The global search: a keyword typed into the search box finds the installed light apps on the
 * app tab; searched keywords are kept as history, newest first, each once, ten at most; a followed
 * colleague's row among the recent chats keeps its star across rebinds and new searches, others none.
 */
@RunWith(RobolectricTestRunner.class)
public class V5SearchActivityTest {

    private static final int APP_TAB = 6;

    private Application app;
    private ActivityController<V5SearchActivity> controller;

    @Before
    public void setUp() throws Exception {
        app = TestHost.launched();
        MucRepository.saveInfo("last_uid", "u" + System.nanoTime());
        // the user's emp id as the MUC SDK stores it, which the app's start-up hands to the MAM SDK
        String emp = "emp" + System.nanoTime();
        MucRepository.saveInfo("last_emp_id", emp);
        MamSdk.refresh(emp, "token", "uid", "pwd");
        ModuleInfo module = new ModuleInfo();
        module.setIdentifier("com.example.todo");
        module.setName("Todo planner");
        module.setBuildNo("1");
        module.setVersion("1.1");
        module.setDisplayType(2);
        ModuleDao.getInstance(app).insertOrUpdate(module);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        MucRepository.removeInfo("last_uid", "last_emp_id");
    }

    private V5SearchActivity open(int tab) {
        controller = Robolectric.buildActivity(V5SearchActivity.class,
                new V5SearchActivity.IntentBuilder(app).tabPosition(tab).get()).setup();
        return controller.get();
    }

    /** The field a touch on the bar opens, focused, with the keyboard: where the user types. */
    private static EditText box(V5SearchActivity activity) {
        McSearchView bar = activity.findViewById(R.id.search_view);
        if (!bar.getEditText().isShown()) {
            touch(bar.findViewById(R.id.search_bar_label));
            assertTrue("the keyboard", shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        }
        assertTrue("the bar's field takes the typing", bar.getEditText().isShown() && bar.getEditText().isFocused());
        return bar.getEditText();
    }

    @Test
    public void appTabFindsInstalledAppByName() throws Exception {
        V5SearchActivity activity = open(APP_TAB);
        box(activity).setText("todo");

        RecyclerView list = activity.getFragmentArrayMap().get(APP_TAB).getView().findViewById(R.id.result_list);
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void historyKeepsTheTenNewestKeywordsEachOnce() {
        V5SearchActivity activity = open(APP_TAB);
        EditText box = box(activity);
        for (int i = 0; i < 12; i++) {
            box.setText("word" + i);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        box.setText("word5");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        box.setText("");
        shadowOf(Looper.getMainLooper()).idle();

        FlexboxLayout history = activity.findViewById(R.id.history_list);
        assertEquals(10, history.getChildCount());
        assertEquals("word5", ((TextView) history.getChildAt(0)).getText().toString());
        assertEquals("word11", ((TextView) history.getChildAt(1)).getText().toString());
        assertEquals("word2", ((TextView) history.getChildAt(9)).getText().toString());
    }

    private static void send(String from, String empId, String password) throws Exception {
        String app = BuildConfigHelper.appKey();
        SessionRun.peerRequest(from, empId, password, "{\"sid\":\"msg\",\"cid\":\"send\",\"sq\":\"s" + from
                + "\",\"data\":{\"mid\":\"local:" + from + "\",\"type\":1,\"subType\":1,\"sId\":\"alice_" + from
                + "\",\"fId\":\"" + from + "\",\"fName\":\"" + from + "\",\"fApp\":\"" + app + "\",\"toId\":\"alice\",\"app_key\":\"" + app
                + "\",\"scene\":\"p2p\",\"body\":\"hi\",\"timestamp\":1}}");
    }

    /** A real touch: a DOWN/UP at the view's centre on its window's root. */
    private static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the keyword and lets the search's rows load, their avatars too, and the list bind them again. */
    private static void search(V5SearchActivity search, String keyword, String who) throws Exception {
        box(search).setText(keyword);
        for (int i = 0; i < 20; i++) { // the rows and their avatars load, the other tabs' results come in
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = (RecyclerView) ChooseActivityTest.row(search.getWindow().getDecorView(), who).getParent();
        list.getAdapter().notifyDataSetChanged(); // as a scroll or another tab's result binds the rows again
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean starred(V5SearchActivity search, String who) throws Exception {
        return ChooseActivityTest.row(search.getWindow().getDecorView(), who).findViewById(R.id.img_star).isShown();
    }

    /** From the launcher to the main screen, Alice logged in. */
    private static ActivityController<? extends Activity> launchAsAlice(Application app) throws Exception {
        ActivityController<? extends Activity> main = FromLauncher.launch(app);
        if (!(main.get() instanceof MainActivity)) { // no one logged in yet in this process
            main = FromLauncher.login(app, main.get(), "alice", "secret-a");
            main = main.get() instanceof MainActivity ? main : FromLauncher.skipLock(app, main.get());
        }
        return main;
    }

    /** The contacts tab (once its list shows the name), then a touch on its search box. */
    private ActivityController<V5SearchActivity> openSearch(Application app, ActivityController<? extends Activity> main,
                                                            String shown) throws Exception {
        View tabs = main.get().findViewById(com.branoro.wrap.R.id.bottom_navigation);
        touch(tabs.findViewById(R.id.tab_contacts));
        View contacts = ((HomeFragment) ((MainActivity) main.get()).getSupportFragmentManager().findFragmentById(R.id.main))
                .getCurrentFragment().getView();
        int[] at = new int[2];
        SmartRefreshLayout refresh = contacts.findViewById(R.id.pull_refresh_layout);
        for (int i = 0; i < 340 && (ChooseActivityTest.find(contacts, shown) == null || at[0] != 0
                || refresh.getState() != RefreshState.None); i++) {
            // the list loads; the pager scrolls smoothly to the tab, a frame at a time
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            main.get().getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
            contacts.getLocationInWindow(at);
            Thread.sleep(30);
        }
        touch(contacts.findViewById(com.drarezo.contacts.R.id.search));
        main.pause();
        @SuppressWarnings("unchecked")
        ActivityController<V5SearchActivity> opened = (ActivityController<V5SearchActivity>) FromLauncher.next(app);
        controller = opened;
        main.stop();
        return opened;
    }

    /** The bar reads the keyword in its open field, and the screen shows the text found. */
    private static void barShows(V5SearchActivity search, String keyword, String found) throws Exception {
        McSearchView bar = search.findViewById(R.id.search_view);
        assertTrue("the bar reads " + keyword, bar.getEditText().isShown() && keyword.contentEquals(bar.getEditText().getText()));
        View screen = search.getWindow().getDecorView();
        SessionRun.idleUntil(() -> ChooseActivityTest.find(screen, found) != null);
        assertTrue(found, ChooseActivityTest.find(screen, found) != null);
    }

    /**
     * From the launcher, the contacts tab's search: a slip (a keyword no one has) searched with the keyboard's key,
     * then "bo"; the page left and opened again, a touch on each history keyword shows it in the bar and searches
     * it, as typed: the slip finds nothing, "bo" Bob's recent chat.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void historyKeywordTouchedOnReopenShowsInTheBar() throws Exception {
        StandInServers servers = StandInServers.start()
                .addUser("alice", "secret-a", "alice", "100", "Alice")
                .addUser("bob", "secret-b", "bob", "200", "Bob");
        ActivityController<? extends Activity> main = null;
        try {
            SessionRun.freshStartup();
            MucRepository.removeInfo("last_uid", "last_emp_id");
            Application app = FromLauncher.app();
            send("bob", "200", "secret-b");
            main = launchAsAlice(app);
            View messages = main.get().getWindow().getDecorView(); // the Messages tab, once Bob's chat has come in
            SessionRun.idleUntil(() -> ChooseActivityTest.find(messages, "bob") != null);
            Organization.getInstance(app).getOrgClient() // followed, so the contacts tab's list shows him once loaded
                    .addContact(MucSdk.appKey(), MucSdk.uid(), "bob", MucSdk.appKey(), null).blockingFirst();
            ActivityController<V5SearchActivity> first = openSearch(app, main, "Bob");
            EditText box = box(first.get());
            box.setText("zq");
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            box.setText("bo");
            first.get().onBackPressed();
            first.pause();
            main.restart().start().resume();
            first.stop().destroy();

            V5SearchActivity search = openSearch(app, main, "Bob").get();
            FlexboxLayout history = search.findViewById(R.id.history_list);
            touch(ChooseActivityTest.find(history, "zq"));
            barShows(search, "zq", search.getString(R.string.p_search_no_result_tip));
            box(search).setText(""); // erased: the history shows again, on the next frame
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            touch(ChooseActivityTest.find(history, "bo"));
            barShows(search, "bo", "bob");
            FromLauncher.screenshot(search, "search-history-keyword-in-bar");
        } finally {
            if (main != null) {
                main.pause().stop().destroy();
            }
            MIMClient.disconnect();
            SessionManager.get().clear();
            MucSdk.getInstance().logout(); // the next launch logs in on its own servers
            servers.stop();
        }
    }

    /**
     * From the launcher, the contacts tab's search: of Bob and Bea (followed) and Carl (not), whose chats are
     * recent, each followed colleague's row keeps its star when the rows bind again and in a new search (a
     * slip of a keyword first); Bob unfollowed from his card (left once it says Unfollowed), Bea keeps hers and he
     * shows none.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void followedColleaguesKeepTheirStarInRecentChats() throws Exception {
        StandInServers servers = StandInServers.start()
                .addUser("alice", "secret-a", "alice", "100", "Alice")
                .addUser("bob", "secret-b", "bob", "200", "Bob")
                .addUser("bea", "secret-e", "bea", "250", "Bea")
                .addUser("carl", "secret-c", "carl", "300", "Carl")
                .addDept("d1", null, "Design")
                .placeUser("alice", "d1").placeUser("bob", "d1").placeUser("bea", "d1").placeUser("carl", "d1");
        ActivityController<? extends Activity> main = null;
        try {
            SessionRun.freshStartup();
            MucRepository.removeInfo("last_uid", "last_emp_id");
            Application app = FromLauncher.app();
            send("bob", "200", "secret-b");
            send("bea", "250", "secret-e");
            send("carl", "300", "secret-c");
            main = launchAsAlice(app);
            for (String uid : new String[]{"bob", "bea"}) {
                Organization.getInstance(app).getOrgClient()
                        .addContact(MucSdk.appKey(), MucSdk.uid(), uid, MucSdk.appKey(), null).blockingFirst();
            }
            // the contacts tab reads whom the user follows; its search box opens the search
            ActivityController<V5SearchActivity> opened = openSearch(app, main, "Bea");
            V5SearchActivity search = opened.get();

            // a slip first: a keyword no one has
            box(search).setText("zq");
            View screen = search.getWindow().getDecorView();
            SessionRun.idleUntil(() -> ChooseActivityTest.find(screen, search.getString(R.string.p_search_no_result_tip)) != null);
            assertTrue("No results", ChooseActivityTest.find(screen, search.getString(R.string.p_search_no_result_tip)) != null);
            search(search, "b", "bob");
            FromLauncher.screenshot(search, "search-followed-colleagues-starred");
            TabLayout tabRow = search.findViewById(com.branoro.wrap.R.id.tab_layout);
            for (int i = 0; i < tabRow.getTabCount(); i++) { // each tab's label whole on a phone
                TextView tab = (TextView) ChooseActivityTest.find(tabRow, tabRow.getTabAt(i).getText().toString());
                assertTrue(tab.getText() + " whole", tab.getLineCount() == 1 && tab.getLayout().getEllipsisCount(0) == 0);
            }
            assertTrue("Bob's star", starred(search, "bob"));
            assertTrue("Bea's star", starred(search, "bea"));
            search(search, "a", "carl");
            assertTrue("Bea's star", starred(search, "bea"));
            assertFalse("no star for Carl", starred(search, "carl"));

            // Bob unfollowed from his card, opened from his row
            search(search, "b", "bob");
            touch(ChooseActivityTest.row(search.getWindow().getDecorView(), "bob"));
            opened.pause();
            ActivityController<? extends Activity> card = FromLauncher.next(app);
            opened.stop();
            TextView name = card.get().findViewById(R.id.tv_name);
            SessionRun.idleUntil(() -> "Bob".contentEquals(name.getText()));
            touch(card.get().findViewById(com.branoro.wrap.R.id.toolbar).findViewById(R.id.action_follow));
            // the user leaves once the card says so: its answer has updated whom the user follows
            String unfollowed = card.get().getString(R.string.p_contacts_vcard_delete_friend_success);
            SessionRun.idleUntil(() -> unfollowed.equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(servers.follows("alice", "bob"));
            card.get().onBackPressed();
            card.pause();
            opened.restart().start().resume();
            card.stop().destroy();
            search(search, "bo", "bob"); // the keyword typed anew
            search(search, "b", "bob");
            assertFalse("Bob's star is gone", starred(search, "bob"));
            assertTrue("Bea keeps her star", starred(search, "bea"));
            FromLauncher.screenshot(search, "search-unfollowed-colleague-unstarred");
        } finally {
            if (main != null) {
                main.pause().stop().destroy();
            }
            MIMClient.disconnect();
            SessionManager.get().clear(); // the store outlives the test in this JVM
            MucSdk.getInstance().logout(); // so does the login, with these servers' token
            servers.stop();
        }
    }
}
