/*
 * Starts one server set for the class with a user and a published package "101" named "Cats", and
 * logs that user in before each test and out after it. Clicks in the screens reach the server off
 * the main thread, so each step polls with waitFor, which sleeps and advances the main looper, and
 * then asserts on server state read through servers.hasStickerPackage or the sticker client's
 * custom list. RecyclerViews are measured and laid out by hand so their rows exist as child views;
 * find, packageRow, check, page and key then locate views by text, by sticker content or by the
 * page fragment's packageId argument.
 */
package com.drarezo.sticker;

import static com.drarezo.session.activity.ImageViewerActivityTest.touch;
import static com.drarezo.start.FromLauncher.assertLetterReads;
import static com.drarezo.start.FromLauncher.screenshot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.TestHost;
import com.branoro.map.en.R;
import com.drarezo.im.api.MIMClient;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.sticker.core.StickerCore;
import com.drarezo.sticker.model.ReplySticker;
import com.drarezo.sticker.model.Sticker;
import com.drarezo.sticker.ui.PackageListActivity;
import com.drarezo.sticker.ui.StickerFragment;
import com.drarezo.sticker.ui.StickerPageFragment;
import com.drarezo.sticker.ui.StickerSortActivity;
import com.drarezo.sticker.ui.StickerSortAdapter;
import com.google.android.material.tabs.TabLayout;

import kotlin.Pair;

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

import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.server.StandInServers;

