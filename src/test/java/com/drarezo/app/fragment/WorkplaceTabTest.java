/*
 * Robolectric tests of the main screen's apps tab, run against servers started once per class with
 * three published web modules and two users. Each test signs in, builds MainActivity from the
 * splash entry, and takes the AppFragment as the HomeFragment's current page. The page is not
 * measured on its own here, and server answers arrive on other threads. So the tests lay views
 * out, send touches and step the main looper by hand. The static helpers find views by text, send
 * real DOWN/UP touches, read the grid's visible tile names and the server's favourites, and poll
 * until a condition holds. Every test ends by destroying its activities and logging out, so the
 * next one starts signed out.
 */
package com.drarezo.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.TestHost;
import com.branoro.map.en.R;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.type.AppSortMode;
import com.branoro.type.MainFromType;
import com.drarezo.app.activity.AppStoreActivity;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.main.HomeFragment;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.FromLauncher;
import com.drarezo.util.McPreferences;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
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
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServers;

/**
 * The workplace tab: the apps the MAM server lists for the user fill the grid, and a tap on one
 * opens it as a light app; "more" opens the app store on its list; in edit mode a tile's delete mark, which names
 * itself, takes it off, and Edit's deletions go with Save and stay with Cancel or back.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkplaceTabTest {

    /**
     * Started once in startServers and shared by every test; myApps reads each user's favourites
     * back from it.
     */
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        // One module is built here and deep-copied for the other two, so all three share type,
        // display type, address and build number and differ only in identifier and name.
        JsonObject expenses = new JsonObject();
        expenses.addProperty("identifier", "com.example.expenses");
        expenses.addProperty("name", "Expenses");
        expenses.addProperty("modType", 1);
        expenses.addProperty("displayType", 1);
        expenses.addProperty("foreignUrl", "http://127.0.0.1:9/expenses/");
        // a web link has nothing to install: its build number never makes it "updatable"
        expenses.addProperty("buildNo", "2");
        // deepCopy keeps the later addProperty calls on tides and timesheets from changing
        // expenses.
        JsonObject tides = expenses.deepCopy();
        tides.addProperty("identifier", "com.example.tides");
        tides.addProperty("name", "Harbour Tides");
        JsonObject timesheets = expenses.deepCopy();
        timesheets.addProperty("identifier", "com.example.timesheets");
        timesheets.addProperty("name", "Timesheets");
        // Both users and all three modules are set up in one chain; the edit test relies on bob's
        // grid showing exactly these three names at first.
        servers = StandInServers.start().addUser("Alice", "secret-a", "alice", "100", "Alice")
                .addUser("bob", "secret-b", "bob", "101", "Bob")
                .publishModule("Office", expenses).publishModule("Office", tides).publishModule("Office", timesheets);
    }

    @AfterClass
    public static void stopServers() {
        // Runs once, after every test of the class has finished.
        servers.stop();
    }

    /**
     * Depth-first search from view that returns the first TextView whose text equals text, or null
     * when none does; contentEquals compares against any CharSequence, so spanned text matches
     * too.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the apps page out as a phone screen would: the pager leaves it unmeasured here. */
    private static View layOut(AppFragment apps, int width) {
        // Exact measure specs give the page the requested width and a 1920-pixel height before
        // laying it out at the origin; without this, child widths stay zero and every layout-based
        // assertion fails.
        View page = apps.getView();
        page.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, width, 1920);
        return page;
    }

    private static void assertInHeaderRow(View view) {
        // A view counts as in the header row only when it is shown, has a non-zero width, and both
        // edges lie within its parent's width, so a view pushed past the right edge fails with its
        // resource name.
        View row = (View) view.getParent();
        assertTrue(view.getResources().getResourceEntryName(view.getId()) + " not shown in the header row",
                view.isShown() && view.getWidth() > 0 && view.getLeft() >= 0 && view.getRight() <= row.getWidth());
    }

    /** A tap as a finger gives it, on the middle of the view. */
    private static void tap(View page, View view) {
        // Starts as the view's own bounds, then offsetDescendantRectToMyCoords moves it into page
        // coordinates; for a 200 by 100 view at (40, 60) in the page, the tap lands at (140, 110).
        Rect at = new Rect(0, 0, view.getWidth(), view.getHeight());
        ((ViewGroup) page).offsetDescendantRectToMyCoords(view, at);
        // DOWN at 0 ms and UP at 10 ms at the same point go through the page, so its touch
        // routing, not a direct performClick, decides which child gets the click.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0));
        // Runs the click and anything it posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap: a DOWN/UP at the view's centre, given to the window's root. */
    private static void touch(View view) {
        // Fails early, naming the view's resource id, when the view is hidden or has zero size,
        // because a touch at its centre would then land on something else or on nothing.
        assertTrue(view.getResources().getResourceEntryName(view.getId()) + " not touchable",
                view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        // Window coordinates match the root view's, so dispatching to the root routes the event as
        // the window would; a 300 by 120 view at (50, 400) is touched at (200, 460).
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The names on the grid's tiles, sorted. */
    private static List<String> tiles(RecyclerView grid) {
        // Only children that have a shown app_name view count, so other rows and hidden names are
        // left out; sorting makes the result comparable whatever order the grid uses.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // getChildCount covers only the item views currently attached to the RecyclerView, so
            // names scrolled out of view are not listed.
            TextView name = grid.getChildAt(i).findViewById(R.id.app_name);
            if (name != null && name.isShown()) {
                names.add(name.getText().toString());
            }
        }
        Collections.sort(names);
        return names;
    }

    /** The user's "my apps" on the server, sorted. */
    private static List<String> myApps(String uid) {
        // Identifiers, not display names, sorted so tests can compare them with a fixed list.
        List<String> identifiers = servers.favoriteModules(uid);
        Collections.sort(identifiers);
        return identifiers;
    }

    /** Idles the main looper, its clock moving on (tiles animate out), until done holds. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds, each moving the looper clock 50 ms and sleeping 20 ms of real time
        // for work on other threads: about 20 s of looper time and 8 s of wall time. It returns
        // quietly on timeout, so callers assert afterwards.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Edit, then a touch on the delete mark of each named tile, each tile gone before the next. */
    private static void editAndDelete(RecyclerView grid, View edit, String... names) throws InterruptedException {
        // The first touch on Edit turns edit mode on for all the deletions that follow.
        touch(edit);
        for (String name : names) {
            // Goes from the name's TextView up to its containing item view and then to that item's
            // delete mark, so the mark touched belongs to the named tile.
            View mark = grid.findContainingItemView(withText(grid, name)).findViewById(R.id.del_iv);
            FromLauncher.assertLetterReads(mark); // the mark names itself
            touch(mark);
            // Removal is animated, so tiles() can still list the name for a while; waiting keeps
            // the next deletion from starting on a grid still in motion.
            idleUntil(() -> !tiles(grid).contains(name));
            assertFalse(name + " still shown after its delete mark", tiles(grid).contains(name));
        }
    }

    private static Intent storeStarted(Application app) {
        // Skips started intents of any other class, such as ones queued during setup, and returns
        // the first AppStoreActivity intent, or null when the queue runs out; each call consumes
        // whatever it skips.
        Intent started = shadowOf(app).getNextStartedActivity();
        while (started != null && !AppStoreActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedActivity();
        }
        return started;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listedAppsFillTheGridAndOpenOnTap() throws Exception {
        // pwdLogin is blocked on until its first answer arrives, so the main screen starts signed
        // in.
        Application app = TestHost.launched();
        MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.intent(app).from(MainFromType.SPLASH).get()).setup();
        // On a splash start, the HomeFragment at R.id.main has the apps tab as its current
        // fragment.
        AppFragment apps = (AppFragment) ((HomeFragment) main.get().getSupportFragmentManager()
                .findFragmentById(R.id.main)).getCurrentFragment();
        RecyclerView grid = apps.getView().findViewById(R.id.recycle_view);
        View name = null;
        // Up to 500 rounds of 250 ms looper time while the module list loads; the grid is measured
        // and laid out each round because new tiles are not laid out on their own here.
        for (int i = 0; i < 500 && name == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(20);
            // the pager leaves the page unmeasured here: lay the grid out as a phone screen would
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1920);
            name = withText(grid, "Expenses");
        }
        assertNotNull("app not in the grid", name);
        // at the window's width a name that does not fit ends with an ellipsis
        layOut(apps, main.get().getWindow().getDecorView().getWidth());
        TextView tides = (TextView) withText(grid, "Harbour Tides");
        // getEllipsisCount(0) counts characters hidden on the first line; zero means the long name
        // was clipped or wrapped instead of cut with an ellipsis.
        assertTrue("a long name is cut without an ellipsis", tides.getLayout().getEllipsisCount(0) > 0);
        FromLauncher.screenshot(main.get(), "apps-tab-long-name-ellipsized");

        // Clicks the item view that contains the name.
        grid.findContainingItemView(name).performClick();
        // Skips started intents until one whose action contains AppBrandUI or ends with
        // ModuleWebActivity, the two kinds of page a module opens in; an intent with a null action
        // also ends the loop.
        Intent opened = shadowOf(app).getNextStartedActivity();
        while (opened != null && opened.getAction() != null && !opened.getAction().contains("AppBrandUI")
                && !opened.getAction().endsWith("ModuleWebActivity")) {
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("nothing opened", opened);
        // The started page must carry the tapped module's identifier as an extra.
        assertEquals("com.example.expenses", opened.getStringExtra("identifier"));
        // Logging out after the destroy leaves the SDK signed out for the next test.
        main.pause().stop().destroy();
        MucSdk.getInstance().logout();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void moreOpensTheAppStoreOnItsList() throws Exception {
        Application app = TestHost.launched();
        MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.intent(app).from(MainFromType.SPLASH).get()).setup();
        AppFragment apps = (AppFragment) ((HomeFragment) main.get().getSupportFragmentManager()
                .findFragmentById(R.id.main)).getCurrentFragment();
        // At 1080 pixels both the title and More must fit inside the header row.
        View page = layOut(apps, 1080);
        View title = page.findViewById(R.id.normal_title), more = page.findViewById(R.id.btn_more);
        assertEquals(app.getString(R.string.app_name), ((TextView) title).getText().toString());
        assertInHeaderRow(title);
        assertInHeaderRow(more);
        // the name, "More apps" and "Edit" read on the app bar's colour
        Drawable bar = page.findViewById(R.id.appbar_layout).getBackground();
        // The bar's background is read as either a MaterialShapeDrawable or a plain ColorDrawable;
        // either way its default fill colour is the reference for contrast.
        int barColor = bar instanceof MaterialShapeDrawable ? ((MaterialShapeDrawable) bar).getFillColor().getDefaultColor()
                : ((ColorDrawable) bar).getColor();
        // 4.5 is the WCAG contrast ratio for normal text; the title, More and Edit must each reach
        // it.
        for (View word : new View[]{title, more, page.findViewById(R.id.btn_add)}) {
            assertTrue(word.getResources().getResourceEntryName(word.getId()) + " hard to read on the bar",
                    ColorUtils.calculateContrast(((TextView) word).getCurrentTextColor(), barColor) >= 4.5);
        }
        // in edit mode "Cancel" reads on the bar as "Save" does
        tap(page, page.findViewById(R.id.btn_add));
        // Edit mode swaps views in the header, so the page is laid out again before Cancel is
        // measured.
        layOut(apps, main.get().getWindow().getDecorView().getWidth());
        TextView cancel = page.findViewById(R.id.btn_cancel);
        assertInHeaderRow(cancel);
        FromLauncher.screenshot(main.get(), "apps-tab-edit-mode-cancel");
        assertTrue("Cancel hard to read on the bar", ColorUtils.calculateContrast(cancel.getCurrentTextColor(), barColor) >= 4.5);
        tap(page, cancel);
        // Cancel hides itself once edit mode ends.
        assertFalse("Cancel left edit mode on", cancel.isShown());
        tap(page, title);
        // storeStarted returns null here only if no AppStoreActivity intent was queued by the tap
        // on the title.
        assertNull("a tap on the name opens the store", storeStarted(app));
        tap(page, more);
        Intent started = storeStarted(app);
        assertNotNull("app store not opened", started);
        // The store is built from the very intent More started, so whatever it carries reaches the
        // store.
        ActivityController<AppStoreActivity> store = Robolectric.buildActivity(AppStoreActivity.class, started).setup();
        View pager = store.get().findViewById(R.id.view_pager);
        View name = null;
        // The whole decor is measured and laid out each round, because the pager's list fills only
        // when the module list arrives.
        for (int i = 0; i < 500 && name == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(20);
            View decor = store.get().getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            name = withText(pager, "Expenses");
        }
        assertNotNull("app not in the store", name);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertTrue("the store's list is not shown", name.isShown());
        // Expenses is a web link, so its row offers Open and not an update, whatever its build
        // number.
        assertNotNull("a web link offers an update", withText(pager, app.getString(R.string.app_open)));
        // a download's progress shows on the row's button, and a failed one gives the button back
        ModuleInfo expenses = new ModuleInfo();
        expenses.setIdentifier("com.example.expenses");
        TextView button = ((View) name.getParent()).findViewById(R.id.button);
        // State 5 with progress 40 must show 40% on the row's button; state 4 afterwards must
        // bring back the Open label. The decor is laid out again after each post, before the
        // button text is read.
        for (int state : new int[]{5, 4}) {
            EventBus.getDefault().post(new RefreshModuleProgressEvent(expenses, state, 40));
            View decor = store.get().getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            assertEquals(state == 5 ? "40%" : app.getString(R.string.app_open), button.getText().toString());
        }
        // The store is destroyed before the main screen it was started from.
        store.pause().stop().destroy();
        main.pause().stop().destroy();
        MucSdk.getInstance().logout();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editSavesItsDeletionsAndCancelOrBackForgetsThem() throws Exception {
        // Signs bob in through FromLauncher, which returns the main screen's controller.
        Application app = FromLauncher.app();
        ActivityController<MainActivity> main = FromLauncher.toMain(app, "bob", "secret-b");
        AppFragment apps = (AppFragment) ((HomeFragment) main.get().getSupportFragmentManager()
                .findFragmentById(R.id.main)).getCurrentFragment();
        RecyclerView grid = apps.getView().findViewById(R.id.recycle_view);
        // btn_add serves as Edit and, once edit mode is on, as Save; btn_cancel shows only in edit
        // mode.
        View edit = apps.getView().findViewById(R.id.btn_add), cancel = apps.getView().findViewById(R.id.btn_cancel);
        List<String> all = Arrays.asList("Expenses", "Harbour Tides", "Timesheets");
        // All three published modules must be on the grid before any editing starts.
        idleUntil(() -> tiles(grid).equals(all));
        assertEquals(all, tiles(grid));

        // Edit, one tile deleted, Save: exactly that module leaves "my apps", on the grid and the server
        editAndDelete(grid, edit, "Harbour Tides");
        // The second touch on the same button saves; the server's list is polled because the save
        // reaches it asynchronously.
        touch(edit);
        idleUntil(() -> myApps("bob").size() < 3);
        List<String> kept = Arrays.asList("com.example.expenses", "com.example.timesheets");
        assertEquals(kept, myApps("bob"));
        assertEquals(Arrays.asList("Expenses", "Timesheets"), tiles(grid));

        // Edit, both others deleted by mistake, Cancel: they come back; the next Edit, Save removes none
        editAndDelete(grid, edit, "Expenses", "Timesheets");
        FromLauncher.screenshot(main.get(), "apps-tab-edit-two-tiles-deleted");
        // Cancel must bring both deleted tiles back; waiting until two tiles show lets their
        // return finish.
        touch(cancel);
        idleUntil(() -> tiles(grid).size() == 2);
        assertEquals(Arrays.asList("Expenses", "Timesheets"), tiles(grid));
        FromLauncher.screenshot(main.get(), "apps-tab-deletions-cancelled");
        // Enters and leaves edit mode, so editAndDelete below starts again from normal mode.
        touch(edit);
        touch(edit);

        // Edit, one deleted, back: the edit is cancelled as by Cancel; Edit, another deleted, Save
        // removes only that other one
        editAndDelete(grid, edit, "Expenses");
        View root = main.get().getWindow().getDecorView();
        // A full DOWN then UP of BACK on the decor view, as a key press arrives from the system.
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idleUntil(() -> tiles(grid).size() == 2);
        assertFalse("back left edit mode on", cancel.isShown());
        assertEquals(Arrays.asList("Expenses", "Timesheets"), tiles(grid));
        editAndDelete(grid, edit, "Timesheets");
        touch(edit);
        // Polls until the saved deletion reaches the server; Expenses, deleted and then backed out
        // of earlier, must still be there.
        idleUntil(() -> !myApps("bob").contains("com.example.timesheets"));
        assertEquals(Collections.singletonList("com.example.expenses"), myApps("bob"));
        assertEquals(Collections.singletonList("Expenses"), tiles(grid));
        main.pause().stop().destroy();
        MucSdk.getInstance().logout();
    }

    @Test
    public void withCategoriesTheCategoryTitleTakesTheNamesPlace() throws Exception {
        Application app = TestHost.launched();
        MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst();
        // Preferences keyed by the signed-in employee id; storing the sort mode before
        // MainActivity starts makes the apps tab build with categories.
        McPreferences stored = McPreferences.newInstance(MucSdk.empId(), McPreferences.SINGLE_PROCESS_MODE);
        stored.putString("app_sort_mode", AppSortMode.CATEGORY_YES.name());
        try {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                    MainActivity.intent(app).from(MainFromType.SPLASH).get()).setup();
            AppFragment apps = (AppFragment) ((HomeFragment) main.get().getSupportFragmentManager()
                    .findFragmentById(R.id.main)).getCurrentFragment();
            View page = layOut(apps, 1080);
            View cateTitle = page.findViewById(R.id.cate_title);
            assertTrue("the category title is not shown", cateTitle.isShown() && cateTitle.getWidth() > 0);
            // Only the name gives way to the category title; More must still fit in the row and
            // open the store.
            assertFalse("the name shows beside the category title", page.findViewById(R.id.normal_title).isShown());
            assertInHeaderRow(page.findViewById(R.id.btn_more));
            tap(page, page.findViewById(R.id.btn_more));
            assertNotNull("app store not opened", storeStarted(app));
            main.pause().stop().destroy();
        } finally {
            // Runs even when an assertion fails, so later tests get the default layout and start
            // signed out.
            stored.remove("app_sort_mode");
            MucSdk.getInstance().logout();
        }
    }
}
