package com.drarezo.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.branoro.TestHost;
import com.branoro.map.en.R;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.session.SessionRun;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.start.FromLauncher;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.drarezo.http.result.Result;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.me.bean.MyFavoritesBean;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.BuildConfigHelper;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.StandInServers;

/**
 * Favourites against the stand-in favourites server: a chat message saved from a screen is stored
 * for the logged-in user and read back (the favourites screen lists it), and delete removes it; the
 * list drops what the app can't show. A listed favourite opens its detail, which deletes it; chosen
 * through a chat's "more" panel, it is sent to the chat's peer, or its group.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    private static StandInServers servers;
    private Application app;

    @BeforeClass
    public static void startServers() throws Exception {
        // Two accounts: alice saves and sends favourites, and bob is the peer whose uid and
        // "alice_bob" session appear in chat() and whose history seenByBob reads.
        servers = StandInServers.start().addUser("alice", "secret-a", "alice", "100", "Alice")
                .addUser("bob", "secret-b", "bob", "200", "Bob");
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Before
    public void setUp() {
        // TestHost.launched() supplies the application; alice then logs in with a blocking call
        // before each test.
        app = TestHost.launched();
        MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst().check(true);
    }

    @After
    public void tearDown() {
        MucSdk.getInstance().logout();
    }

    /**
     * Builds a plain one-to-one text message from bob to alice in session "alice_bob"; its
     * toString() is used below as the stored favourite content, while the title is passed
     * separately.
     */
    private static IMMessage chat(String body) {
        IMMessage message = new IMMessage();
        message.setSId("alice_bob");
        message.setFId("bob");
        message.setToId("alice");
        message.setScene("p2p");
        message.setType(MessageType.MESSAGE_CHAT.getTypeValue());
        message.setSubType(MessageType.SubType.MESSAGE_CHAT_COMMON.getValue());
        message.setBody(body);
        return message;
    }

    /**
     * Reads page 1 with a page size of 20 and fails the test if the request fails; title searches
     * through find only see favourites within those 20.
     */
    private Page firstPage() {
        Result<Page> result = Favorites.getInstance(app)
                .getFavoriteList(new FavoritesParam.Builder().pageSize(20).pageNum(1).build()).blockingFirst();
        assertTrue(result.isSuccess());
        return result.getData();
    }

    /**
     * Depth-first search for a TextView whose text equals the given text; a match counts only when
     * isShown() is true, and a hidden match returns false so the parent goes on checking its
     * siblings.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first favourite on page 1 whose title equals the text exactly, or null; with
     * duplicate titles the earliest listed wins.
     */
    private Favorite find(String title) {
        for (Favorite favorite : firstPage().getList()) {
            if (title.equals(favorite.getTitle())) {
                return favorite;
            }
        }
        return null;
    }

    @Test
    public void savedMessageIsListedAndDeleted() throws Exception {
        ActivityController<FavoritesActivity> first = Robolectric.buildActivity(FavoritesActivity.class).setup();
        // This overload takes the activity and the message itself and finishes on its own, so the
        // loop below keeps re-reading the server until the favourite appears or 200 rounds pass.
        Favorites.getInstance(app).addFavorite(first.get(), "Bob", null, chat("lunch at noon"));
        Favorite saved = find("lunch at noon");
        for (int i = 0; i < 200 && saved == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            saved = find("lunch at noon");
        }
        // The first screen only hosts the save; it is torn down before the place is added through
        // the direct overload, which returns the new id.
        first.pause().stop().destroy();
        int location = MessageType.SubType.MESSAGE_CHAT_LOCATION.getValue();
        // The place's body is JSON holding coordinates and a description; the list is expected to
        // show it by that description, "Harbour Road 1".
        IMMessage place = chat("{\"latitude\":\"31.5\",\"longitude\":\"120.25\",\"desc\":\"Harbour Road 1\"}");
        place.setSubType(location);
        String placeId = Favorites.getInstance(app).addFavorite("bob", "Bob", Favorite.CHAT, location, "Harbour Road 1",
                place.toString(), "Bob").blockingFirst().getData();

        assertNotNull("the server keeps the saved message", saved);
        assertEquals("Bob", saved.getSourceName());
        // serial() turns the stored content back into a message, so the body has to survive the
        // round trip through the server.
        assertEquals("lunch at noon", ((IMMessage) saved.serial()).getBody());

        ActivityController<FavoritesActivity> screen = Robolectric.buildActivity(FavoritesActivity.class).setup();
        View root = screen.get().getWindow().getDecorView();
        // Polls until the second screen has loaded its list and the text row is visible.
        for (int i = 0; i < 200 && !showsText(root, "lunch at noon"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("the favourites screen lists the saved message", showsText(root, "lunch at noon"));
        assertTrue("and a saved place by its address", showsText(root, "Harbour Road 1"));
        screen.pause().stop().destroy();
        // The place is deleted by id without checking the result; the message's delete is asserted
        // to succeed, and find then confirms it is gone from page 1.
        Favorites.getInstance(app).delFavorite(placeId).blockingFirst();

        assertTrue(Favorites.getInstance(app).delFavorite(saved.getId()).blockingFirst().isSuccess());
        assertNull(find("lunch at noon"));
    }

    /** Only subtypes the screens can show, with content that parses, reach the list. */
    @Test
    public void listDropsUnsupportedAndUnreadableFavorites() {
        Favorites favorites = Favorites.getInstance(app);
        int common = MessageType.SubType.MESSAGE_CHAT_COMMON.getValue();
        // All three are of the chat type: a readable common message, one whose content is not
        // JSON, and one of the red-packet subtype.
        String kept = favorites.addFavorite("bob", "Bob", Favorite.CHAT, common, "kept", chat("kept").toString(), "Bob")
                .blockingFirst().getData();
        favorites.addFavorite("bob", "Bob", Favorite.CHAT, common, "broken", "{not json", "Bob").blockingFirst();
        favorites.addFavorite("bob", "Bob", Favorite.CHAT, MessageType.SubType.MESSAGE_CHAT_RED_PACKET.getValue(),
                "red packet", chat("red packet").toString(), "Bob").blockingFirst();

        // Only the readable common entry comes back, with the same id; the other two are left on
        // the server by this test.
        assertEquals(kept, find("kept").getId());
        assertNull(find("broken"));
        assertNull(find("red packet"));
        favorites.delFavorite(kept).blockingFirst();
    }

    /**
     * Like showsText, but returns the first visible matching TextView rather than a flag, skipping
     * hidden matches, or null when there is none.
     */
    private static TextView shown(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row that shows the text. */
    private static void tapRow(Activity screen, String text) throws Exception {
        View root = screen.getWindow().getDecorView();
        View row = null;
        // Polls up to 200 rounds for the text to show, then climbs from the TextView to the
        // RecyclerView's direct child, so the click is performed on the whole row rather than on
        // the inner text.
        for (int i = 0; i < 200 && row == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            row = shown(root, text);
        }
        assertNotNull("the list shows " + text, row);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Runs the main-looper tasks the click posted, such as starting the next activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Saves a common-subtype chat favourite titled with the text, with matching body, and returns
     * its server id.
     */
    private String save(String text) {
        return Favorites.getInstance(app).addFavorite("bob", "Bob", Favorite.CHAT,
                MessageType.SubType.MESSAGE_CHAT_COMMON.getValue(), text, chat(text).toString(), "Bob").blockingFirst().getData();
    }

    @Test
    public void listedFavoriteOpensItsDetailWhichDeletesIt() throws Exception {
        save("see the plan");
        ActivityController<FavoritesActivity> screen = Robolectric.buildActivity(FavoritesActivity.class).setup();
        tapRow(screen.get(), "see the plan");
        // The started intent is kept and used to build the detail activity, so the detail gets the
        // row's extras.
        Intent opened = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(FavoritesDetailActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<FavoritesDetailActivity> detail = Robolectric.buildActivity(FavoritesDetailActivity.class, opened).setup();
        assertNotNull(shown(detail.get().getWindow().getDecorView(), "see the plan"));
        // delete() completes asynchronously; the loop waits for the detail to finish, after which
        // its result code and the entry's absence on the server are checked.
        detail.get().delete();
        for (int i = 0; i < 200 && !detail.get().isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(Activity.RESULT_OK, shadowOf(detail.get()).getResultCode());
        assertNull(find("see the plan"));
        detail.pause().stop().destroy();
        screen.pause().stop().destroy();
    }

    /** Select-all on, the user unchecks one row: bound again after a scroll, it stays unchecked, as it is out of the set. */
    @Test
    public void rowUncheckedUnderSelectAllStaysUnchecked() {
        String id = save("skip this one");
        ActivityController<FavoritesActivity> screen = Robolectric.buildActivity(FavoritesActivity.class).setup();
        // The adapter is built on its own and fed page 1 directly; binding one holder twice to the
        // same position plays the part of a row bound again after a scroll.
        FavoritesListAdapter adapter = new FavoritesListAdapter(null);
        adapter.addData(firstPage());
        int row = 0;
        // Locates the position of the favourite just saved within the first page.
        while (!id.equals(adapter.getItem(row).getId())) {
            row++;
        }
        // Select mode is turned on and every item selected before the row is first bound, so the
        // box starts out checked.
        adapter.enableSelect(true);
        adapter.setSelectAll(true, false);
        // A bare FrameLayout serves as the parent for creating a holder of that row's view type.
        FavoritesHolder holder = adapter.createViewHolder(new FrameLayout(screen.get()), adapter.getItemViewType(row));
        adapter.bindViewHolder(holder, row);
        CompoundButton box = holder.itemView.findViewById(R.id.checkbox);
        // This click unchecks the row under select-all; the rebind below must draw the box from
        // the selected set, not from the select-all state.
        box.performClick();
        adapter.bindViewHolder(holder, row);
        assertFalse(adapter.getSelectedSet().contains(adapter.getItem(row)));
        assertFalse("the unchecked row shows checked", box.isChecked());
        screen.pause().stop().destroy();
        Favorites.getInstance(app).delFavorite(id).blockingFirst();
    }

    private static View currentPage(FavoritesActivity screen) {
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // Fetches the fragment the pager currently shows from the pager's own adapter and returns
        // its view.
        return ((FavoritesPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** The current category page shows the text, once its list has loaded. */
    private static boolean pageShows(FavoritesActivity screen, String text) throws Exception {
        // The page view is taken once and then polled up to 200 rounds; the final check is
        // returned so the caller's assertion carries the outcome.
        View page = currentPage(screen);
        for (int i = 0; i < 200 && !showsText(page, text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return showsText(page, text);
    }

    /** Me -> Favourites: each of the seven category tabs shows its word whole, and a tap opens its category. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void categoryTabsShowTheirWordsAndOpenTheirCategory() throws Exception {
        // Two text favourites and one place, so the Text tab should list only the texts and the
        // All tab all three.
        String[] ids = {save("bring the glaze"), save("kiln at nine")};
        int location = MessageType.SubType.MESSAGE_CHAT_LOCATION.getValue();
        IMMessage place = chat("{\"latitude\":\"31.5\",\"longitude\":\"120.25\",\"desc\":\"Harbour Road 1\"}");
        place.setSubType(location);
        String placeId = Favorites.getInstance(app).addFavorite("bob", "Bob", Favorite.CHAT, location, "Harbour Road 1",
                place.toString(), "Bob").blockingFirst().getData();
        ActivityController<FavoritesActivity> screen = Robolectric.buildActivity(FavoritesActivity.class).setup();
        // Runs the posted main-looper work so the tabs exist before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = screen.get().findViewById(R.id.tab_layout);
        // Labels come from the category string array; native graphics mode measures real text, so
        // a single line with ellipsis count 0 means the label is neither wrapped nor cut.
        String[] words = app.getResources().getStringArray(R.array.p_favorites_category);
        assertEquals(7, tabs.getTabCount());
        for (int i = 0; i < words.length; i++) {
            TextView word = shown(tabs.getTabAt(i).view, words[i]);
            assertTrue(words[i] + " is broken or cut", word.getLineCount() == 1 && word.getLayout().getEllipsisCount(0) == 0);
        }

        // a mis-tap on Videos first, then Text: its page lists the texts and not the place
        tabs.getTabAt(6).view.performClick();
        // Per the comment above, 6 is the mis-tapped tab and 1 is Text; only the final selection
        // should decide what the page lists.
        tabs.getTabAt(1).view.performClick();
        assertTrue(pageShows(screen.get(), "bring the glaze") && pageShows(screen.get(), "kiln at nine"));
        assertFalse("a place under Text", showsText(currentPage(screen.get()), "Harbour Road 1"));
        // Lets one second of simulated main-looper time pass before the screenshot is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FromLauncher.screenshot(screen.get(), "favourites-category-tabs");
        // Tab 0 is All, which must list the place.
        tabs.getTabAt(0).view.performClick();
        assertTrue("All lists the place", pageShows(screen.get(), "Harbour Road 1"));
        screen.pause().stop().destroy();
        for (String id : new String[]{ids[0], ids[1], placeId}) {
            Favorites.getInstance(app).delFavorite(id).blockingFirst();
        }
    }

    /** Deleting several while the token has expired: the callback names just the ids the server no longer has, each once. */
    @Test
    public void deletingSeveralReportsOnlyTheIdsTheServerDeleted() throws Exception {
        String[] titles = {"old draft", "older draft"};
        List<String> ids = Arrays.asList(save(titles[0]), save(titles[1]));
        ActivityController<FavoritesActivity> screen = Robolectric.buildActivity(FavoritesActivity.class).setup();
        // Waits until a saved row is shown, so the screen has loaded before the tokens expire.
        SessionRun.idleUntil(() -> showsText(screen.get().getWindow().getDecorView(), "old draft"));
        // From here the server rejects alice's current token, so the bulk delete runs on an
        // expired session.
        servers.expireTokens();
        List<String> deleted = new ArrayList<>();
        // A one-element array lets the lambda set the flag, since locals captured by a lambda must
        // be effectively final.
        boolean[] done = {false};
        // The callback receives an iterator over the ids reported as deleted; they are collected
        // to compare with what the server actually lost.
        MyFavoritesBean.delete(screen.get(), ids, successList -> {
            successList.forEachRemaining(deleted::add);
            done[0] = true;
        });
        SessionRun.idleUntil(() -> done[0]);
        screen.pause().stop().destroy();
        // Logs in again after the expiry so the server can be queried directly.
        MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst().check(true);
        List<String> gone = new ArrayList<>();
        // An id counts as gone when its title is no longer on page 1; any favourite still present
        // is deleted here.
        for (int i = 0; i < titles.length; i++) {
            Favorite left = find(titles[i]);
            if (left == null) {
                gone.add(ids.get(i));
            } else {
                Favorites.getInstance(app).delFavorite(left.getId()).blockingFirst();
            }
        }
        assertTrue(done[0]);
        // Both lists are sorted before comparing, so order does not matter but duplicates do: an
        // id reported twice makes the lists differ.
        gone.sort(null);
        deleted.sort(null);
        assertEquals(gone, deleted);
    }

    /**
     * Opens the chat, its "more" panel from the chat bar and touches the panel's Favourites entry, as a
     * user does; the favourites screen it opens.
     */
    private ActivityController<FavoritesActivity> favoritesFromChat(String sid, String name, String uid) throws Exception {
        // Starts the chat through its intent builder and builds the activity from the intent that
        // was actually started.
        V5ChatActivity.intent(app).sid(sid).name(name).uid(uid).start();
        V5ChatActivity chat = Robolectric.buildActivity(V5ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Waits for, then asserts, an IM login status of LOGIN_SUCCESS before the panel is opened.
        SessionRun.idleUntil(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        assertEquals(StatusCode.LOGIN_SUCCESS, MIMClient.getStatus());
        chat.findViewById(R.id.chat_bottom_more_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView entries = chat.findViewById(R.id.chat_add_recycler);
        assertTrue("the panel lays out its entries", entries.getChildCount() > 0);
        // Every adapter entry must be laid out as a child, and each must be visible with non-zero
        // sizes for the entry, its label and its icon.
        assertEquals(entries.getAdapter().getItemCount(), entries.getChildCount());
        for (int i = 0; i < entries.getChildCount(); i++) {
            View entry = entries.getChildAt(i);
            TextView word = entry.findViewById(R.id.tv_chat_add_item);
            View icon = entry.findViewById(R.id.icon);
            assertTrue("entry " + word.getText() + " " + entry.getWidth() + "x" + entry.getHeight(), entry.isShown()
                    && entry.getWidth() > 0 && entry.getHeight() > 0 && word.getHeight() > 0 && icon.getHeight() > 0);
        }
        View root = chat.getWindow().getDecorView();
        // The Favourites entry is taken to be the parent of its visible label.
        View favourites = (View) shown(entries, app.getString(R.string.p_favorites_title)).getParent();
        int[] at = new int[2];
        favourites.getLocationInWindow(at);
        // Aims at the entry's centre in window coordinates: an entry at (40, 1500) sized 200x160
        // is touched at (140, 1580).
        float x = at[0] + favourites.getWidth() / 2f;
        float y = at[1] + favourites.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at one point go through the window root, so the touch
        // follows normal dispatch instead of calling performClick.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent opened = null;
        // Polls the application for the started activity, which must be the favourites screen
        // carrying the chat's session id as extra "sid".
        for (int i = 0; i < 200 && opened == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(FavoritesActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(sid, opened.getStringExtra("sid"));
        return Robolectric.buildActivity(FavoritesActivity.class, opened).setup();
    }

    /** Bob's latest messages in the session, as the server gives them to him. */
    private static String seenByBob(String sid) throws Exception {
        // Asks for the session's latest 20 messages as bob; the returned messages array is turned
        // back into JSON text for a substring check.
        String history = "{\"sid\":\"msg\",\"cid\":\"history\",\"sq\":\"h1\",\"data\":{\"sid\":\"" + sid + "\",\"count\":20}}";
        return SessionRun.peerRequest("bob", "200", "secret-b", history).getAsJsonObject("data").getAsJsonArray("messages").toString();
    }

    @Test
    public void favoriteChosenFromAChatIsSentToThePeer() throws Exception {
        String id = save("meet at six");
        try {
            // Round 0 uses the one-to-one session with bob; round 1 creates a group with bob and
            // passes its team id as both sid and uid.
            for (int n = 0; n < 2; n++) {
                // the group is made once the chat with Bob has logged the app in
                String sid = n == 0 ? "alice_bob" : GroupManager.get().create(null, new String[]{"bob"},
                        new String[]{BuildConfigHelper.appKey()}, "alice", "Design", "").getTeam_id();
                String name = n == 0 ? "Bob" : "Design";
                ActivityController<FavoritesActivity> screen = favoritesFromChat(sid, name, n == 0 ? "bob" : sid);
                tapRow(screen.get(), "meet at six");
                FavoriteSendDialog dialog = null;
                // Polls for the send dialog, which is looked up by its class's simple name as the
                // fragment tag.
                for (int i = 0; i < 200 && dialog == null; i++) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idle();
                    dialog = (FavoriteSendDialog) screen.get().getSupportFragmentManager()
                            .findFragmentByTag(FavoriteSendDialog.class.getSimpleName());
                }
                assertNotNull("choosing a favourite in chat mode asks to send it", dialog);
                if (n == 0) {
                    // the screen turns while the dialog asks: the rebuilt dialog sends the same favourite
                    screen.recreate();
                    shadowOf(Looper.getMainLooper()).idle();
                    // The reference taken before recreate belongs to the destroyed activity, so
                    // the dialog is fetched again from the new one's fragment manager.
                    dialog = (FavoriteSendDialog) screen.get().getSupportFragmentManager()
                            .findFragmentByTag(FavoriteSendDialog.class.getSimpleName());
                }
                ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

                boolean received = false;
                // Polls bob's view of the session for at most 100 rounds of 100 ms sleep.
                for (int i = 0; i < 100 && !received; i++) {
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idle();
                    received = seenByBob(sid).contains("meet at six");
                }
                assertTrue("Bob has the favourite in " + name, received);
                screen.pause().stop().destroy();
            }
            Favorites.getInstance(app).delFavorite(id).blockingFirst();
        } finally {
            // Disconnects the IM client even when an assertion fails, since opening the chat
            // logged it in.
            MIMClient.disconnect();
        }
    }
}