/**
 * Stickers against the stand-in sticker server: the panel's add tab opens the package store, where
 * a package is added (the panel gets its page) and, managed, removed; custom stickers are put on top
 * and deleted in their sort screen; reply stickers saved for a message are read back; in a chat the
 * panel's emoji goes into the input.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerScreensTest {

    /**
     * Shared by every test in the class: started before the first and stopped after the last, so a
     * package added in one test is removed again before that test ends.
     */
    private static StandInServers servers;
    private Application app;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start().addUser("alice", "secret-a", "alice", "100", "Alice")
                .publishStickerPackage("101", "Cats", "Cat", "Kitten");
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Before
    public void setUp() {
        app = TestHost.launched();
        // Logs the user in before each test so sticker calls carry a session; blockingFirst waits
        // for the login result.
        MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst().check(true);
    }

    @After
    public void tearDown() {
        MucSdk.getInstance().logout();
    }

    /**
     * Polls up to 200 times; each miss sleeps 50 ms of real time for background threads and
     * advances the main looper by 100 ms, so the wait gives up after about 10 s real and 20 s of
     * looper time. It returns silently on timeout, which is why callers assert the condition again
     * afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * An exact 1080x1920 measure and layout pass makes the list bind and attach rows; without it
     * the list has no children to search.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Depth-first search for the first TextView whose text equals the string, or null;
     * contentEquals compares a CharSequence such as a Spanned by its characters only.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of the store's list that names the package. */
    private static View packageRow(PackageListActivity store, String name) throws InterruptedException {
        RecyclerView list = store.findViewById(R.id.list);
        waitFor(() -> find(laidOut(list), name) != null);
        View row = find(list, name);
        assertNotNull("the store lists " + name, row);
        // Climbs from the matched TextView to the list's direct child, the whole row, which holds
        // the add and remove buttons.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * Clicks the positive button of the most recent dialog, the confirmation shown before a
     * removal or delete.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void storePackageIsAddedToThePanelAndRemoved() throws Exception {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        StickerFragment panel = StickerFragment.newInstance();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        TabLayout tabs = panel.getView().findViewById(R.id.tab_layout);
        // More than one tab means packages have loaded beyond the add tab; before is the count the
        // added package must raise by one.
        waitFor(() -> tabs.getTabCount() > 1);
        int before = tabs.getTabCount();
        // Tab 0 is the add tab: selecting it starts the package store instead of showing a page.
        tabs.getTabAt(0).select();
        Intent opened = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(PackageListActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<PackageListActivity> store = Robolectric.buildActivity(PackageListActivity.class, opened).setup();
        packageRow(store.get(), "Cats").findViewById(R.id.add_btn).performClick();
        // Waits for both the server to hold the package and the panel to gain a tab, since either
        // can come first.
        waitFor(() -> servers.hasStickerPackage("alice", "101") && tabs.getTabCount() > before);
        assertTrue(servers.hasStickerPackage("alice", "101"));
        assertEquals("the panel shows the added package", before + 1, tabs.getTabCount());
        store.pause().stop().destroy();

        // mode 1 opens the store listing the user's added packages, where sort and remove buttons
        // are used below.
        Intent manage = new Intent(app, PackageListActivity.class).putExtra("mode", 1);
        ActivityController<PackageListActivity> mine = Robolectric.buildActivity(PackageListActivity.class, manage).setup();
        touch(mine.get().findViewById(R.id.sort));
        // findViewById can return null until the sort rows bind, so the null check comes before
        // isShown.
        waitFor(() -> mine.get().findViewById(R.id.handle) != null && mine.get().findViewById(R.id.handle).isShown());
        View handle = mine.get().findViewById(R.id.handle);
        assertTrue("sort mode shows the drag handle", handle.isShown());
        assertLetterReads(handle);
        screenshot(mine.get(), "sticker-packages-sort");
        touch(mine.get().findViewById(R.id.done));
        // Leaving sort mode hides the handle; the remove button is pressed only after that.
        waitFor(() -> !handle.isShown());
        packageRow(mine.get(), "Cats").findViewById(R.id.remove_btn).performClick();
        confirm();
        waitFor(() -> !servers.hasStickerPackage("alice", "101"));
        assertFalse(servers.hasStickerPackage("alice", "101"));
        mine.pause().stop().destroy();
        host.pause().stop().destroy();
    }

    /**
     * Reads the custom stickers' contents in the server's order, so index 0 is the top; after
     * adding "wave" then "nod", "nod" is first.
     */
    private static List<String> customAtServer() {
        List<String> names = new ArrayList<>();
        for (Sticker sticker : StickerCore.getInstance().getStickerClient().listCustomEmoticon().blockingFirst().getData()) {
            names.add(sticker.getContent());
        }
        return names;
    }

    /** Checks the custom sticker's cell in the sort screen's list. */
    private static void check(RecyclerView list, String content) {
        // Lays the list out first because findViewHolderForAdapterPosition returns null for a
        // position that has no laid-out holder.
        laidOut(list);
        StickerSortAdapter adapter = (StickerSortAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (content.equals(adapter.getCurrentList().get(i).getContent())) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        // Reached only when no cell in the adapter carries that content.
        throw new AssertionError("no custom sticker " + content);
    }

    @Test
    public void customStickerGoesOnTopAndIsDeleted() throws Exception {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // subscribeOn(io) runs the add off the main thread and blockingFirst waits for the result.
        assertTrue(StickerCore.getInstance().addCustomEmoticon("wave").subscribeOn(Schedulers.io()).blockingFirst().isSuccess());
        assertTrue(StickerCore.getInstance().addCustomEmoticon("nod").subscribeOn(Schedulers.io()).blockingFirst().isSuccess());
        assertEquals("nod", customAtServer().get(0));

        ActivityController<StickerSortActivity> sort = Robolectric.buildActivity(StickerSortActivity.class).setup();
        RecyclerView list = sort.get().findViewById(R.id.list);
        // Two cells, one for each sticker added above.
        waitFor(() -> laidOut(list).getAdapter().getItemCount() == 2);
        // The manage menu item turns the list into selection mode, so clicking a cell checks it
        // for the buttons below.
        shadowOf(sort.get()).clickMenuItem(R.id.manage);
        shadowOf(Looper.getMainLooper()).idle();
        check(list, "wave");
        sort.get().findViewById(R.id.set_top_btn).performClick();
        // Setting "wave" on top moves it to index 0 at the server.
        waitFor(() -> "wave".equals(customAtServer().get(0)));
        assertEquals("wave", customAtServer().get(0));

        // Lets the list refresh after the reorder before the next cell is picked.
        shadowOf(Looper.getMainLooper()).idle();
        check(list, "nod");
        sort.get().findViewById(R.id.delete_btn).performClick();
        confirm();
        // Deleting "nod" leaves exactly one custom sticker.
        waitFor(() -> customAtServer().size() == 1);
        assertFalse(customAtServer().contains("nod"));
        sort.pause().stop().destroy();
        host.pause().stop().destroy();
    }

    @Test
    public void replyStickerSavedForAMessageIsReadBack() throws Exception {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        Map<String, String> reply = new HashMap<>();
        reply.put("mid", "m1");
        reply.put("stickerId", "1011");
        reply.put("senderName", "Alice");
        reply.put("senderId", "alice");
        // The sender's app key is the SDK's own, so the reply counts as from this app.
        reply.put("senderAppKey", MucSdk.appKey());
        assertTrue(StickerCore.getInstance().saveReplySticker(reply).blockingFirst().isSuccess());

        // The pair's first value reports success (asserted below) and its second is a LiveData of
        // the stored replies for message "m1".
        Pair<Boolean, LiveData<List<ReplySticker>>> read = StickerCore.getInstance().getReplyStickerList("m1", true).subscribeOn(Schedulers.io()).blockingFirst();
        assertTrue(read.getFirst());
        List<List<ReplySticker>> seen = new ArrayList<>();
        // Observing with the host as lifecycle owner delivers each emitted list into seen; the
        // wait runs until the latest list is non-empty, as an empty list can arrive first.
        read.getSecond().observe(host.get(), seen::add);
        waitFor(() -> !seen.isEmpty() && !seen.get(seen.size() - 1).isEmpty());
        ReplySticker stored = seen.get(seen.size() - 1).get(0);
        assertEquals("1011", stored.getStickerId());
        assertEquals("alice", stored.getSenderId());
        host.pause().stop().destroy();
    }

    /**
     * The chat's sticker panel, opened by its button: tapped emoji go into the message input and the
     * backspace takes one back out (a backspace on an empty input does nothing); the favourites tab
     * shows the custom stickers' settings tile, which opens their sort screen; the add tab opens the
     * package store.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chatStickerPanelPutsATappedEmojiIntoTheInput() throws Exception {
        // With checkActivities on, starting an activity that does not resolve throws, so the chat
        // intent must point at a declared activity.
        shadowOf(app).checkActivities(true);
        V5ChatActivity.intent(app).sid("alice_bob").name("Bob").uid("bob").start();
        ActivityController<V5ChatActivity> chat = Robolectric.buildActivity(V5ChatActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        touch(chat.get().findViewById(R.id.chat_bottom_sticker_btn));
        StickerFragment panel = (StickerFragment) chat.get().getSupportFragmentManager().findFragmentById(R.id.chat_sticker_panel);
        TabLayout tabs = panel.getView().findViewById(R.id.tab_layout);
        // "-2" is the emoji page; the wait needs it on screen with at least two cells so keys 0
        // and 1 exist.
        waitFor(() -> page(panel, "-2", 1) != null);
        View emoji = page(panel, "-2", 1);
        EditText input = chat.get().findViewById(R.id.chat_bottom_edit);
        View backspace = emoji.findViewById(R.id.backspace);
        // A backspace on the empty input leaves it empty.
        touch(backspace);
        assertEquals("", input.getText().toString());
        for (int i = 0; i < 3; i++) {
            assertLetterReads(tabs.getTabAt(i).getCustomView().findViewById(R.id.icon));
        }
        assertLetterReads(key(emoji, 0));
        assertLetterReads(backspace);
        screenshot(chat.get(), "sticker-panel-emoji");
        touch(key(emoji, 0));
        touch(key(emoji, 1));
        // Tapping cells 0 and 1 appends their tokens in order.
        assertEquals("[微笑][眨眼]", input.getText().toString());
        touch(backspace);
        // One backspace removes the whole last token, not a single character.
        assertEquals("[微笑]", input.getText().toString());

        touch(tabs.getTabAt(2).getCustomView());
        // The custom page "-1" needs at least one cell; cell 0 is the settings tile.
        waitFor(() -> page(panel, "-1", 0) != null);
        View tile = key(page(panel, "-1", 0), 0);
        assertLetterReads(tile);
        screenshot(chat.get(), "sticker-panel-custom");
        touch(tile);
        assertEquals(StickerSortActivity.class.getName(), shadowOf(chat.get()).getNextStartedActivity().getComponent().getClassName());
        // Tab 0 opens the package store from the chat as well.
        touch(tabs.getTabAt(0).getCustomView());
        assertEquals(PackageListActivity.class.getName(), shadowOf(chat.get()).getNextStartedActivity().getComponent().getClassName());
        chat.pause().stop().destroy();
        // Called after the chat is destroyed so the IM client does not stay connected into later
        // tests.
        MIMClient.disconnect();
    }

    /** The panel's page of the package (-2 emoji, -1 custom) while in view, with n+1 cells or more; else null. */
    private static View page(StickerFragment panel, String packageId, int n) {
        // A match needs a StickerPageFragment with that packageId argument, a view at least partly
        // on screen (getGlobalVisibleRect true) and a list with more than n children; the first
        // match wins.
        for (Fragment page : panel.getChildFragmentManager().getFragments()) {
            if (page instanceof StickerPageFragment && packageId.equals(page.requireArguments().getString("packageId"))
                    && page.getView() != null && page.getView().getGlobalVisibleRect(new Rect())
                    && ((RecyclerView) page.getView().findViewById(R.id.recycler_view)).getChildCount() > n) {
                return page.getView();
            }
        }
        return null;
    }

    /** The image of the page's n-th cell as now laid out. */
    private static View key(View page, int n) {
        // getChildAt counts attached children, so n is the position among cells now on screen, not
        // an adapter position.
        return ((RecyclerView) page.findViewById(R.id.recycler_view)).getChildAt(n).findViewById(R.id.sticker_image);
    }
}
